// Bukkit API stand-in: the server. It loads plugin.yml's main class and reads console lines: join PLAYER WORLD [PERMISSION...],
// give|hold PLAYER MATERIAL AMOUNT [DATA], click PLAYER TARGET, inv PLAYER, as PLAYER COMMAND [ARGS...], COMMAND [ARGS...], stop.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this class is also the console sender and runs a
 * fake game from text lines.
 */
public class Server implements CommandSender {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, Object> description;
	private final JavaPlugin plugin;

	public Server() throws Exception {
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public void sendMessage(String message) { System.out.println(message); }
	public boolean hasPermission(String permission) { return true; }

	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], new World(words[2]), Arrays.asList(words).subList(3, words.length)));
			break;
		case "give":
			player.getInventory().addItem(stack(words));
			break;
		case "hold":
			player.setItemInHand(stack(words));
			break;
		case "click":
			// The event fires at once, and a name that never joined gives a null player or target.
			pluginManager.callEvent(new PlayerInteractEntityEvent(player, players.get(words[2])));
			break;
		case "inv":
			System.out.println(words[1] + ": hand " + player.getItemInHand() + ", inventory " + player.getInventory());
			break;
		case "as":
			command(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		default:
			command(this, words);
		}
	}

	private void command(CommandSender sender, String[] words) {
		if (((Map<?, ?>) description.get("commands")).containsKey(words[0])) {
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command: " + words[0]);
		}
	}

	private static ItemStack stack(String[] words) {
		return new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3]), Byte.parseByte(words.length > 4 ? words[4] : "0"));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.console(line);
		}
		server.plugin.onDisable();
	}
}
