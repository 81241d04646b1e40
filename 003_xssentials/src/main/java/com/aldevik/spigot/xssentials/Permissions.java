/*
 * Maps each constant to a permission node stored in permissions.yml and checks players against it.
 * A node is built from the PermissionPrefix entry followed by the constant's own entry, and
 * optionally a lowercased sub-node, and is then passed to Bukkit's hasPermission.
 * setDefaultPermissions fills in only the keys that are missing, so edits server owners make to
 * the file are kept. The checks read the file through a field captured at class load, while the
 * defaults are written through Configurations on each call.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.methods.Configurations;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Constant names are the keys in permissions.yml. PermissionPrefix is a key too, but it holds the
 * text placed in front of every other node rather than a permission of its own.
 */
public enum Permissions {
	
	PermissionPrefix,
	
	// teleports
	Teleport,
	TeleportHere,
	TeleportTo,
	TeleportAsk,
	TeleportAskHere,
	
	// Time
	Time,
	TimeAdd,
	TimeSet,
	TimeAddWorld,
	TimeSetWorld,
	
	// Gameode
	Gamemode,
	GamemodeCreative,
	GamemodeSurvival,
	GamemodeAdventure,
	GamemodeSpectator,
	GamemodeOthers,
	GamemodeCreativeOther,
	GamemodeSurvivalOther,
	GamemodeAdventureOther,
	GamemodeSpectatorOther,
	
	// Spawn
	Spawn,
	SpawnOthers,
	SpawnTP,
	SpawnSet,
	
	// Heal, Feed
	Heal,
	HealOthers,
	Feed,
	FeedOthers,
	
	// Hat
	Hat,
	
	// Message
	Message,
	
	// Seen
	Seen,
	
	// Me
	Me,
	
	// ChatColor
	ChatColor,
	
	// Nick
	Nick,
	NickOther,
	
	// Fly, God
	God,
	GodOther,
	Fly,

	// Broadcast
	Broadcast,
	
	// Warps
	Warp,
	WarpOther,
	WarpSet,
	WarpUnDelete,
	WarpDelete,
	
	// Speed
	Speed,
	SpeedFly,
	SpeedWalk,
	SpeedFlyOther,
	SpeedWalkOther,
	SpeedOther,
	
	// Help
	Help,
	
	// ChatStuff
	Prefix,
	PrefixSet,
	PrefixGroupSet,
	PrefixSetOther,
	
	Suffix,
	SuffixSet,
	SuffixGroupSet,
	SuffixSetOther,
	
	GroupSet,
	
	ChatClear,
	ChatClearExcempt,
	
	// Clear Inventory
	ClearInventory,
	ClearInventoryOther,
	
	// On Spawn Login Teleport
	BypassSpawnLogin,
	
	// Economy
	Economy,
	BalanceSelf,
	BalanceOther,
	
	// Group Chat
	GroupChat,
	GroupChatCanCreate,
	GroupChatCanKick,
	GroupChatCanCreatePrivate,
	GroupChatCanCreatePublic,
	GroupChatToggle,
	
	// sudo
	Sudo,
	
	// Homes
	HomeSet,
	HomeTeleport,
	
	// Workbench
	Workbench,
	WorkbenchOther,
	
	// BanManager
	BanManagerBanNotify,
	BanManagerBan,
	BanManagerBanPrevent,
	BanManagerUnBanNotify,
	BanManagerUnBan,
	BanManagerKick,
	BanManagerKickNotify,
	BanManagerKickPrevent,
	BanManagerWarn,
	BanManagerWarnNotify,
	BanManagerWarnPrevent,
	
	// Dispose
	DisposeOther,
	Dispose,
	
	// Exp
	EXP,
	EXPModify,
	
	// AFK
	AFK,
	AFKOther,
	
	// Vanish
	Vanish,
	VanishSee,
	VanishOther,

end;
	
	/**
	 * Read once when the enum class initialises; every node built by getPermissionString comes
	 * from this object.
	 */
	private static final FileConfiguration permissions = Configurations.getConfig("permissions");
		
	private static String getPermissionString(Permissions permission) {
		// With the defaults, AFK gives "xssentials." + "afk.self" = "xssentials.afk.self". The
		// prefix default ends in a dot, so entries must not start with one. A key absent from the
		// file is joined as the text null, giving a node such as xssentials.null.
		return permissions.getString("PermissionPrefix") + permissions.getString(permission.toString());
	}
	
	private static String getSubPermissionString(Permissions permission, String subPermission) {
		// Adds a dot and the lowercased sub-node: Gamemode with "Creative" gives
		// xssentials.gamemode.creative under the defaults.
		return getPermissionString(permission) + "." + subPermission.toLowerCase();
	}

	/**
	 * The result is exactly player.hasPermission for the node built from the prefix and this
	 * constant's entry.
	 */
	public static boolean getPermission(Player player, Permissions permission) {
		if (player.hasPermission(getPermissionString(permission))) {
			return true;
		}			
		return false;
	}
	
	/**
	 * Checks only the sub-node built by getSubPermissionString, not the parent node; a caller that
	 * wants to accept either must call both overloads.
	 */
	public static boolean getPermission(Player player, Permissions permission, String subPermission) {
		if (player.hasPermission(getSubPermissionString(permission, subPermission))) {
			return true;
		}			
		return false;
	}
	
	/**
	 * Takes a complete node and adds no prefix, so the caller passes the full string, for example
	 * xssentials.afk.self.
	 */
	public static boolean getPermission(Player player, String permission) {
		if (player.hasPermission(permission)) {
			return true;
		}			
		return false;
	}
	
	// Writes the default node only when the permission is missing from the file.
	private static void checkPermissionExistance(Permissions permission, String node) {
		
		// Only a null lookup counts as missing, so a key that is present with any value, even an
		// empty one, is left as the owner set it. The change is made in memory;
		// Configurations.saveAllConfigs writes it out, and Xssentials runs that every 6000 ticks
		// and on disable.
		if (Configurations.getConfig("permissions").getString(permission.toString()) == null) {
			Configurations.getConfig("permissions").set(permission.toString(), node);
		}
		
	}
	
	/**
	 * Writes a default for each constant that has no entry yet, and repeated calls leave present
	 * keys untouched. Several constants share a default: Teleport and TeleportTo get teleport.to,
	 * Spawn and SpawnTP get spawn.self, Speed and SpeedOther get speed, Prefix and PrefixSet get
	 * chat.player.prefix, and Suffix and SuffixSet get chat.player.suffix. One granted node
	 * therefore satisfies both checks until the file gives them different values.
	 */
	public static void setDefaultPermissions() {
		
		// The prefix is joined in front of every entry below, so changing it in the file moves all
		// nodes at once.
		checkPermissionExistance(PermissionPrefix, "xssentials.");
		
		checkPermissionExistance(AFK, "afk.self");
		checkPermissionExistance(AFKOther, "afk.other");
		
		checkPermissionExistance(BanManagerBan, "banmanager.ban");
		checkPermissionExistance(BanManagerBanNotify, "banmanager.ban.notify");
		checkPermissionExistance(BanManagerBanPrevent, "NotImplementedYet");
		checkPermissionExistance(BanManagerKick, "banmanager.kick");
		checkPermissionExistance(BanManagerKickNotify, "banmanager.kick.notify");
		checkPermissionExistance(BanManagerKickPrevent, "NotImplementedYet");
		checkPermissionExistance(BanManagerWarn, "banmanager.warn");
		checkPermissionExistance(BanManagerWarnNotify, "banmanager.warn.notify");
		checkPermissionExistance(BanManagerWarnPrevent, "NotImplementedYet");
		checkPermissionExistance(BanManagerUnBan, "banmanager.unban");
		checkPermissionExistance(BanManagerUnBanNotify, "banmanager.unban.notify");
		
		checkPermissionExistance(BalanceOther, "balance.other");
		checkPermissionExistance(BalanceSelf, "balance.self");
		
		checkPermissionExistance(Broadcast, "broadcast");
		
		checkPermissionExistance(ChatClear, "chat.clear");
		checkPermissionExistance(ChatClearExcempt, "bypass.chat.clear");
		
		checkPermissionExistance(BypassSpawnLogin, "bypass.spawn.onlogin");
		
		checkPermissionExistance(ChatColor, "chat.color");
		
		checkPermissionExistance(ClearInventory, "clearinventory.self");
		checkPermissionExistance(ClearInventoryOther, "clearinventory.other");
		
		checkPermissionExistance(Dispose, "dispose.self");
		checkPermissionExistance(DisposeOther, "dispose.other");
		
		checkPermissionExistance(Economy, "economy.change");
		
		checkPermissionExistance(EXP, "experience.see");
		checkPermissionExistance(EXPModify, "experience.modify");
		
		checkPermissionExistance(Feed, "feed.self");
		checkPermissionExistance(FeedOthers, "feed.other");
		
		checkPermissionExistance(Fly, "fly.self");
		
		// Gamemode has its own base node, and getSubPermissionString on it with a mode name such
		// as "Creative" builds gamemode.creative, the same string as the GamemodeCreative default
		// below.
		checkPermissionExistance(Gamemode, "gamemode");
		checkPermissionExistance(GamemodeAdventure, "gamemode.adventure");
		checkPermissionExistance(GamemodeAdventureOther, "gamemode.adventure.other");
		checkPermissionExistance(GamemodeCreative, "gamemode.creative");
		checkPermissionExistance(GamemodeCreativeOther, "gamemode.creative.other");
		checkPermissionExistance(GamemodeOthers, "gamemode.other");
		checkPermissionExistance(GamemodeSpectator, "gamemode.spectator");
		checkPermissionExistance(GamemodeSpectatorOther, "gamemode.spectator.other");
		checkPermissionExistance(GamemodeSurvival, "gamemode.survival");
		checkPermissionExistance(GamemodeSurvivalOther, "gamemode.survival.other");
		
		checkPermissionExistance(God, "god.self");
		checkPermissionExistance(GodOther, "god.other");
		
		checkPermissionExistance(GroupSet, "group.set");
		
		checkPermissionExistance(GroupChat, "groupchat");
		checkPermissionExistance(GroupChatCanCreate, "groupchat.create");
		checkPermissionExistance(GroupChatCanCreatePrivate, "groupchat.create.private");
		checkPermissionExistance(GroupChatCanCreatePublic, "groupchat.create.public");
		checkPermissionExistance(GroupChatCanKick, "groupchat.kick");
		checkPermissionExistance(GroupChatToggle, "groupchat.toggle");
		
		checkPermissionExistance(Hat, "hat.self");
		
		checkPermissionExistance(HomeSet, "homes.set");
		checkPermissionExistance(HomeTeleport, "homes.teleport");
		
		checkPermissionExistance(Heal, "heal.self");
		checkPermissionExistance(HealOthers, "heal.other");
		
		checkPermissionExistance(Help, "help");
		
		checkPermissionExistance(Me, "action.me");
		
		checkPermissionExistance(Message, "message");
		
		checkPermissionExistance(Nick, "nick.self");
		checkPermissionExistance(NickOther, "nick.other");
		
		checkPermissionExistance(Prefix, "chat.player.prefix");
		checkPermissionExistance(PrefixGroupSet, "chat.group.prefix");
		checkPermissionExistance(PrefixSet, "chat.player.prefix");
		checkPermissionExistance(PrefixSetOther, "chat.player.prefix.other");
		
		checkPermissionExistance(Sudo, "sudo");
		
		checkPermissionExistance(Seen, "seen");
		
		checkPermissionExistance(Spawn, "spawn.self");
		checkPermissionExistance(SpawnOthers, "spawn.other");
		checkPermissionExistance(SpawnTP, "spawn.self");
		checkPermissionExistance(SpawnSet, "spawn.set");
		
		checkPermissionExistance(Speed, "speed");
		checkPermissionExistance(SpeedOther, "speed");
		checkPermissionExistance(SpeedFly, "speed.fly.self");
		checkPermissionExistance(SpeedFlyOther, "speed.fly.other");
		checkPermissionExistance(SpeedWalk, "speed.walk");
		checkPermissionExistance(SpeedWalkOther, "speed.walk.other");
		
		checkPermissionExistance(Suffix, "chat.player.suffix");
		checkPermissionExistance(SuffixGroupSet, "chat.group.suffix");
		checkPermissionExistance(SuffixSet, "chat.player.suffix");
		checkPermissionExistance(SuffixSetOther, "chat.player.suffix.other");
		
		checkPermissionExistance(Teleport, "teleport.to");
		checkPermissionExistance(TeleportTo, "teleport.to");
		checkPermissionExistance(TeleportAsk, "teleport.ask");
		checkPermissionExistance(TeleportAskHere, "teleport.ask.here");
		checkPermissionExistance(TeleportHere, "teleport.here");

		checkPermissionExistance(Time, "time");
		checkPermissionExistance(TimeAdd, "time.add");
		checkPermissionExistance(TimeAddWorld, "time.add.world");
		checkPermissionExistance(TimeSet, "time.set");
		checkPermissionExistance(TimeSetWorld, "time.set.world");
		
		checkPermissionExistance(Vanish, "vanish.self");
		checkPermissionExistance(VanishSee, "vanish.see");
		checkPermissionExistance(VanishOther, "vanish.other");
		
		checkPermissionExistance(Warp, "warp.teleport.self");
		checkPermissionExistance(WarpDelete, "warp.delete");
		checkPermissionExistance(WarpUnDelete, "warp.delete.undo");
		checkPermissionExistance(WarpSet, "warp.set");
		checkPermissionExistance(WarpOther, "warp.teleport.other");
		
		checkPermissionExistance(Workbench, "workbench.self");
		checkPermissionExistance(WorkbenchOther, "workbench.self.other");
		
	}
	
}
