/*
 * Lets a player with the passthatitem.pass permission hand the stack they are holding to another
 * player by right-clicking them, in worlds listed in the configuration. setupConfig fills three
 * pieces of shared state from config.yml: the allowed item list, the enabled world names and the
 * Any-Block flag. It runs at enable and again on /pti reload, and the right-click handler reads
 * that state on every click. When Any-Block is false, the held item must match an "id" or
 * "id:data" entry in the list before it is added to the target's inventory.
 */
package me.apollo.passthatitem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class passthatitemmain extends JavaPlugin implements Listener{

  
public Logger log = Logger.getLogger("Minecraft");
	 
public int itemID, dataID;

public boolean anyBlock;

public String version = "0.1";

public List<String> itemIDList = new ArrayList<String>();

public List<String> worlds = new ArrayList<String>();

public String ptiChat = ChatColor.DARK_RED + "[PassThatItem] " + ChatColor.AQUA;

@Override
public void onEnable() {
	log.info("[PassThatItem] version " + version + " enabled!");

	// Register events
	getServer().getPluginManager().registerEvents(this, this);
	// Registering events before setupConfig runs leaves a short window in which the lists are
	// still empty, so clicks would find no enabled world.
	setupConfig();
}
@Override
public void onDisable() {
	log.info("[PassThatItem] version " + version + " disabled!");
}
public void setupConfig(){
	File filecheck = new File(this.getDataFolder() + File.separator + "config.yml");
	
	// On first run the bundled default config.yml is written to the data folder, and an existing
	// file is reread from disk so edits made while the server runs take effect.
	if(filecheck.exists() == false){
		
		log.info("[PassThatItem] Config not detected, loading default now");
		
		saveDefaultConfig();
		saveConfig();
		
	}
	else{
		log.info("[PassThatItem] Config detected, loading");
		reloadConfig();
		
	}
	// Each loader clears its list before refilling it, so calling setupConfig again replaces
	// earlier values instead of appending duplicates.
	loadBlockIDs();
	loadWorlds();
	loadBooleans();
	}



public boolean onCommand(CommandSender sender, Command cmd,
		String commandlabel, String[] args) {
	
	// Every path returns true, so the server never prints command usage, and any argument other
	// than a single "reload" only shows the version message.
	if(commandlabel.equalsIgnoreCase("pti")){
	  if(args.length == 0){
		  sender.sendMessage(ptiChat + " You are using PassThatItem version " + version + " by ExampleAuthor!");
		  if(sender.hasPermission("passthatitem.admin")){
			  sender.sendMessage(ptiChat + " Type /pti reload to reload the configuration file!");
		  }
		  
			return true;
	  }
	  
	  if(args.length == 1){
		 if(args[0].equalsIgnoreCase("reload")){
			setupConfig();
			sender.sendMessage(ptiChat + "Configuration File reloaded!");
		 
		 }
		 else{
			 sender.sendMessage(ptiChat + " You are using PassThatItem version " + version + " by ExampleAuthor!");
			  if(sender.hasPermission("passthatitem.admin")){
				  sender.sendMessage(ptiChat + " Type /pti reload to reload the configuration file!");
			  } 
		 }
	  }
	  
	  
	  
	  else{
		  sender.sendMessage(ptiChat + " You are using PassThatItem version " + version + " by ExampleAuthor!");
		  if(sender.hasPermission("passthatitem.admin")){
			  sender.sendMessage(ptiChat + " Type /pti reload to reload the configuration file!");
		  } 
	  }
	}
	
	return true;
}


/*************************************************************************
 *************************CONFIGURATION******************************
 *************************************************************************
 */

public void loadBlockIDs(){
	
	try{
		itemIDList.clear();
		// The list is fetched again from the configuration on each pass and for each element, and
		// an absent key yields an empty list, so nothing is added.
		for(int i = 0; i < getConfig().getStringList("Block-Item-ID").size(); i++){
			itemIDList.add(getConfig().getStringList("Block-Item-ID").get(i));
		}
	}
	catch(NullPointerException e){
		log.info("[PassThatItem] There was an error parsing the allowed block IDs.  Make sure they are properly defined");
	}
}

public void loadWorlds(){
	
	try{
		worlds.clear();
		for(int i = 0; i < getConfig().getStringList("enabled-worlds").size(); i++){
			worlds.add(getConfig().getStringList("enabled-worlds").get(i));
		}
	}
	catch(NullPointerException e){
		log.info("[PassThatItem] There was an error parsing the world list.  Please make sure it is defined");
	}
}

public void loadBooleans(){
	try{
		anyBlock = getConfig().getBoolean("Any-Block");
	}
	catch(NullPointerException e){
		log.info("[PassThatItem] There was an error loading the Any-Block boolean.  Make sure it is a valid boolean");
		
	}
}

/**
 * Splits a config entry into item id (index 0) or data value (index 1). For example, "35:14" gives
 * 35 and 14, while "35" gives 35 and 0. Any other index returns 0.
 */
public int parseID(String object, int index){
	
	if(object.contains(":")){
		String[] splitObject = object.split(":");
		if(index == 0){
			return Integer.parseInt(splitObject[0]);
		}
		else if(index == 1){
			return Integer.parseInt(splitObject[1]);
		}
	}
	
	else{
		if(index == 0){
			return Integer.parseInt(object);
		}
		else if(index == 1){
			return 0;
		}
	}
	
	return 0;
	
}

/*************************************************************************
 *********************END CONFIGURATION****************************
 *************************************************************************
 */

public boolean CheckIfEnabledWorld(World world){
	// World names match without regard to case, and an empty list makes every world disabled.
	if(this.worlds != null){
	for(int i = 0; i < worlds.size(); i++){
		String name = worlds.get(i);
		String worldname = world.getName();
		if(worldname.equalsIgnoreCase(name)){
			return true;
		}
		
		
	}
	
	}
	
	else{
		return false;
	}
	
	return false;
}



@EventHandler
public void onPlayerRightClick(PlayerInteractEntityEvent event){
	
	
	if(event.getPlayer().hasPermission("passthatitem.pass")){
	if(CheckIfEnabledWorld(event.getPlayer().getWorld())){
	
	
	// Only clicks on another player go further, and clicks on other entities are ignored silently.
	if(event.getRightClicked() instanceof Player){
		
	Player rightclicker = event.getPlayer();
	Player rightclicked = (Player) event.getRightClicked();
		
		ItemStack item = rightclicker.getItemInHand();
		
		if(item.getType() != Material.AIR){
			if(anyBlock == false){
			
		boolean permitted = false;
		for(int i = 0; i < itemIDList.size(); i++){
			
			// Both the type id and the data value must match, so the entry "35" only allows data 0
			// and not other variants of item 35.
			if(parseID(itemIDList.get(i), 0) == item.getTypeId() && parseID(itemIDList.get(i), 1) == item.getData().getData()){
				permitted = true;
				int amt = item.getAmount();
				// addItem returns the part that did not fit, keyed by argument position, so
				// summing the amounts gives the count not passed. For example, holding 64 when the
				// target has room for 40 leaves 24, and amountIGave is 40.
				HashMap<Integer, ItemStack> leftover = rightclicked.getInventory().addItem(item);
				int not = 0;
				for(Map.Entry<Integer, ItemStack> entry : leftover.entrySet()){
					not+=entry.getValue().getAmount();
				}
				
				int amountIGave = amt - not;
				// An empty leftover map means the whole stack fit. Only in that case is the
				// clicker's hand set to air.
				if(!leftover.isEmpty()){
					if(amountIGave != 0){
					rightclicker.sendMessage(ptiChat +rightclicked.getDisplayName() + " needs more inventory space!  You were only able to pass " + amountIGave + " of the " + amt + " " + item.getType().name().replaceAll("_", " ").toLowerCase() + " that you tried to pass!");
				
					}
					else{
						rightclicker.sendMessage(ptiChat +rightclicked.getDisplayName() + " does not have any open inventory slots!" );
				
					}
					
				
				}
				
				
				else{
					
					rightclicker.sendMessage(ptiChat + "You successfully passed " + rightclicked.getDisplayName() + " " + amt + " " + item.getType().name().replaceAll("_", " ").toLowerCase());
				rightclicker.setItemInHand(new ItemStack(Material.AIR));
				}
				// Pass only once per click, even if the entry is listed twice
				break;
			}
		}
		
		// The flag stays false only when no entry matched, so a matched item never also receives
		// the refusal message.
		if(!permitted){
			rightclicker.sendMessage(ptiChat + "You are not permitted to pass this block");
		}
		
			}
			else{
				// With Any-Block true the list is skipped and any held item is passed by the same
				// leftover counting as above.
				int amt = item.getAmount();
				HashMap<Integer, ItemStack> leftover = rightclicked.getInventory().addItem(item);
				int not = 0;
				for(Map.Entry<Integer, ItemStack> entry : leftover.entrySet()){
					not+=entry.getValue().getAmount();
				}
				
				int amountIGave = amt - not;
				if(!leftover.isEmpty()){
					if(amountIGave != 0){
					rightclicker.sendMessage(ptiChat +rightclicked.getDisplayName() + " needs more inventory space!  You were only able to pass " + amountIGave + " of the " + amt + " " + item.getType().name().replaceAll("_", " ").toLowerCase() + " that you tried to pass!");
				
					}
					else{
						rightclicker.sendMessage(ptiChat +rightclicked.getDisplayName() + " does not have any open inventory slots!" );
				
					}
					
				
				}
				
				
				else{
				
					
					rightclicker.sendMessage(ptiChat + "You successfully passed " + rightclicked.getDisplayName() + " " + amt + " " + item.getType().name().replaceAll("_", " ").toLowerCase());
				rightclicker.setItemInHand(new ItemStack(Material.AIR));
				}
			}
		
		
		}
		else{
			// Air in hand means nothing to pass. The message is sent regardless of the Any-Block
			// setting.
			rightclicker.sendMessage(ptiChat + " You are not holding anything");
		}
		
	}
	}

	
	
	}
	}
	
	
}
