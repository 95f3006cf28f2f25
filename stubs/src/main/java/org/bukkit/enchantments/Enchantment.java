// Stand-in for Bukkit's Enchantment: a few enchantments by their Bukkit names.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL, KNOCKBACK, FIRE_ASPECT, DURABILITY, DIG_SPEED, ARROW_DAMAGE, PROTECTION_ENVIRONMENTAL
}
