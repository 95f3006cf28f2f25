/*
 * Serves as the plugin entry point. On enable it looks up a Vault Economy provider, keeps it and
 * the plugin itself in static fields for other classes, registers ClickListener, and prepares the
 * config through ConfigManager. The handyman command lets a player with permission spawn a named,
 * slowed villager at their own position.
 */
package me.main;

import me.listeners.ClickListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MainClass extends JavaPlugin {
	
	public static Economy econ;
	public static MainClass instance;
	
	@Override
	public void onEnable() {
		
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		// When no provider is registered, econ stays null, so any code reading econ must cope with
		// Vault being absent.
		if (rsp == null) {
			System.out.println("Vault is not installed.");
		} else {
			econ = rsp.getProvider();
		}
		// Assigned once here, and other classes reach the plugin through this field.
		instance = this;
		
		CommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage("§8--------------");
		console.sendMessage("§cBy§d Tamrin");
		console.sendMessage("§aHandyman");
		console.sendMessage("§8--------------");
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ClickListener(), this);
		
		// The folder must exist before createConfigFile can create the file inside it.
		ConfigManager.createPluginFolder();
		ConfigManager.createConfigFile();
		// copyDefaults(true) makes saveConfig write any default values from the jar's config.yml
		// into the saved file.
		getConfig().options().copyDefaults(true);
		saveConfig();

		super.onEnable();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("handyman")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				// Players without handyman.set get a message, while console senders get no reply
				// at all.
				if(p.hasPermission("handyman.set")) {
					// When arguments are given, nothing happens, but true is still returned.
					if(args.length == 0) {
						Villager willi = (Villager) p.getLocation().getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
						willi.setCustomName("Handyman");
						willi.setCustomNameVisible(true);
						// very long, strong slowness keeps the villager in place
						willi.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 3000000, 300000));
						p.sendMessage("§6Handyman is ready to repair!");
					}
				} else {
					p.sendMessage("§cNo perms!");
				}
			}
		}
		// Returning true on every path stops Bukkit from printing the command's usage text.
		return true;
	}
	
	 /**
	  * Queries the services manager again on each call instead of reading the cached econ field.
	  */
	 public static Economy getEcon() {
    	 RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().
				 getServicesManager().getRegistration(Economy.class);
		 return rsp.getProvider();
      }
	
}
