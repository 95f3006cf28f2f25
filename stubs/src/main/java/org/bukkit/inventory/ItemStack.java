// Stand-in for Bukkit's ItemStack: type, durability (damage taken), enchantments and meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private short durability;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type);
        durability = stack.durability;
        enchantments.putAll(stack.enchantments);
        setItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return new LinkedHashMap<>(enchantments);
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        // No level-range or item check here; Bukkit's addEnchantment throws for either.
        enchantments.put(enchantment, level);
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy: changing it leaves this stack as it is until setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
    }

    @Override
    public String toString() {
        return type + " durability " + durability + " " + enchantments;
    }
}
