// Stand-in for an economy plug-in behind Vault: balances by player name, kept in memory.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.Player;

/**
 * Keeps balances in memory by player name; unknown players read 0.0, and a withdrawal larger than
 * the balance fails.
 */
public class MemoryEconomy implements Economy {

    private final Map<String, Double> balances = new HashMap<>();

    @Override
    public double getBalance(Player player) {
        return balances.getOrDefault(player.getName(), 0.0);
    }

    @Override
    public boolean withdrawPlayer(Player player, double amount) {
        if (amount > getBalance(player)) {
            return false;
        }
        balances.put(player.getName(), getBalance(player) - amount);
        return true;
    }

    public void setBalance(Player player, double amount) {
        balances.put(player.getName(), amount);
    }
}
