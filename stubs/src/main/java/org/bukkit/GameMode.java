// Stand-in for the Bukkit API (not served by Maven Central), written from what BenefitMe calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL
}
