/*
 * Handles the food command for players in four argument shapes: refill one's own hunger bar to 20,
 * set one's own food level, refill a named online player, or set a named player's food level. Each
 * branch checks a permission node, and benefitme.* or the disable-permissions config flag is
 * accepted as an override. Replies use '&'-translated texts read from config at call time. A
 * number that fails to parse makes the handler return false, so Bukkit shows the usage text; other
 * paths return true.
 */
package me.lantenex.main.Commands;

import me.lantenex.main.BenefitMe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import static org.bukkit.ChatColor.*;

public class Fed implements CommandExecutor {

   BenefitMe plugin;
    public  Fed(BenefitMe plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player){

            Player player = (Player) sender;
            if(args.length == 0) {
                if (player.hasPermission("benefitme.feed") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {
                    // 20 is treated as the full food bar; at exactly 20 nothing changes and only
                    // the Maxfood notice is sent.
                    if (player.getFoodLevel() == 20) player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Maxfood")));
                    else {
                        player.setFoodLevel(20);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Feedme")));
                    }
                } else
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));
            }
            else if(args.length == 2 && args[0].equalsIgnoreCase("set")) {
                if (player.hasPermission("benefitme.feed") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {
                     String foodGet = args[1];
                     try {
                         // The input is parsed as a double and then cast, so fractional input is
                         // truncated toward zero: '7.9' sets 7 and '-0.5' sets 0.
                         player.setFoodLevel((int) Double.parseDouble(foodGet));
                     } catch (NumberFormatException e) {
                         return false;
                     }
                     // Echoes the text the player typed, not the level applied, so an input of 7.9
                     // is reported as 7.9.
                     player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("FoodSet")) + AQUA + foodGet);
                }
                else player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));
            }
            else if(args.length == 1) {

                // Exact-name lookup among online players; an unknown or offline name yields null,
                // which fails the instanceof test. Because this branch takes any single argument,
                // a bare '/feed set' looks up a player named set.
                Player target = Bukkit.getPlayerExact(args[0]);

                if(target instanceof Player) {
                    // Permission is checked only after the lookup, so an unknown name gives
                    // Noexist even to a player without benefitme.other.
                    if (player.hasPermission("benefitme.other") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {
                        if (target.getFoodLevel() == 20)
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Maxfoodother")));
                        else {
                            target.setFoodLevel(20);
                            // disable-target-messages only silences the target's notice, which
                            // ends with the sender's display name. The sender's confirmation below
                            // is sent either way.
                            if (!plugin.getConfig().getBoolean("disable-target-messages")) target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Feedother")) + AQUA + player.getDisplayName());
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("TargetFed")));
                        }
                    }
                    else player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));
                }
                else player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Noexist")));

            }
            else if(args.length == 3 && args[0].equalsIgnoreCase("set")) {

                // Here the permission is checked before the lookup, the reverse of the
                // one-argument branch.
                if (player.hasPermission("benefitme.other") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {


                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target == null) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Noexist")));
                        // Stops early so the null target is never dereferenced; returning true
                        // keeps Bukkit from printing usage.
                        return true;
                    }
                    String foodGet = args[2];
                    try {
                        target.setFoodLevel((int) Double.parseDouble(foodGet));
                    } catch (NumberFormatException e) {
                        return false;
                    }

                    if (!plugin.getConfig().getBoolean("disable-target-messages"))target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FoodSetOther")) + AQUA + foodGet);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("FoodSettled")));

                }
                else player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));
            }

        }
        else System.out.println(plugin.getConfig().getString("Console"));

        // Reached for every completed branch and for argument shapes no branch matches, which send
        // nothing.
        return true;
    }
}
