// Stand-in for a Minecraft server with Vault: it loads the plug-in jars in plugins/, then lets the
// one player, Steve, act through typed lines until "stop" or the end of input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Drives plug-ins by hand: main loads each jar in plugins/ in name order through its own class
 * loader, then passes each typed line to perform. Perform turns the line into a change to the
 * player, a fired event or a dispatched command, until "stop" or the end of input, and then the
 * plug-ins are disabled.
 */
public final class StandInServer {

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = start(!Arrays.asList(args).contains("--no-vault"));
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                server.getPluginManager().loadPlugin(
                        new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
            } catch (Exception e) {
                System.out.println("* cannot load " + jar + ": " + e);
            }
        }
        System.out.println("* Steve joined; type lines, stop to end");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && perform(server, line); line = in.readLine()) {
        }
        server.getPluginManager().disablePlugins();
    }

    /** A new server, the current one for Bukkit, with the in-memory economy unless vault is false. */
    public static Server start(boolean vault) {
        new File("plugins").mkdirs();
        Server server = new Server();
        if (vault) {
            server.getServicesManager().register(Economy.class, new MemoryEconomy());
        }
        Bukkit.setServer(server);
        return server;
    }

    /** Acts out one typed line as Steve; false for "stop". */
    public static boolean perform(Server server, String line) {
        Player player = server.getPlayer();
        line = line.trim();
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();
        try {
            switch (words[0]) {
                case "stop" -> {
                    return false;
                }
                case "op", "deop" -> player.setOp(words[0].equals("op"));
                case "hold" -> player.setItemInHand(item(words));
                case "level" -> player.setLevel(Integer.parseInt(words[1]));
                case "money" -> economy(server).setBalance(player, Double.parseDouble(words[1]));
                case "rightclick" -> {
                    Entity entity = entity(server, rest);
                    if (!fire(server, new PlayerInteractEntityEvent(player, entity))) {
                        // A real server opens the trade window itself; this only prints a line
                        // when no listener cancelled the interaction.
                        System.out.println("* the trade window of " + entity.getName() + " opens");
                    }
                }
                case "hit" -> {
                    Entity entity = entity(server, rest);
                    if (!fire(server, new EntityDamageByEntityEvent(player, entity))) {
                        // A real server would take health here; this only prints that the entity
                        // is hurt.
                        System.out.println("* " + entity.getName() + " is hurt");
                    }
                }
                case "click" -> click(server, player, Integer.parseInt(words[1]));
                case "status" -> status(server, player);
                default -> {
                    if (line.startsWith("/")) {
                        server.getPluginManager().dispatchCommand(player, line.substring(1));
                    } else if (!line.isBlank()) {
                        System.out.println("* unknown line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            System.out.println("* cannot do " + line + ": " + e);
        }
        return true;
    }

    private static ItemStack item(String[] words) {
        ItemStack item = new ItemStack(Material.valueOf(words[1].toUpperCase()));
        for (String word : Arrays.copyOfRange(words, 2, words.length)) {
            String[] enchantment = word.split(":");
            if (enchantment.length == 2) {
                item.addEnchantment(Enchantment.valueOf(enchantment[0].toUpperCase()), Integer.parseInt(enchantment[1]));
            } else {
                item.setDurability(Short.parseShort(word));
            }
        }
        return item;
    }

    private static MemoryEconomy economy(Server server) {
        RegisteredServiceProvider<Economy> registration = server.getServicesManager().getRegistration(Economy.class);
        if (registration == null) {
            throw new IllegalStateException("no economy is registered");
        }
        return (MemoryEconomy) registration.getProvider();
    }

    private static Entity entity(Server server, String name) {
        return server.getWorld().getEntities().stream().filter(entity -> entity.getName().equalsIgnoreCase(name))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no entity named " + name));
    }

    /** True when a listener cancelled the event. */
    private static boolean fire(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private static void click(Server server, Player player, int slot) {
        Inventory menu = player.getOpenInventory();
        if (menu == null) {
            throw new IllegalStateException("no menu is open");
        }
        ItemStack item = menu.getItem(slot);
        if (!fire(server, new InventoryClickEvent(player, menu, slot)) && item != null) {
            // An uncancelled click just empties the slot; a real server would move the item to the
            // player's cursor.
            menu.setItem(slot, null);
            System.out.println("* the item is taken out of the menu");
        }
    }

    private static void status(Server server, Player player) {
        RegisteredServiceProvider<Economy> registration = server.getServicesManager().getRegistration(Economy.class);
        String balance = registration == null ? "none" : String.valueOf(registration.getProvider().getBalance(player));
        System.out.println("* level " + player.getLevel() + ", balance " + balance + ", holding " + player.getItemInHand());
        for (Entity entity : server.getWorld().getEntities()) {
            String effects = entity instanceof Villager villager ? ", effects " + villager.getActivePotionEffects() : "";
            System.out.println("* " + entity.getType() + " " + entity.getName()
                    + (entity.isCustomNameVisible() ? " (name shown)" : "") + effects);
        }
    }
}
