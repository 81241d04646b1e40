// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.potion;

/** A kind of potion effect, known by name. */
public enum PotionEffectType {
	SPEED, SLOW, REGENERATION, POISON, NIGHT_VISION, INVISIBILITY;

	public static PotionEffectType getByName(String name) {
		try {
			return valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
