// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player, online or not. What a player is sent is printed as "[name] text". The UUID is derived
 * from the name, so it is the same every time the player joins.
 */
public class Player implements Entity, OfflinePlayer, InventoryHolder {
	private final Server server;
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions = new HashSet<>();
	private final Set<String> hidden = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private String displayName;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20;
	private int fireTicks;
	private boolean flying;
	private boolean allowFlight;
	private float flySpeed = 0.1f;
	private float walkSpeed = 0.2f;
	private int level;
	private float exp;
	private int totalExperience;
	private Inventory openInventory;
	private boolean op;
	private boolean canPickupItems = true;
	private final Collection<PotionEffect> potionEffects = new ArrayList<>();

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.displayName = name;
		this.location = server.getWorlds().get(0).getSpawnLocation();
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Server getServer() {
		return server;
	}

	public boolean isOnline() {
		return server.isOnline(this);
	}

	public Player getPlayer() {
		return isOnline() ? this : null;
	}

	public void sendMessage(String message) {
		if (isOnline()) {
			server.print(name, message);
		}
	}

	public void kickPlayer(String message) {
		server.printRaw(name + " was kicked: " + message);
		server.quit(this);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	/** Grants a permission node, as a permissions plug-in would. */
	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	/**
	 * True for granted nodes and for nodes whose plugin.yml default is true; ops also have every
	 * other node but those declared with default false.
	 */
	public boolean hasPermission(String node) {
		String declared = server.getPermissionDefault(node);
		// A "not op" default counts as op-only here; Bukkit gives such nodes to non-ops only.
		return permissions.contains(node.toLowerCase()) || "true".equals(declared) || (op && !"false".equals(declared));
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		// Always succeeds and fires no PlayerTeleportEvent here, unlike Bukkit.
		location = to.clone();
		return true;
	}

	public boolean teleport(Entity to) {
		return teleport(to.getLocation());
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is kept here; Bukkit throws IllegalArgumentException outside zero to max
		// health.
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public boolean isFlying() {
		return flying;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		if (!flight) {
			flying = false;
		}
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float value) {
		// Any value is kept here; Bukkit throws IllegalArgumentException outside -1 to 1.
		flySpeed = value;
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float value) {
		walkSpeed = value;
	}

	public int getLevel() {
		return level;
	}

	public float getExp() {
		return exp;
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	/** Points needed to go from the current level to the next. */
	public int getExpToLevel() {
		return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
	}

	/** Adds experience points, going up levels as the points fill them. */
	public void giveExp(int amount) {
		totalExperience += amount;
		float points = exp * getExpToLevel() + amount;
		while (points >= getExpToLevel()) {
			points -= getExpToLevel();
			level++;
		}
		exp = points / getExpToLevel();
	}

	public void giveExpLevels(int amount) {
		level = Math.max(0, level + amount);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory shown to the player besides their own, or null when none is open. */
	public Inventory getOpenInventory() {
		// Bukkit never gives null here; it returns a view of the player's own inventory.
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	/** Opens a crafting grid: nine slots and the result. */
	public Inventory openWorkbench(Location location, boolean force) {
		// Location and force are ignored; without force, Bukkit needs a crafting table there and
		// else returns null.
		openInventory(new Inventory(this, 10, "Crafting"));
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public void setCanPickupItems(boolean pickup) {
		canPickupItems = pickup;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(potionEffects);
	}

	public void removePotionEffect(PotionEffectType type) {
		potionEffects.removeIf(effect -> effect.getType() == type);
	}

	/** Sounds are only heard in a game client; the console shows none. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player.getName());
	}

	/** A player is never hidden from themselves. */
	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player.getName());
		}
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getName());
	}
}
