// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A configuration node held in memory: values and child sections by key, in insertion order. */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof MemorySection) {
				for (String child : ((MemorySection) entry.getValue()).getKeys(true)) {
					keys.add(entry.getKey() + "." + child);
				}
			}
		}
		return keys;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * This stub keeps no defaults, so isSet is the same as contains; in Bukkit, contains also
	 * counts values from the defaults while isSet does not.
	 */
	public boolean isSet(String path) {
		return contains(path);
	}

	public Object get(String path) {
		return get(path, null);
	}

	public Object get(String path, Object def) {
		if (path.isEmpty()) {
			return this;
		}
		MemorySection section = this;
		String[] keys = path.split("\\.", -1);
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.map.get(keys[i]);
			if (!(child instanceof MemorySection)) {
				return def;
			}
			section = (MemorySection) child;
		}
		Object value = section.map.get(keys[keys.length - 1]);
		return value == null ? def : value;
	}

	/** A null value removes the key; a Map value becomes a section. */
	public void set(String path, Object value) {
		// An empty path is stored under the key "" here, while Bukkit rejects an empty path with
		// an exception.
		MemorySection section = this;
		String[] keys = path.split("\\.", -1);
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.map.get(keys[i]);
			if (!(child instanceof MemorySection)) {
				if (value == null) {
					return;
				}
				child = new MemorySection();
				section.map.put(keys[i], child);
			}
			section = (MemorySection) child;
		}
		String key = keys[keys.length - 1];
		if (value == null) {
			section.map.remove(key);
		} else if (value instanceof Map) {
			MemorySection child = new MemorySection();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				child.set(String.valueOf(entry.getKey()), entry.getValue());
			}
			section.map.put(key, child);
		} else if (value instanceof Object[]) {
			section.map.put(key, new ArrayList<>(List.of((Object[]) value)));
		} else {
			section.map.put(key, value);
		}
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null || value instanceof MemorySection ? def : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/**
	 * Every non-null item becomes its toString here; Bukkit keeps only strings and primitive
	 * wrappers, such as numbers and booleans, and skips other items.
	 */
	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object item : list) {
				if (item != null) {
					strings.add(item.toString());
				}
			}
		}
		return strings;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof MemorySection ? (ConfigurationSection) value : null;
	}

	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<>());
		return getConfigurationSection(path);
	}

	/** This section as plain nested maps, the form SnakeYAML writes. */
	protected Map<String, Object> toMap() {
		Map<String, Object> plain = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			plain.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
		}
		return plain;
	}
}
