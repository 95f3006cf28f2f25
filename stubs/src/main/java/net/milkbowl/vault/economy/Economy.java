// Stand-in for Vault's Economy service interface, with the calls the plug-in makes.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

    double getBalance(Player player);

    /** False, and nothing taken, when the balance does not cover the amount. */
    boolean withdrawPlayer(Player player, double amount);
}
