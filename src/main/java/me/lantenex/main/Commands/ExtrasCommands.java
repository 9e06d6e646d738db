/*
 * Serves the plugin's own command for players. With no arguments it prints a fixed help list of
 * the plugin's commands. With the single argument reload, it re-reads the config from disk if the
 * player holds the reload permission. Replies taken from config have '&' colour codes translated
 * before sending. Console senders only get the Console text printed to standard output.
 */
package me.lantenex.main.Commands;

import me.lantenex.main.BenefitMe;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import static org.bukkit.ChatColor.*;

public class ExtrasCommands implements CommandExecutor{

    BenefitMe plugin;
    public  ExtrasCommands(BenefitMe plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {


        if(sender instanceof Player) {
            Player player = (Player) sender;
            // 'reload' matches in any letter case. Any other argument shape falls through both
            // branches, and the player gets no reply.
            if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {

                // Only the exact benefitme.reload node is checked here; unlike the other
                // executors, benefitme.* and disable-permissions are not consulted.
                if(player.hasPermission("benefitme.reload")) {

                    // Reloading first means the confirmation below is read from the freshly loaded
                    // config, so an edited ConfigReloaded text shows at once.
                    plugin.reloadConfig();
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ConfigReloaded")));

                }
                else player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));

            }
            else if(args.length == 0) {
                // The help listing is built from ChatColor constants rather than config, so it
                // stays the same after a reload.
                player.sendMessage(ChatColor.GRAY + ">>>>>>>>>>>>>>>>>>>> " + ChatColor.AQUA + "BenefitMe " + ChatColor.YELLOW + "Plugin" + ChatColor.GRAY + " <<<<<<<<<<<<<<<<<<<<");
                player.sendMessage(BLUE +"- " + GOLD + "/cure: " + GREEN + "Cure yourself");
                player.sendMessage(BLUE +"- " + GOLD + "/cure <player name>: " + GREEN + "Cure another player");
                player.sendMessage(BLUE +"- " + GOLD + "/cure set <number (0-20)>: " + GREEN + "Set your health level");
                player.sendMessage(BLUE +"- " + GOLD + "/cure set <player name> <number (0-20)>: " + GREEN + "Set health level of a player");
                player.sendMessage(BLUE +"- " + GOLD + "/feed: " + GREEN + "Feed yourself");
                player.sendMessage(BLUE +"- " + GOLD + "/feed <player name>: " + GREEN + "Feed another player");
                player.sendMessage(BLUE +"- " + GOLD + "/feed set <number (0-20)>: " + GREEN + "Set your food level");
                player.sendMessage(BLUE +"- " + GOLD + "/feed set <player name> <number (0-20)>: " + GREEN + "Set food level of a player");
                player.sendMessage(BLUE +"- " + GOLD + "/info: " + GREEN + "Get your stats");
                player.sendMessage(BLUE +"- " + GOLD + "/info <player name>: " + GREEN + "Get a player's stats");
                player.sendMessage(BLUE +"- " + GOLD + "/benefitme reload: " + GREEN + "Reload configuration");
                player.sendMessage(BLUE +"- " + GOLD + "/benefitme: " + GREEN + "Show list of commands");
                player.sendMessage(" ");
                player.sendMessage(LIGHT_PURPLE + "Author: " + YELLOW + "PluginDev");
                player.sendMessage(GRAY + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
            }
        }
        else System.out.println(plugin.getConfig().getString("Console"));


        // Returning true on every path means Bukkit never falls back to printing the command's
        // usage text, even for unmatched arguments.
        return true;
    }
}
