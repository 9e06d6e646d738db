/*
 * Handles the healing command for players in four argument shapes: restore one's own health to 20,
 * set one's own health, restore a named online player, or set a named player's health. Healing
 * oneself checks benefitme.heal and acting on others checks benefitme.other, with benefitme.* and
 * the disable-permissions flag as overrides. Replies use '&'-translated texts from config. A
 * rejected number makes the handler return false so Bukkit shows the usage text; other paths
 * return true.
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

public class Heal implements CommandExecutor {

    BenefitMe plugin;
    public  Heal(BenefitMe plugin) {
        this.plugin = plugin;
    }

    public  boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player){

            Player player = (Player) sender;
            if(args.length == 0) {
                if (player.hasPermission("benefitme.heal") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {
                    // Full health is taken as exactly 20. A player at 19.5 is healed, while one
                    // whose health reads exactly 20 only gets the Maxhealth notice.
                    if (player.getHealth() == 20) player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Maxhealth")));
                    else {
                        player.setHealth(20);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Healme")));
                    }
                } else
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("NoPermissions")));
            }
            else if(args.length == 2 && args[0].equalsIgnoreCase("set")) {
                if (player.hasPermission("benefitme.heal") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {

                    String healthGet = args[1];
                    // NumberFormatException is a subclass of IllegalArgumentException, so this
                    // catch covers text that is not a number as well as any
                    // IllegalArgumentException thrown by setHealth itself.
                    try {
                        // The parsed double is applied unrounded, so '15.5' sets 15.5 health.
                        player.setHealth(Double.parseDouble(healthGet));
                    } catch (IllegalArgumentException e) {
                        return false;
                    }
                    // Reports the typed text rather than the value read back from the player.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("HealthSet")) + AQUA + healthGet);
                }
                else
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("NoPermissions")));
            }
            else if(args.length == 1) {
                // Any single argument is treated as a player name, including 'set'. A null result
                // for an unknown or offline name fails the instanceof test.
                Player target = Bukkit.getPlayerExact(args[0]);

                if(target instanceof Player) {

                    // Checked after the lookup, so an unknown name gives Noexist whatever the
                    // sender's permissions.
                    if (player.hasPermission("benefitme.other") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {


                        if (target.getHealth() == 20) player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Maxhealthother")));
                        else {
                            target.setHealth(20);
                            // disable-target-messages suppresses only the target's notice, which
                            // ends with the healer's display name; the healer is told either way.
                            if (!plugin.getConfig().getBoolean("disable-target-messages"))  target.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Healother")) + AQUA + player.getDisplayName());
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("TargetCured")));
                        }
                    }
                    else player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("NoPermissions")));
                }
                else player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Noexist")));

            }
            else if(args.length == 3 && args[0].equalsIgnoreCase("set")) {

                // Here permission comes before the lookup, so a sender without it gets no answer
                // about whether the name is online.
                if (player.hasPermission("benefitme.other") || (player.hasPermission("benefitme.*")) || (plugin.getConfig().getBoolean("disable-permissions"))) {


                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target == null) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Noexist")));
                        // Returning before the parse keeps the null target from being used.
                        return true;
                    }
                    String healthGet = args[2];
                    try {
                        target.setHealth(Double.parseDouble(healthGet));
                    } catch (IllegalArgumentException e) {
                        return false;
                    }

                    if (!plugin.getConfig().getBoolean("disable-target-messages"))  target.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("HealthSetOther")) + AQUA + healthGet);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("HealthSettled")));


                }
                else
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("NoPermissions")));
            }
        }
        else System.out.println(plugin.getConfig().getString("Console"));

        // Also reached by argument shapes that match no branch, such as four arguments, which get
        // no reply.
        return true;
    }
}
