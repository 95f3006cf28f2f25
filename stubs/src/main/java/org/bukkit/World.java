// Stand-in for Bukkit's World: it keeps the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class World {

    private final List<Entity> entities = new ArrayList<>();

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type == EntityType.VILLAGER ? new Villager(location) : new Entity(type, location);
        entities.add(entity);
        // This line is printed only by this stub; Bukkit's spawnEntity prints nothing.
        System.out.println("* a " + type + " spawns at the player's location");
        return entity;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
