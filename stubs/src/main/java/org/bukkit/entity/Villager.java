// Stand-in for Bukkit's Villager: an entity that keeps the potion effects added to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class Villager extends Entity {

    private final List<PotionEffect> effects = new ArrayList<>();

    public Villager(Location location) {
        super(EntityType.VILLAGER, location);
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }
}
