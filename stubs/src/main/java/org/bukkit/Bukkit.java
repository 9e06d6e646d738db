// Stand-in for the Bukkit API (not served by Maven Central), written from what BenefitMe calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static StandInServer server;

    private Bukkit() {
    }

    /**
     * Case-sensitive here; Bukkit ignores case.
     */
    public static Player getPlayerExact(String name) {
        return server.players.get(name);
    }
}
