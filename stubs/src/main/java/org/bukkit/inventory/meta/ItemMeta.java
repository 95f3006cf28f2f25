// Stand-in for Bukkit's ItemMeta: an item's display name.
package org.bukkit.inventory.meta;

/**
 * Holds only a display name; Bukkit's ItemMeta also carries lore and enchantments.
 */
public class ItemMeta {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        return copy;
    }
}
