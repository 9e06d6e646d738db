// Stand-in for the Bukkit API (not served by Maven Central), written from what BenefitMe calls.
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
