/*
 * Runs the plug-in end to end. Each test starts a fresh server through StandInServer.start and
 * loads MainClass from the plugin.yml on this class path. It then feeds scripted lines such as
 * "hold", "rightclick", "hit", "click" and "level" through StandInServer.perform and compares what
 * was printed. System.out is swapped for a buffer before each test and put back after, so player
 * messages, menu dumps and spawn notices all land in out, which run clears before each batch of
 * lines. Some tests rewrite config.yml while the server runs and expect the next menu to follow
 * the new values.
 */
package me.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

/** The plug-in as the stand-in server loads it, in the server folder target/test-server. */
class HandymanTest {

    /**
     * Matches the data folder that PluginManager.loadPlugin gives, plugins/<name>/, so the name in
     * plugin.yml must be Repair-Plugin for these tests to read and write the plug-in's file.
     */
    private static final Path CONFIG = Path.of("plugins/Repair-Plugin/config.yml");
    /**
     * A script line giving the material, the damage taken (100, as clickRepairsForLevels checks)
     * and Enchantment:level pairs; "hold DIAMOND_SWORD" alone means an undamaged sword.
     */
    private static final String SWORD = "hold DIAMOND_SWORD 100 DAMAGE_ALL:2 KNOCKBACK:1";
    /**
     * The exact text a first start must write, also used to switch a running test back to level
     * payment.
     */
    private static final String XP = "Multiplicator: 1\nPayment: xp\n";
    /**
     * What slot 4 must show for SWORD under XP: a price of 4 levels.
     */
    private static final String XP_MENU = "DIAMOND_SWORD §aRepair needs §8[§d4§8]§a Level";

    /**
     * Kept so restore can put the real console back after clean redirects it.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Set by start; each call replaces it, so run and the assertions act on the server started
     * last.
     */
    private Server server;

    @BeforeEach
    void clean() throws IOException {
        // Removing the file makes the next start write the defaults, which the first test compares
        // byte for byte.
        Files.deleteIfExists(CONFIG);
        // Autoflush, and UTF-8 on both sides, so the section signs in colour codes survive when
        // out is decoded.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    private MainClass start(boolean vault) throws Exception {
        server = StandInServer.start(vault);
        // The cast means plugin.yml's main entry must name MainClass.
        return (MainClass) server.getPluginManager().loadPlugin(getClass().getClassLoader());
    }

    /** Starts with Vault and a Handyman, applies the config lines, and prints what the lines make the player see. */
    private String play(String config, String... lines) throws Exception {
        start(true);
        // Written after the start, so the expected prices show the plug-in reading the file after
        // it was enabled.
        Files.writeString(CONFIG, config);
        // op makes Player.hasPermission true, so /handyman spawns the Handyman that later lines
        // click or hit.
        run("op", "/handyman");
        return run(lines);
    }

    private String run(String... lines) {
        // Clearing first makes the result hold only what these lines print.
        out.reset();
        for (String line : lines) {
            StandInServer.perform(server, line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startWritesDefaultsAndKeepsEditedValues() throws Exception {
        MainClass plugin = start(false);
        String printed = out.toString(StandardCharsets.UTF_8);
        // Without Vault the warning must be the first thing in the output.
        assertTrue(printed.startsWith("Vault is not installed.") && printed.contains("§aHandyman"), printed);
        assertEquals(XP, Files.readString(CONFIG));
        assertEquals(1, plugin.getConfig().getInt("Multiplicator"));

        // A second start over an edited file must keep both values rather than write defaults over
        // them.
        Files.writeString(CONFIG, "Multiplicator: 3\nPayment: money\n");
        out.reset();
        plugin = start(true);
        assertEquals("Multiplicator: 3\nPayment: money\n", Files.readString(CONFIG));
        assertEquals("money", plugin.getConfig().getString("Payment"));
        assertFalse(out.toString(StandardCharsets.UTF_8).contains("Vault is not installed."));
    }

    @Test
    void handymanCommandNeedsThePermission() throws Exception {
        MainClass plugin = start(true);
        // Steve is not yet an op, so he gets the refusal and nothing spawns.
        assertEquals("§cNo perms!\n", run("/handyman"));
        assertTrue(server.getWorld().getEntities().isEmpty());
        assertTrue(run("op", "/handyman").endsWith("§6Handyman is ready to repair!\n"));
        Villager villager = (Villager) server.getWorld().getEntities().get(0);
        assertEquals("Handyman", villager.getName());
        assertTrue(villager.isCustomNameVisible());
        // The villager must hold the player's own Location object, since World.spawnEntity stores
        // what it is given.
        assertSame(server.getPlayer().getLocation(), villager.getLocation());
        assertEquals(PotionEffectType.SLOW, villager.getActivePotionEffects().get(0).getType());

        out.reset();
        // From the console the command must print nothing at all, not even the refusal.
        plugin.onCommand(server.getConsoleSender(), new Command("handyman"), "handyman", new String[0]);
        assertEquals("", out.toString(StandardCharsets.UTF_8));
    }

    @Test
    void rightClickOpensThePricedMenuInsteadOfTrading() throws Exception {
        String printed = play(XP, SWORD, "rightclick Handyman");
        assertEquals("* menu §6§lHandyman opens\n*   slot 4: " + XP_MENU + "\n", printed);
        // Building the menu must leave the held sword without meta.
        assertFalse(server.getPlayer().getItemInHand().hasItemMeta());

        Villager other = (Villager) server.getWorld().spawnEntity(server.getPlayer().getLocation(), EntityType.VILLAGER);
        other.setCustomName("Bob");
        // Only the villager named Handyman gets the menu; any other villager opens its trade
        // window.
        assertEquals("* the trade window of Bob opens\n", run("rightclick Bob"));
    }

    @Test
    void barrierForUndamagedOrUnlistedItems() throws Exception {
        String barrier = "*   slot 4: BARRIER §cCant Repair that item!\n";
        // An undamaged sword, a material whose max durability is 0 and an empty hand all give the
        // barrier; "hit" opens the menu like "rightclick".
        assertTrue(play(XP, "hold DIAMOND_SWORD", "rightclick Handyman").endsWith(barrier));
        assertTrue(run("hold STONE 5", "rightclick Handyman").endsWith(barrier));
        assertTrue(run("hold AIR", "hit Handyman").endsWith(barrier));
        // Clicking the barrier refuses with a message and, with no "* menu closed", keeps the menu
        // open.
        assertEquals("§8[§bHandyman§8] §cYou cant repair that Item!\n", run("click 4"));
        // Switching to money must not make STONE repairable.
        Files.writeString(CONFIG, "Multiplicator: 1\nPayment: money\n");
        assertTrue(run("hold STONE 5", "rightclick Handyman").endsWith(barrier));
    }

    @Test
    void hitOpensTheMenuAndLeavesTheHandymanUnhurt() throws Exception {
        String printed = play(XP, SWORD, "hit Handyman");
        assertEquals("* menu §6§lHandyman opens\n*   slot 4: " + XP_MENU + "\n", printed);
    }

    @Test
    void clickRepairsForLevels() throws Exception {
        play(XP, SWORD, "rightclick Handyman", "level 1");
        Player player = server.getPlayer();
        // At level 1 against a price of 4, the shortfall is 4 - 1 = 3 and the sword keeps its 100
        // damage.
        assertEquals("§8[§bHandyman§8] §cYou need 3 more Levels to repair that Item!\n", run("click 4"));
        assertEquals(100, player.getItemInHand().getDurability());
        // Slot 0 is empty, so a click there must print nothing.
        assertEquals("", run("click 0"));
        // At level 5 the repair costs 4 levels, leaving 1, sets damage to 0 and closes the menu.
        assertEquals("§8[§bHandyman§8] §aYou repaired the item in your hand!\n* menu closed\n", run("level 5", "click 4"));
        assertEquals(1, player.getLevel());
        assertEquals(0, player.getItemInHand().getDurability());

        // The menu is opened for a damaged sword, then an undamaged one is held before the click,
        // so the check must use the hand at click time.
        run(SWORD, "rightclick Handyman", "hold DIAMOND_SWORD");
        assertEquals("§8[§bHandyman§8] §cItem has full durability!\n", run("click 4"));
        assertTrue(server.getPlayer().getOpenInventory().getItem(4) != null);
    }

    @Test
    void moneyPriceCountsEnchantmentLevelsAndIsWithdrawn() throws Exception {
        String printed = play("Multiplicator: 2\nPayment: money\n", SWORD, "rightclick Handyman");
        // With multiplicator 2 the money price is 30000.
        assertTrue(printed.endsWith("DIAMOND_SWORD §aRepair needs §8[§d30000§8]§a $\n"), printed);
        assertEquals("§8[§bHandyman§8] §aYou repaired the item in your hand!\n* menu closed\n",
                run("money 30000.5", "click 4"));
        assertEquals(0.5, MainClass.getEcon().getBalance(server.getPlayer()));
        assertEquals(0, server.getPlayer().getItemInHand().getDurability());

        // The refused click must leave the balance at 250.75, so nothing is taken when money falls
        // short.
        assertTrue(run("hold IRON_SWORD 5", "money 250.75", "rightclick Handyman", "click 4")
                .endsWith("$\n§8[§bHandyman§8] §cYou need 5749 more money to repair that Item!\n"));
        assertEquals(250.75, MainClass.getEcon().getBalance(server.getPlayer()));
    }

    @Test
    void priceByMaterialGroupAndMode() throws Exception {
        play("Multiplicator: 1\nPayment: money\n");
        // At multiplicator 1 a gold sword with a level-3 enchantment and an unenchanted diamond
        // pickaxe both cost 3000.
        assertTrue(run("hold GOLD_SWORD 3 DAMAGE_ALL:3", "rightclick Handyman").contains("[§d3000§8]§a $"));
        assertTrue(run("hold DIAMOND_PICKAXE 3", "rightclick Handyman").contains("[§d3000§8]§a $"));
        // Switching payment mid-test; the next menus must be priced in levels.
        Files.writeString(CONFIG, XP);
        assertTrue(run("hold IRON_HELMET 9", "rightclick Handyman").contains("[§d2§8]§a Level"));
        assertTrue(run("hold BOW 1 ARROW_DAMAGE:5", "rightclick Handyman").contains("[§d2§8]§a Level"));
        assertTrue(run("hold SHEARS 10 DIG_SPEED:1", "rightclick Handyman").contains("SHEARS §aRepair needs §8[§d3§8]"));
    }

    @Test
    void setMultiplicatorKeepsPaymentAndPricesTheNextMenu() throws Exception {
        play(XP);
        // Called on the running plug-in, it must change the next price at once, from 4 levels at 1
        // to 12 at 3, and leave Payment as xp.
        ConfigManager.setMultiplicator(3);
        assertTrue(run(SWORD, "rightclick Handyman").contains("[§d12§8]§a Level"));
        assertEquals("xp", ConfigManager.getSwitch());
    }

    @Test
    void addAndRemoveLevel() throws Exception {
        start(true);
        Player player = server.getPlayer();
        // From level 0, adding 5 and removing 2 leaves 3.
        ConfigManager.addLevel(player, 5);
        ConfigManager.removeLevel(player, 2);
        assertEquals(3, player.getLevel());
    }

    @Test
    void getEconGivesTheRegisteredEconomy() throws Exception {
        start(true);
        // getEcon must return the very object registered as the Economy provider.
        assertSame(server.getServicesManager().getRegistration(Economy.class).getProvider(), MainClass.getEcon());
    }
}
