// Stand-in for Bukkit's Server: one world, one player named Steve, the console, plug-ins and services.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {

    private final ServicesManager servicesManager = new ServicesManager();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender consoleSender = System.out::println;
    private final World world = new World();
    /**
     * Only one fixed player exists here; Bukkit's getPlayer takes a name or UUID.
     */
    private final Player player = new Player("Steve", new Location(world));

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return consoleSender;
    }

    public World getWorld() {
        return world;
    }

    public Player getPlayer() {
        return player;
    }
}
