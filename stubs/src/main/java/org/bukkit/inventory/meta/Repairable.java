// Stand-in for Bukkit's Repairable meta type; no ItemStack implements it.
package org.bukkit.inventory.meta;

public interface Repairable {
}
