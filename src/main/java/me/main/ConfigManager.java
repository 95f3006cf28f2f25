/*
 * Reads and writes the settings in plugins/Repair-Plugin/config.yml and changes player experience
 * levels. Each static method loads the file fresh from disk, so a value written by
 * setMultiplicator is seen by the next getMulti call without any shared state. At startup,
 * createPluginFolder must run before createConfigFile. createConfigFile seeds Multiplicator 1 and
 * Payment "xp" only when the file does not exist yet.
 */
package me.main;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigManager {

	File configFile = new File("plugins/Repair-Plugin/config.yml");
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(this.configFile);
	
	public static int getMulti() {
		File configFile = new File("plugins/Repair-Plugin/config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(configFile);
		// Bukkit's getInt returns 0 when the key is missing or is not a number.
		return cfg.getInt("Multiplicator");
	}
	
	public static String getSwitch() {
		File configFile = new File("plugins/Repair-Plugin/config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(configFile);
		// Returns null when the Payment key is absent.
		return cfg.getString("Payment");
	}
	public static void setMultiplicator(int amount) {
		File configFile = new File("plugins/Repair-Plugin/config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(configFile);
		// Only this key changes, and the other keys read from disk are saved back as they were.
		cfg.set("Multiplicator", amount);
		
		 try {
	        	cfg.save(configFile); 
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
	}
	
	public static void addLevel(Player p, int level) {
		// No cap is applied, so level 5 plus 3 gives 8.
		p.setLevel(p.getLevel() + level);
	}
	public static void removeLevel(Player p, int level) {
		// No lower bound is applied here, so removing 7 from level 5 passes -2 to setLevel.
		p.setLevel(p.getLevel() - level);
	}
	
	/**
	 * mkdir creates just the last folder, so this needs plugins/ to exist, and it must run before
	 * createConfigFile, whose createNewFile fails without the folder.
	 */
	public static void createPluginFolder() {
		File pluginFolder = new File("plugins/Repair-Plugin/");
		  if (!pluginFolder.exists()) {
		   pluginFolder.mkdir();
		  }
	}
	public static void createConfigFile() {
		File configFile = new File("plugins/Repair-Plugin/config.yml");
	    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(configFile);
	    
		 // An existing file is left alone, so edited values survive restarts.
		 if (!configFile.exists()) {
			 try {
				configFile.createNewFile();
			    FileWriter fw = new FileWriter(configFile);
			    BufferedWriter bw = new BufferedWriter(fw);
			    bw.write("Handyman\n" + "\n");
			    
			    bw.close();
			    
			    // cfg was loaded before the file existed, so it is empty and holds only these two
			    // keys when saved.
			    cfg.set("Multiplicator", 1);
			    cfg.set("Payment", "xp");
			    cfg.save(configFile);
			 } catch (IOException e) {
				e.printStackTrace();
			 }
		 }
	}
}
