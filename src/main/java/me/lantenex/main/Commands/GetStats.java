/*
 * Shows a block of stats (experience level, health, food level, block coordinates with world name,
 * and game mode) for the calling player or for an online player named in the first argument.
 * Values are read from the Player API and appended in fixed colours after label texts taken from
 * config, with '&' codes translated. Viewing oneself needs benefitme.stats and viewing others
 * needs benefitme.other; either check is also passed by benefitme.* or the disable-permissions
 * flag. Non-player senders only get the Console text on standard output.
 */
package me.lantenex.main.Commands;

import me.lantenex.main.BenefitMe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import static org.bukkit.ChatColor.*;

public class GetStats implements CommandExecutor {

    BenefitMe plugin;
    public  GetStats(BenefitMe plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player player = (Player) sender;

            // Level and food level are ints widened to double, so they print with a decimal part:
            // level 5 shows as 5.0. These reads run before branching, even when another player's
            // stats are requested.
            double levels =  player.getLevel();
            double health =  player.getHealth();
            double food =  player.getFoodLevel();
            GameMode gamemode =  player.getGameMode();
            // The block coordinates printed below are the floored parts of this location, so an x
            // of -3.2 prints as -4.
            Location location = player.getLocation();

            if(args.length == 0) {

                if(player.hasPermission("benefitme.stats") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {

                    player.sendMessage(YELLOW + "-------------------------------");
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Ownstats")));
                    player.sendMessage(" ");
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Levels")) + GREEN + levels);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Healthlevel")) + GREEN + health);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Foodlevel")) + GREEN + food);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Location")) + GREEN + location.getBlockX() + " " + GREEN + location.getBlockY() + " " + GREEN + location.getBlockZ() + " " + GREEN + location.getWorld().getName());
                    // GameMode is an enum, so its constant name, such as SURVIVAL, is printed.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Gamemode")) + AQUA + gamemode);
                    player.sendMessage(YELLOW + "-------------------------------");

                } else player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));

            }
            else
                {
                    // Any non-empty argument list lands here; only args[0] is used and further
                    // arguments are ignored. A name matching no online player gives null, which
                    // fails the instanceof test below.
                    Player target = Bukkit.getPlayerExact(args[0]);

                    if(target instanceof Player) {
                        // Target stats are read before the permission check, so they are gathered
                        // even when the request is then refused.
                        double levelstarget = target.getLevel();
                        double healthtarget = target.getHealth();
                        double foodtarget = target.getFoodLevel();
                        GameMode gamemodetarget =  target.getGameMode();
                        Location locationtarget = target.getLocation();

                        // The lookup comes before the permission check, so an unknown name yields
                        // Noexist even to a player lacking benefitme.other.
                        if (player.hasPermission("benefitme.other") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {


                            player.sendMessage(YELLOW + "-------------------------------");
                            // The header is the target's display name followed directly by the
                            // Otherstats text, with no separator added.
                            player.sendMessage(LIGHT_PURPLE + target.getDisplayName() +  ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Otherstats")));
                            player.sendMessage(" ");
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Levels")) + GREEN + levelstarget);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Healthlevel")) + GREEN + healthtarget);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Foodlevel")) + GREEN + foodtarget);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Location")) + GREEN + locationtarget.getBlockX() + " " + GREEN + locationtarget.getBlockY() + " " + GREEN + locationtarget.getBlockZ() + " " + GREEN + locationtarget.getWorld().getName());
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Gamemode")) + AQUA + gamemodetarget);
                            player.sendMessage(YELLOW + "-------------------------------");

                        } else player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));

                    } else player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Noexist")));

            }

        }   else System.out.println(plugin.getConfig().getString("Console"));

        // Returns true on every path, so Bukkit never prints the usage text for this command.
        return true;
    }
}
