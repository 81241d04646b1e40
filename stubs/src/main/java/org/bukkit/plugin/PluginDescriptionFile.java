// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * What a plugin.yml declares: name, main class, version, commands and permissions. It is read as
 * plain YAML, so permission nodes keep their dots.
 */
public class PluginDescriptionFile {
	private final Map<?, ?> yml;

	public PluginDescriptionFile(String pluginYml) {
		yml = new Yaml(new SafeConstructor(new LoaderOptions())).load(pluginYml);
	}

	/**
	 * A missing name gives "null" here, while Bukkit rejects such a plugin.yml on reading.
	 */
	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	/** Each command name with its properties (aliases, description, usage). */
	public Map<String, Map<String, Object>> getCommands() {
		return sections("commands");
	}

	/** Each permission node with its properties (default, description). */
	public Map<String, Map<String, Object>> getPermissions() {
		return sections("permissions");
	}

	private Map<String, Map<String, Object>> sections(String key) {
		Map<String, Map<String, Object>> sections = new LinkedHashMap<>();
		if (yml.get(key) instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) yml.get(key)).entrySet()) {
				Map<String, Object> properties = new LinkedHashMap<>();
				if (entry.getValue() instanceof Map) {
					for (Map.Entry<?, ?> property : ((Map<?, ?>) entry.getValue()).entrySet()) {
						properties.put(String.valueOf(property.getKey()), property.getValue());
					}
				}
				sections.put(String.valueOf(entry.getKey()), properties);
			}
		}
		return sections;
	}
}
