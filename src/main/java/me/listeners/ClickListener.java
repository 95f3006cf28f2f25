/*
 * Turns an entity named Handyman into a repair shop for the item a player is holding.
 * Right-clicking such a villager, or hitting any entity with that name, opens a nine-slot menu
 * whose middle slot holds either a barrier or a renamed copy of the held item showing its price.
 * Clicking that copy charges the player and resets the held item's damage to zero. The price shown
 * and the price charged both come from calclevel times ConfigManager.getMulti(), and
 * ConfigManager.getSwitch() picks between experience levels and money through MainClass.econ. The
 * menu is recognised only by its title string, so the title built by the two open handlers must
 * match the one checked in the click handler.
 */
package me.listeners;

import java.util.Map;

import me.main.ConfigManager;
import me.main.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Has no fields: every event reads the player, the held item and ConfigManager afresh, so nothing
 * carries over between the opening of the menu and the click.
 */
public class ClickListener implements Listener{
	
	
	
	/**
	 * Handles clicks while the Handyman menu is open. The click is cancelled before any other
	 * check, so nothing can be taken from or placed in the menu, even when the clicked slot is
	 * empty. The price is computed again from the item in hand at click time and is not read from
	 * the clicked item's name.
	 */
	@EventHandler
	public void onclick(InventoryClickEvent e){
		
		Player p = (Player) e.getWhoClicked();
		
		// getInventory() is the top inventory of the open view, so this matches whenever the menu
		// is shown, including clicks in the player's own slots below it.
		if(e.getInventory().getName().equals("§6§lHandyman")){
			
			e.setCancelled(true);
			
			// Empty slots and items without meta or a display name stop here. Both items the menu
			// can hold are given a display name when it is built.
			if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()){
				
				return;
			}else{
				
				if(!e.getCurrentItem().getItemMeta().hasDisplayName()){
					
					return;
				}
				
			}
			
			// The barrier placed when calclevel returned 0 is told apart from the repair item only
			// by this exact name.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cCant Repair that item!")){
				
				
				p.sendMessage("§8[§bHandyman§8] §cYou cant repair that Item!");
				
			}else{
				
				// Example: in xp mode an enchanted diamond sword gives 4, and with a multiplier of
				// 3 the player pays 12 levels.
				int buy = calclevel(p) * ConfigManager.getMulti();
				
				buyItem(buy, p, e.getCurrentItem());
				
				
				
			}
			
			
			
		}
		
	}
	
	/**
	 * Opens the menu when a player right-clicks a villager whose name is Handyman, compared
	 * without regard to case. Cancelling the interaction stops the villager's own trade screen
	 * from opening in place of this menu.
	 */
	@EventHandler
	public void onclick(PlayerInteractEntityEvent e){
		
		Player p = e.getPlayer();
		
		if(e.getRightClicked().getType() == EntityType.VILLAGER){
			
			if(e.getRightClicked().getName().equalsIgnoreCase("Handyman")){
				
				e.setCancelled(true);
				
				// The menu has no holder. This colour-coded title is the only thing onclick uses
				// to recognise it, so both strings must stay identical.
				Inventory inv = Bukkit.createInventory(null, 9, "§6§lHandyman");
				
				// A result of zero covers three cases: the item is undamaged, its material has no
				// price, or the switch is neither value. All three show the same barrier.
				if(calclevel(p) == 0){
					
					ItemStack i1 = new ItemStack(Material.BARRIER);
					ItemMeta i1m = i1.getItemMeta();
					i1m.setDisplayName("§cCant Repair that item!");
					i1.setItemMeta(i1m);
					// Slot 4 is the middle of the nine-slot row.
					inv.setItem(4, i1);
					
				}else{
					
				// Working on a copy keeps the rename off the player's real item, which is the one
				// buyItem later repairs.
				ItemStack i1 = new ItemStack(p.getItemInHand());	
				ItemMeta i1m = i1.getItemMeta();
				
				// This branch runs only when calclevel is nonzero, and that happens only under the
				// xp or money switch, so one of the two names is always set.
				if(ConfigManager.getSwitch().equals("xp")){
				i1m.setDisplayName("§aRepair needs §8[§d" + calclevel(p) * ConfigManager.getMulti() + "§8]§a Level");	
				}else{
				if(ConfigManager.getSwitch().equals("money")){
				i1m.setDisplayName("§aRepair needs §8[§d" + calclevel(p) * ConfigManager.getMulti() + "§8]§a $");
				}
				}
				i1.setItemMeta(i1m);
				inv.setItem(4, i1);
				}
				p.openInventory(inv);
				
			}
			
		}
		
	}
	
	
	/**
	 * Opens the same menu when a player hits any entity named Handyman, not only a villager.
	 * Cancelling the damage keeps the entity unharmed. The menu-building steps repeat those of the
	 * right-click handler, so a change to the layout or the names has to be made in both.
	 */
	@EventHandler
	public void onhit(EntityDamageByEntityEvent e){
		
		if(e.getDamager() instanceof Player){
			
		Player p = (Player) e.getDamager();
		
		if(e.getEntity().getName().equalsIgnoreCase("Handyman")){
			
			e.setCancelled(true);
			
			Inventory inv = Bukkit.createInventory(null, 9, "§6§lHandyman");
			
			if(calclevel(p) == 0){
				
				ItemStack i1 = new ItemStack(Material.BARRIER);
				ItemMeta i1m = i1.getItemMeta();
				i1m.setDisplayName("§cCant Repair that item!");
				i1.setItemMeta(i1m);
				inv.setItem(4, i1);
				
			}else{
				
			ItemStack i1 = new ItemStack(p.getItemInHand());	
			ItemMeta i1m = i1.getItemMeta();
			
			if(ConfigManager.getSwitch().equals("xp")){
			i1m.setDisplayName("§aRepair needs §8[§d" + calclevel(p) * ConfigManager.getMulti() + "§8]§a Level");	
			}else{
			if(ConfigManager.getSwitch().equals("money")){
			i1m.setDisplayName("§aRepair needs §8[§d" + calclevel(p) * ConfigManager.getMulti() + "§8]§a $");
			}
			}
			i1.setItemMeta(i1m);
			inv.setItem(4, i1);
			}
			p.openInventory(inv);
			
		}
		
		}
		
	}
	
	/*
	 * Calculate Levels needed
	 */
	
	@SuppressWarnings("unused")
	private int calclevel(Player p){
		
		// Returns the price before the multiplier: zero when the item is undamaged or unpriced,
		// otherwise a figure chosen by material group, and the first group that matches wins. In
		// money mode the figure is the group's base plus its per-level price times each
		// enchantment's level. In xp mode it is a fixed count that depends only on whether the
		// item has any enchantment.
		ItemStack item = p.getItemInHand();
		
		// Only the values, which are enchantment levels, are used; they are summed over all
		// enchantments.
		Map<Enchantment, Integer> enchantments = item.getEnchantments();
		
		/*
		 * Money System
		 */
		
		if(ConfigManager.getSwitch().equals("money")){
			
			// Example: a damaged diamond sword with enchantments at levels 3 and 2 gives 6000 +
			// 3000*3 + 3000*2 = 21000 before the multiplier.
			if(item.getType().equals(Material.DIAMOND_SWORD)){
				
				int enchantmentPrice = 3000;
				int Diasword = 6000;
				int summe = Diasword;
				
				// getDurability is the damage taken, so 0 means fully repaired. Returning 0 makes
				// the menu show the barrier.
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return Diasword;
					
				}
				
				// The values array is rebuilt on every pass. Index i walks it in the map's
				// iteration order, which does not change the sum.
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     // Each level is an Integer, turned back into an int through its string form.
				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());	    
				}
					return summe;
			}
			
			if(item.getType().equals(Material.IRON_SWORD)){
				
				int enchantmentPrice = 2000;
				int Ironsword = 3000;
				int summe = Ironsword;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return Ironsword;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}
					return summe;	
			}
			
			if(item.getType().equals(Material.GOLD_SWORD)){
				
				int enchantmentPrice = 500;
				int Goldsword = 1500;
				int summe = Goldsword;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return Goldsword;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}
				 return summe;
				
			}
			
			if(item.getType().equals(Material.STONE_SWORD)){
				
				int enchantmentPrice = 500;
				int Stonesword = 1500;
				int summe = Stonesword;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					// Unenchanted stone swords return a flat 1000; enchanted ones start from 1500
					// plus 500 per level.
					return 1000;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}
				 return summe;
				
			}
			
			if(item.getType().equals(Material.WOOD_SWORD)){
				
				int enchantmentPrice = 500;
				int Woodsword = 1000;
				int summe = Woodsword;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return Woodsword;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}
				 return summe;
			}
			
			// All four leather pieces share one price line. The armour and tool groups below
			// follow the same pattern with their own figures.
			if(item.getType().equals(Material.LEATHER_HELMET) || item.getType().equals(Material.LEATHER_CHESTPLATE) || item.getType().equals(Material.LEATHER_LEGGINGS) || item.getType().equals(Material.LEATHER_BOOTS)){
				
				int enchantmentPrice = 500;
				int Leatherarmor = 1000;
				int summe = Leatherarmor;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return Leatherarmor;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}
				 return summe;
			}
			
			if(item.getType().equals(Material.GOLD_HELMET) || item.getType().equals(Material.GOLD_CHESTPLATE) || item.getType().equals(Material.GOLD_LEGGINGS) || item.getType().equals(Material.GOLD_BOOTS)){
				
				int enchantmentPrice = 2000;
				int Goldarmor = 2000;
				int summe = Goldarmor;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					// Unenchanted gold armour returns 3000; enchanted pieces start from 2000 plus
					// 2000 per level.
					return 3000;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}
				 return summe;
			}
			
			if(item.getType().equals(Material.IRON_HELMET) || item.getType().equals(Material.IRON_CHESTPLATE) || item.getType().equals(Material.IRON_LEGGINGS) || item.getType().equals(Material.IRON_BOOTS)){
				
				int enchantmentPrice = 3000;
				int Ironarmor = 5000;
				int summe = Ironarmor;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return Ironarmor;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}
				 return summe;
			}
			
			if(item.getType().equals(Material.CHAINMAIL_HELMET) || item.getType().equals(Material.CHAINMAIL_CHESTPLATE) || item.getType().equals(Material.CHAINMAIL_LEGGINGS) || item.getType().equals(Material.CHAINMAIL_BOOTS)){
				
				int enchantmentPrice = 1000;
				int Chainarmor = 3000;
				int summe = Chainarmor;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return Chainarmor;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}
				 return summe;
			}
			
			if(item.getType().equals(Material.DIAMOND_HELMET) || item.getType().equals(Material.DIAMOND_CHESTPLATE) || item.getType().equals(Material.DIAMOND_LEGGINGS) || item.getType().equals(Material.DIAMOND_BOOTS)){
				
				int enchantmentPrice = 3000;
				int Diaarmor = 4000;
				int summe = Diaarmor;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					// Unenchanted diamond armour returns 5000; enchanted pieces start from 4000
					// plus 3000 per level, so one level-one enchantment gives 7000.
					return 5000;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}

					return summe;
			}
			
			if(item.getType().equals(Material.WOOD_AXE) || item.getType().equals(Material.WOOD_HOE) || item.getType().equals(Material.WOOD_PICKAXE) || item.getType().equals(Material.WOOD_SPADE)){
				
				int enchantmentPrice = 500;
				int Woodtools = 1000;
				int summe = Woodtools;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return summe;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}

					return summe;
			}
			
			if(item.getType().equals(Material.STONE_AXE) || item.getType().equals(Material.STONE_HOE) || item.getType().equals(Material.STONE_PICKAXE) || item.getType().equals(Material.STONE_SPADE)){
				
				int enchantmentPrice = 500;
				int Stonetools = 1000;
				int summe = Stonetools;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return summe;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}

					return summe;
			}
			
			if(item.getType().equals(Material.GOLD_AXE) || item.getType().equals(Material.GOLD_HOE) || item.getType().equals(Material.GOLD_PICKAXE) || item.getType().equals(Material.GOLD_SPADE)){
				
				int enchantmentPrice = 500;
				int Goldtools = 1500;
				int summe = Goldtools;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return summe;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}

					return summe;
			}
			
			if(item.getType().equals(Material.IRON_AXE) || item.getType().equals(Material.IRON_HOE) || item.getType().equals(Material.IRON_PICKAXE) || item.getType().equals(Material.IRON_SPADE)){
				
				int enchantmentPrice = 1000;
				int Irontools = 2000;
				int summe = Irontools;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return summe;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}

					return summe;
				
			}
			
			if(item.getType().equals(Material.DIAMOND_AXE) || item.getType().equals(Material.DIAMOND_HOE) || item.getType().equals(Material.DIAMOND_PICKAXE) || item.getType().equals(Material.DIAMOND_SPADE)){
				
				int enchantmentPrice = 3000;
				int Diatools = 3000;
				int summe = Diatools;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return summe;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}

					return summe;
				
			}
			
			// Bow example: a bow with one enchantment at level 2 gives 5000 + 3000*2 = 11000.
			if(item.getType().equals(Material.BOW)){
				
				int enchantmentPrice = 3000;
				int bowprice = 5000;
				int summe = bowprice;
				
				if(item.getDurability() == 0){
					
					return 0;
					
				}
				
				if(item.getEnchantments().isEmpty()){
					
					return summe;
					
				}
				
				for(int i = 0; i < enchantments.size(); i++){

				     Object[] enchantsLevels = enchantments.values().toArray();

				     summe += enchantmentPrice*Integer.parseInt(enchantsLevels[i].toString());    
				}

					return summe;
			}
			
			
			
		}else{
		
		/*
		 * XP System
		 */
		
		if(ConfigManager.getSwitch().equals("xp")){
			
		// From here on the result is a level count: zero for an undamaged item, the first figure
		// when it is unenchanted, and the second when it has any enchantment at any level.
		if(item.getType().equals(Material.DIAMOND_SWORD)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}

			if(item.getEnchantments().isEmpty()){
				
				return 2;
				
			}else{
			
				return 4;
				
			}
			
		}
		
		if(item.getType().equals(Material.IRON_SWORD)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}

			if(item.getEnchantments().isEmpty()){
				
				return 2;
				
			}else{
			
				return 3;
				
			}
			
		}
		
		if(item.getType().equals(Material.GOLD_SWORD)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		if(item.getType().equals(Material.STONE_SWORD)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
				return 2;
				
			}
			
		}
		
		if(item.getType().equals(Material.WOOD_SWORD)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			// Wooden swords cost one level whether or not they are enchanted.
			return 1;
			
			}
			
		}
		
		
		if(item.getType().equals(Material.LEATHER_HELMET) || item.getType().equals(Material.LEATHER_CHESTPLATE) || item.getType().equals(Material.LEATHER_LEGGINGS) || item.getType().equals(Material.LEATHER_BOOTS)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 1;
			
			}
			
		}
		
		if(item.getType().equals(Material.GOLD_HELMET) || item.getType().equals(Material.GOLD_CHESTPLATE) || item.getType().equals(Material.GOLD_LEGGINGS) || item.getType().equals(Material.GOLD_BOOTS)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		if(item.getType().equals(Material.IRON_HELMET) || item.getType().equals(Material.IRON_CHESTPLATE) || item.getType().equals(Material.IRON_LEGGINGS) || item.getType().equals(Material.IRON_BOOTS)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 2;
				
			}else{
			
			return 3;
			
			}
			
		}
		
		if(item.getType().equals(Material.CHAINMAIL_HELMET) || item.getType().equals(Material.CHAINMAIL_CHESTPLATE) || item.getType().equals(Material.CHAINMAIL_LEGGINGS) || item.getType().equals(Material.CHAINMAIL_BOOTS)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		if(item.getType().equals(Material.DIAMOND_HELMET) || item.getType().equals(Material.DIAMOND_CHESTPLATE) || item.getType().equals(Material.DIAMOND_LEGGINGS) || item.getType().equals(Material.DIAMOND_BOOTS)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 2;
				
			}else{
			
			return 4;
			
			}
			
		}
		
		if(item.getType().equals(Material.WOOD_AXE) || item.getType().equals(Material.WOOD_HOE) || item.getType().equals(Material.WOOD_PICKAXE) || item.getType().equals(Material.WOOD_SPADE)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		if(item.getType().equals(Material.STONE_AXE) || item.getType().equals(Material.STONE_HOE) || item.getType().equals(Material.STONE_PICKAXE) || item.getType().equals(Material.STONE_SPADE)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		if(item.getType().equals(Material.GOLD_AXE) || item.getType().equals(Material.GOLD_HOE) || item.getType().equals(Material.GOLD_PICKAXE) || item.getType().equals(Material.GOLD_SPADE)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		if(item.getType().equals(Material.IRON_AXE) || item.getType().equals(Material.IRON_HOE) || item.getType().equals(Material.IRON_PICKAXE) || item.getType().equals(Material.IRON_SPADE)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		if(item.getType().equals(Material.DIAMOND_AXE) || item.getType().equals(Material.DIAMOND_HOE) || item.getType().equals(Material.DIAMOND_PICKAXE) || item.getType().equals(Material.DIAMOND_SPADE)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		if(item.getType().equals(Material.BOW)){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 1;
				
			}else{
			
			return 2;
			
			}
			
		}
		
		// Catches any other material that can take damage. It sits last so that the named groups
		// above match first. The money branch has no such catch-all, so in money mode these items
		// get the barrier.
		if(item.getType().getMaxDurability() > 0){
			
			if(item.getDurability() == 0){
				
				return 0;
				
			}
			
			if(item.getEnchantments().isEmpty()){
				
				return 2;
				
			}else{
			
			return 3;
			
			}
			
		}
		
		
		
			
		}
		
	}
		
		// This is reached for any money-mode material not listed above, any xp-mode material that
		// takes no damage, or when the switch is neither "money" nor "xp". Zero is the same value an
		// undamaged item gets, so the menu shows the barrier.
		return 0; //Precheck if item is repairable
		
	}
	
	
	/*
	 * After Choosing item 
	 * buying here
	 */
	
	private void buyItem(int amount, Player p, ItemStack itemtorep){
		
		// Both the price and this check use whatever is in hand at click time, so the two always
		// refer to the same item.
		if(p.getItemInHand().getDurability() == 0){
			
		p.sendMessage("§8[§bHandyman§8] §cItem has full durability!");	
			
		}else{
		
		// When the switch is neither xp nor money, nothing happens here. The menu would have shown
		// the barrier in that case anyway.
		if(ConfigManager.getSwitch().equals("xp")){ //Check if using xp or money repairing
			
		// The levels are taken first, then the damage is reset to 0 and the menu closes. A failed
		// payment leaves the menu open for another try.
		if(p.getLevel() >= amount){
			
			p.setLevel(p.getLevel() - amount);
			p.getItemInHand().setDurability((short) 0);
			p.sendMessage("§8[§bHandyman§8] §aYou repaired the item in your hand!");
			p.closeInventory();
						
		}else{
			
			// Example: with a price of 6 and 2 levels, the message asks for 4 more levels.
			int diff = amount - p.getLevel();
			p.sendMessage("§8[§bHandyman§8] §cYou need " + diff + " more Levels to repair that Item!");
			
		}
			
		}else{
			
		if(ConfigManager.getSwitch().equals("money")){	
		
		// The balance is a double, while the price is an int.
		double money = MainClass.econ.getBalance(p);	
			
		if(money >= amount){
			
			MainClass.econ.withdrawPlayer(p, amount);
			p.getItemInHand().setDurability((short) 0);
			p.sendMessage("§8[§bHandyman§8] §aYou repaired the item in your hand!");
			p.closeInventory();
			
		}else{
			
			// The cast truncates: a price of 5000 with a balance of 1234.56 reports 3765.
			int diff = (int) (amount - money);
			p.sendMessage("§8[§bHandyman§8] §cYou need " + diff + " more money to repair that Item!");
				
		}	
		
		}
		
		}
		}
		
	}
}
