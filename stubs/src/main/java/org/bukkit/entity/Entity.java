// Stand-in for Bukkit's Entity: its type, place and custom name.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

    private final EntityType type;
    private final Location location;
    private String customName;
    private boolean customNameVisible;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    /** The custom name when one is set, else the type's name. */
    public String getName() {
        return customName != null ? customName : type.name();
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }
}
