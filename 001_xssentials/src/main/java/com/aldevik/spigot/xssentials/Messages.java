/*
 * Enum of message keys, each constant naming an entry under "Messages." in the "messages"
 * configuration. getMessage reads that text, replaces {servername} and translates '&' colour
 * codes. The richer overloads then fill {player}, {label} and indexed {0}, {1} arguments in that
 * order, and finally apply PlaceholderAPI placeholders for players when that plugin is enabled.
 * The sendMessage overloads build the text this way and send it to the sender.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.methods.Configurations;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public enum Messages
{
	//General Command Messages
	MessageOfTheDay,
	PluginEnable,
	PluginDisable,
	JoinMessage,
	LeaveMessage,
	Permissions,
	NotEnoughArguments,
	DeathMessage,
	InvalidUsage,
	InvalidPlayer,
	InvalidWorld,
	PlayerOnlyCommand,
	
	//Time Command Messages
	TimeGet,
	TimeUsage,
	TimeUsageSet,
	TimeUsageAdd,
	TimeUsageConsole,
	TimeSuccessSet,
	TimeSuccessAdd,
	TimeSuccessSetWorld,
	TimeSuccessAddWorld,
	
	//Teleportation Command Messages
	TeleportTo,
	TeleportToUsage,
	TeleportConsoleUsage,
	TeleportHereUsage,
	TeleportHere,
	TeleportFromTo,
	TeleportFromToFailFrom,
	TeleportFromToFailTo,
	TeleportFailToFail,
	TeleportAskUsage,
	TeleportAsk,
	TeleportAskReceiver,
	TeleportAskHereUsage,
	TeleportAskHere,
	TeleportAskHereReceiver,
	TeleportToSender,
	TeleportToReceiver,
	TeleportFromSender,
	TeleportFromReceiver,
	
	//Gamemode Command Messages
	GamemodeUsage,
	GamemodeChange,
	GamemodeChangeOther,
	
	//Player Health & Feed Command Messages
	Heal,
	HealUsage,
	HealOthers,
	Feed,
	FeedUsage,
	FeedOthers,
	
	//Spawn Command Messages
	SpawnUsage,
	SpawnTP,
	SpawnTPOther,
	SpawnNotSet,
	SpawnSet,
	
	//Miscellaneaous Command Messages
	Hat,
	HatNoItemInHand,
	MessageReceive,
	MessageSend,
	MessageUsage,
	MessageNoReply,
	Seen,
	SeenUsage,
	Me,
	MeUsage,
	ChatColor,
	ChatColorUsage,
	ChatColorTooBig,
	
	//Player Customization Command Messages
	Nick,
	NickOther,
	NickUsage,
	FlyEnable,
	FlyDisable,
	FlyUsage,
	God,
	GodEnable,
	GodDisable,
	GodEnableOther,
	GodDisableOther,
	GodUsage,
	
	//Broadcast Command Messages
	Broadcast,
	BroadcastUsage,
	
	//Warp Command Messages
	Warp,
	WarpUsage,
	WarpOther,
	WarpSet,
	WarpTP,
	WarpListFormat,
	WarpList,
	WarpSetUsage,
	WarpDelete,
	WarpUnDelete,
	WarpDoesNotExit,
	
	//Prefix Command Messages
	PrefixUsage,
	PrefixGroupUsage,
	PrefixSet,
	PrefixSetOther,
	PrefixGroupSet,
	
	//Suffix Command Messages
	SuffixUsage,
	SuffixGroupUsage,
	SuffixSet,
	SuffixSetOther,
	SuffixGroupSet,
	
	//Player Group Command Messages
	GroupUsage,
	GroupSet,
	GroupSetOther,
	GroupList,
	
	//Player Chat Command Messages
	GroupFormat,
	ChatClear,
	
	//Economy Command Messages
	EconomyUsage,
	BalanceSelf,
	BalanceOther,
	BalanceSet,
	BalanceUsage,
	BalanceReset,
	InsufficientFunds,
	EconomySet,
	EconomyClear,
	EconomyReset,
	EconomyTake,
	EconomyAdd,
	
	//AFK Command Messages
	AFKUsage,
	AFK,
	AFKOther,
	AFKMention,
	AFKBack,
	
	//Mentions Command Messages
	Mentions,
	MentionsNumber,
	MentionsFormat,
	MentionsClear,
	
	//Group Chat Command Messages
	GroupChatUsage,
	GroupChatJoinUsage,
	GroupChatDoesNotExist,
	GroupChatAlreadyInGroup,
	GroupChatJoinGroup,
	GroupChatCreateUsage,
	GroupChatAlreadyExists,
	GroupChatCreate,
	GroupChatEnable,
	GroupChatDisable,
	
	//Sudo Command Messages
	SudoUsage,
	Sudo,
	
	//Clear Inventory Command Messages
	ClearInventory,
	ClearInventoryOther,
	ClearInventoryUsage,
	
	//Vanish Command Messages
	VanishPlayer,
	UnVanishPlayer,
	VanishUsage,
	UnVanishPlayerFromOther,
	UnVanishPlayerOther,
	VanishPlayerFromOther,
	VanishPlayerOther,
	
	//Moderation Command Messages
	BanMessage,
	BanNotify,
	UnBanNotify,
	UnBanUsage,
	BanUsage,
	BanDefaultMessage,
	KickDefaultMessage,
	KickNotify,
	KickUsage,
	KickMessage,
	WarnMessage,
	WarnNotify,
	WarnUsage,
	WarnDefaultMessage,
	DefaultReason,
	MuteMessage,
	MuteDefaultMessage,
	MuteCannotChat,
	NotMuted,
	UnMuteSuccessPlayer,
	UnMuteSuccess,
	UnMuteUsage,
	
	//Miscellaneous Commands Messages
	WorkbenchUsage,
	DisposeOpenOther,
	DisposeOpen,
	DisposeUsage,
	
	//Experience Command Messages
	EXPUsage,
	EXP,
	
	//Home Command Messages
	HomeSet,
	HomeSetUsage,
	HomeListFormat,
	HomeList,
	HomeTeleport,
	HomeTeleportUsage,
	NoHomes,
	
	//Fly Speed Command Messages
	SpeedUsage,
	SpeedChange,
	SpeedChangeOther,
	end,
	
	//PayWall Command Messages
	PaidCommand;
	
	//This will take a string of args, and turn it into a Single String
	public static String setMessageFromArgs(String[] args)
	{
		// Joins the arguments with a space after each one, so {"a", "b"} gives "a b " with a
		// trailing space, and an empty array gives "".
		String message = "";
		for (int i = 0; i < args.length; i++)
		{
			message= message + args[i] + " ";
		}
		return message;
	}
		
	public static void sendMessage(Messages message, CommandSender sender, Command command, String label, String[] args)
	{
		sender.sendMessage(getMessage(message, sender, command, label, args));
	}

	public static void sendMessage(Messages message, CommandSender sender, String label, String[] args)
	{
		sender.sendMessage(getMessage(message, sender, null, label, args));
	}
	
	public static void sendMessage(Messages message, CommandSender sender, String label)
	{
		sender.sendMessage(getMessage(message, sender, null, label));
	}

	public static void sendMessage(Messages message, CommandSender sender)
	{
		sender.sendMessage(getMessage(message, sender));
	}

	public static String getMessage(Messages message, CommandSender sender, Command command, String label)
	{
		// No argument substitution happens here, so any {0}-style placeholders in the text stay
		// literal.
		String text = getMessage(message, sender);
		text = setLabel(text, label);
		return text;
	}

	public static String getMessage(Messages message, CommandSender sender, Command command, String label, String[] args)
	{
		// The label is filled before the arguments. With label "tp" and args {"Alex"}, "{label}
		// {0}" becomes "tp Alex"; a "{0}" inside the label would also be replaced by args[0].
		String text = getMessage(message, sender);
		text = setLabel(text, label);
		text = setArgs(text, args);
		return text;
	}

	
	public static String getMessage(Messages message, CommandSender sender)
	{
		// Each constant needs an entry in the messages configuration; a missing key yields null,
		// and the replace in setColors then throws NullPointerException.
		String text = getConfigMessage(message);
		text = setColors(text);
		text = setSender(text, sender);
		// Only players get PlaceholderAPI substitution, since setPlaceholders takes a Player.
		// Checking that the plugin is enabled first keeps PlaceholderAPI from being called on
		// servers without it.
		if (sender instanceof Player)
			if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
				return PlaceholderAPI.setPlaceholders((Player) sender, text);
		return text;
	}

	public static String getMessage(Messages message)
	{
		// Without a sender, {player}, {label} and argument placeholders are left in the text.
		String text = getConfigMessage(message);
		text = setColors(text);
		return text;
	}
	
	public static String setSender(String message, CommandSender sender)
	{
		// String.replace swaps every occurrence, so a message can mention {player} several times.
		return message.replace("{player}", sender.getName());
	}
	
	public static String setSender(String message, String sender)
	{
		return message.replace("{player}", sender);
	}
	
	public static String setColors(String message)
	{
		String text = message.replace("{servername}", Bukkit.getServerName());
		// The server name is inserted before translation, so '&' codes inside it are converted
		// too; for example "&aHi" becomes green "Hi".
		return org.bukkit.ChatColor.translateAlternateColorCodes('&', text);
	}
	
	public static String setLabel(String message, String label)
	{
		// A null label makes String.replace throw NullPointerException, so callers must pass a
		// non-null label.
		return message.replace("{label}", label);
	}
	
	public static String setArgs(String message, String[] args)
	{
		for (int i = 0; i < args.length; i++)
		{
			// Replaces indices in order: "{0} paid {1}" with {"Alex", "5"} gives "Alex paid 5".
			// Placeholders past args.length stay literal, and a "{1}" inside args[0] gets replaced
			// by args[1] on the next pass.
			message = message.replace("{" + i + "}", args[i]);
		}
		return message;
	}
	
	private static String getConfigMessage(Messages message)
	{
		// The enum's name forms the path, so TimeGet reads "Messages.TimeGet".
		return Configurations.getConfig("messages").getString("Messages." + message.toString());
	}
}
