package com.aldevik.spigot.xssentials.commands;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/**
 * Maps a typed command label to the name of the command it stands for, so that CommandHandler
 * finds its class: the "xssentials:" namespace is dropped, case is ignored, and each alias
 * declared in plugin.yml gives its command's name. Any other label is returned unchanged.
 */
public class CommandHandlerGetAlternative {
	/**
	 * This map is static and filled only by the constructor. Until an instance is built, getAlt
	 * returns every label unchanged. If two commands share an alias, the later one wins.
	 */
	private static HashMap<String, String> alternatives = new HashMap<String, String>();

	public CommandHandlerGetAlternative(Plugin plugin) {
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			Object aliases = command.getValue().get("aliases");
			// plugin.yml may give aliases either as a list or as a single value.
			if (aliases instanceof List) {
				for (Object alias : (List<?>) aliases) {
					alternatives.put(alias.toString().toLowerCase(), command.getKey());
				}
			} else if (aliases != null) {
				alternatives.put(aliases.toString().toLowerCase(), command.getKey());
			}
		}
	}

	public static String getAlt(String label) {
		// Lowercasing comes first, so "XSSENTIALS:Home" becomes "home". Alias keys are stored
		// lowercased to match this.
		label = label.toLowerCase().replace("xssentials:", "");
		return alternatives.getOrDefault(label, label);
	}
}
