// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: it hands YAML on to SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

/** A configuration kept as YAML. */
public class YamlConfiguration extends FileConfiguration {
	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
	}

	public String saveToString() {
		Map<String, Object> values = toMap();
		return values.isEmpty() ? "" : yaml().dump(values);
	}

	public void loadFromString(String contents) {
		map.clear();
		Object root = yaml().load(contents);
		// A top level that is not a map leaves this empty here; Bukkit throws
		// InvalidConfigurationException.
		if (root instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) root).entrySet()) {
				set(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
	}

	/** An absent or unreadable file gives an empty configuration, as the server does. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				config.load(file);
			} catch (IOException | RuntimeException e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}
}
