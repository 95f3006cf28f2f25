// Stand-in for Bukkit's Player: messages and menus print to standard output; an op holds every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {

    private final String name;
    private boolean op;
    private int level;
    private ItemStack itemInHand = new ItemStack(Material.AIR);
    private Inventory openInventory;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String permission) {
        // A non-op lacks every permission here, while Bukkit also grants non-ops any permission
        // whose default is true.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public Inventory getOpenInventory() {
        // Null here when no menu is open; Bukkit gives the view of the player's own inventory
        // instead.
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("* menu " + inventory.getName() + " opens");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                String name = item.getItemMeta().hasDisplayName() ? " " + item.getItemMeta().getDisplayName() : "";
                System.out.println("*   slot " + slot + ": " + item.getType() + name);
            }
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            System.out.println("* menu closed");
        }
    }
}
