/*
 * Plugin entry point: when the server enables it, the bundled default config is written out if no
 * config file exists yet, then four commands are bound to executors that each receive this plugin
 * for config access.
 */
package me.lantenex.main;

import me.lantenex.main.Commands.ExtrasCommands;
import me.lantenex.main.Commands.Fed;
import me.lantenex.main.Commands.GetStats;
import me.lantenex.main.Commands.Heal;

import org.bukkit.plugin.java.JavaPlugin;

public final class BenefitMe extends JavaPlugin {


    @Override
    public void onEnable() {

        getConfig().options().copyDefaults();
        saveDefaultConfig();

        getCommand("cure").setExecutor(new Heal(this));
        getCommand("feed").setExecutor(new Fed(this));
        getCommand("info").setExecutor(new GetStats(this));
        getCommand("benefitme").setExecutor(new ExtrasCommands(this));

    }


}
