/*
 * Turns each enum constant into a permission node and checks players against it. The node text is
 * read from the "permissions" configuration under the constant's name and joined to the text
 * stored under PermissionPrefix. setDefaultPermissions writes a default node for every key that is
 * still unset and then saves permissions.yml to the plugin's data folder. It should run before any
 * lookup: FileConfiguration.getString returns null for an unset key, and the node would then
 * contain the text "null". The getPermission overloads all call Player.hasPermission; only the two
 * without a boolean send the Messages.Permissions message when the check fails.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Each constant's toString, which is its declared name because it is not overridden, is the key
 * looked up in permissions.yml, so renaming a constant orphans its stored node.
 */
public enum Permissions
{
	SilentJoin,
	SilentQuit,
	
	/**
	 * Not a permission of its own; its value is the prefix joined to every other node,
	 * "xssentials." by default.
	 */
	PermissionPrefix,
	
	Teleport,
	TeleportHere,
	TeleportTo,
	TeleportAsk,
	TeleportAskHere,
	Time,
	TimeAdd,
	TimeSet,
	TimeAddWorld,
	TimeSetWorld,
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
	Spawn,
	SpawnOthers,
	SpawnTP,
	SpawnSet,
	Heal,
	HealOthers,
	Feed,
	FeedOthers,
	Hat,
	Message,
	Seen,
	Me,
	ChatColor,
	Nick,
	NickOther,
	God,
	GodOther,
	Fly,
	FlyOther,
	Broadcast,
	
	Warp,
	WarpOther,
	WarpSet,
	WarpUnDelete,
	WarpDelete,
	
	Speed,
	SpeedFly,
	SpeedWalk,
	SpeedFlyOther,
	SpeedWalkOther,
	SpeedOther,
	
	Help,
	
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
	
	ClearInventory,
	ClearInventoryOther,
	
	BypassSpawnLogin,
	
	Economy,
	BalanceSelf,
	BalanceOther,
	
	GroupChat,
	GroupChatCanCreate,
	GroupChatCanKick,
	GroupChatCanCreatePrivate,
	GroupChatCanCreatePublic,
	GroupChatToggle,
	
	Sudo,
	
	HomeSet,
	HomeTeleport,
	Workbench,
	WorkbenchOther,
	
	BanManagerBanNotify,
	BanManagerBan,
	BanManagerBanPrevent,
	BanManagerUnBanNotify,
	BanManagerKick,
	BanManagerKickNotify,
	BanManagerKickPrevent,
	BanManagerUnBan,
	BanManagerWarn,
	BanManagerWarnNotify,
	BanManagerWarnPrevent,
	BanManagerMuteNotify,
	BanManagerMute,
	BanManagerMutePrevent,
	BanManagerUnMute,
	BanManagerUnMuteNotify,
	
	DisposeOther,
	Dispose,
	
	EXP,
	EXPModify,
	
	AFK,
	AFKOther,
	
	Vanish,
	VanishSee,
	VanishOther,
	VanishOnJoin,
	
	/**
	 * Has no default below, so its second half resolves to the text "null" unless the key is set
	 * in permissions.yml.
	 */
	end;
	
	/**
	 * Captured once, when the enum class is initialised, and read by getPermissionString for every
	 * lookup afterwards.
	 */
	private static final FileConfiguration permissions = Configurations.getConfig("permissions");
	
	/**
	 * Checks the given text as a complete node, with no prefix added and no message sent on
	 * refusal.
	 */
	public static boolean getPermission(Player player, String permission)
	{
		if(player.hasPermission(permission))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Builds the node twice, once for the check and once for the message, so both show the same
	 * text. When the check fails, the player is sent Messages.Permissions with that node as the
	 * only entry in the argument array.
	 */
	public static boolean getPermission(Player player, Permissions permission)
	{
		if(player.hasPermission(getPermissionString(permission)))
		{
			return true;
		}
		else
		{
			String[] args = {getPermissionString(permission)};
			
			Messages.sendMessage(Messages.Permissions, player, null, "", args);
			
			return false;
		}
	}
	
	/**
	 * The checked node is the constant's full node plus a dot and the lowercased sub-part. For
	 * example, Warp with "Spawn" and the default entries gives
	 * "xssentials.warp.teleport.self.spawn". A refusal reports that full text.
	 */
	public static boolean getPermission(Player player, Permissions permission, String subPermission)
	{
		if(player.hasPermission(getSubPermissionString(permission, subPermission)))
		{
			return true;
		}
		else
		{
			String[] args = {getSubPermissionString(permission, subPermission)};
			
			Messages.sendMessage(Messages.Permissions, player, null, "", args);
			
			return false;
		}
	}
	
	/**
	 * Same check as the two-argument form, but a refused player gets no message; the result is
	 * just the hasPermission value.
	 */
	public static boolean getPermission(Player player, Permissions permission, boolean sendMessage)
	{
		if(player.hasPermission(getPermissionString(permission)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Silent sub-permission check: it builds the same node as the three-argument form but sends
	 * nothing when the check fails.
	 */
	public static boolean getPermission(Player player, Permissions permission, String subPermission, boolean sendMessage)
	{
		if(player.hasPermission(getSubPermissionString(permission, subPermission)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Plain concatenation with no separator. The prefix must therefore end with its own dot:
	 * "xssentials." + "afk.self" gives "xssentials.afk.self". If either key is unset, its part
	 * becomes "null".
	 */
	public static String getPermissionString(Permissions permission)
	{
		return permissions.getString("PermissionPrefix") + permissions.getString(permission.toString());
	}
	
	/**
	 * Only the sub-part is lowercased; the prefix and the stored node keep whatever case
	 * permissions.yml holds. A null subPermission throws here.
	 */
	public static String getSubPermissionString(Permissions permission, String subPermission)
	{
		return getPermissionString(permission) + "." + subPermission.toLowerCase();
	}
	
	/**
	 * Writes the default only when the key has no string value, so nodes an admin has edited in
	 * permissions.yml are kept across restarts. A key whose value is not a string also reads as
	 * null and is overwritten.
	 */
	private static void checkPermissionExistance(Permissions permission, String node)
	{
		if(Configurations.getConfig("permissions").getString(permission.toString()) == null)
		{
			Configurations.getConfig("permissions").set(permission.toString(), node);
		}
	}
	
	/**
	 * Fills in every missing node and then saves the file; an existing key is never changed. The
	 * constant "end" gets no default here.
	 */
	public static void setDefaultPermissions()
	{
		// The default prefix ends with a dot because getPermissionString adds no separator between
		// the prefix and the node.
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
		checkPermissionExistance(BanManagerMute, "banmanager.mute");
		checkPermissionExistance(BanManagerMuteNotify, "banmanager.mute.notify");
		checkPermissionExistance(BanManagerMutePrevent, "NotImplementedYet");
		checkPermissionExistance(BanManagerUnBan, "banmanager.unban");
		checkPermissionExistance(BanManagerUnBanNotify, "banmanager.unban.notify");
		checkPermissionExistance(BanManagerUnMute, "banmanager.unmute");
		checkPermissionExistance(BanManagerUnMuteNotify, "banmanager.unmute.notify");
		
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
		checkPermissionExistance(FlyOther, "fly.other");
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
		checkPermissionExistance(SilentJoin, "join.silent");
		checkPermissionExistance(SilentQuit, "quit.silent");
		checkPermissionExistance(Spawn, "spawn.self");
		checkPermissionExistance(SpawnOthers, "spawn.other");
		// SpawnTP shares the "spawn.self" node with Spawn, so a player holding one passes checks
		// for both.
		checkPermissionExistance(SpawnTP, "spawn.self");
		checkPermissionExistance(SpawnSet, "spawn.set");
		checkPermissionExistance(Speed, "speed");
		// SpeedOther defaults to the same "speed" node as Speed rather than a separate ".other"
		// node.
		checkPermissionExistance(SpeedOther, "speed");
		checkPermissionExistance(SpeedFly, "speed.fly.self");
		checkPermissionExistance(SpeedFlyOther, "speed.fly.other");
		checkPermissionExistance(SpeedWalk, "speed.walk");
		checkPermissionExistance(SpeedWalkOther, "speed.walk.other");
		checkPermissionExistance(Suffix, "chat.player.suffix");
		checkPermissionExistance(SuffixGroupSet, "chat.group.suffix");
		checkPermissionExistance(SuffixSet, "chat.player.suffix");
		checkPermissionExistance(SuffixSetOther, "chat.player.suffix.other");
		// Teleport and TeleportTo both default to "teleport.to", so granting that node allows
		// both.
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
		checkPermissionExistance(VanishOnJoin, "vanish.onjoin");
		// Warp and WarpOther differ only in their last segment, self versus other, under
		// "warp.teleport".
		checkPermissionExistance(Warp, "warp.teleport.self");
		checkPermissionExistance(WarpDelete, "warp.delete");
		checkPermissionExistance(WarpUnDelete, "warp.delete.undo");
		checkPermissionExistance(WarpSet, "warp.set");
		checkPermissionExistance(WarpOther, "warp.teleport.other");
		checkPermissionExistance(Workbench, "workbench.self");
		checkPermissionExistance(WorkbenchOther, "workbench.self.other");
		
		// Looks up the running plugin instance only to get its data folder, which is where
		// permissions.yml is written.
		Xssentials main = Xssentials.getPlugin(Xssentials.class);
		
		try
		{
			// A failed save is only printed and the defaults stay in memory only.
			Configurations.getConfig("permissions").save(new File (main.getDataFolder() + File.separator + "permissions.yml"));
		}
		catch (IOException e) 
		{	
			e.printStackTrace();
		}
	}
}
