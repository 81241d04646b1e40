/*
 * Resolves chat text for each constant from the messages configuration and sends it to command
 * senders. Text is looked up under Messages.<constant name> and then passes through a fixed chain.
 * First come {servername} and & colour codes, then {player} from the sender, then PlaceholderAPI
 * expansion for players when that plugin is enabled. For command calls, {label} and the numbered
 * {0}, {1} argument slots are filled last. Every method is static, so callers pick the overload
 * that matches the placeholders they can fill.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.methods.Configurations;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * The constant name is the exact config key: JoinMessage is read from Messages.JoinMessage, so
 * renaming a constant needs the same rename in messages.yml.
 */
public enum Messages {
	
	// Many messages can be configured to do themselves magic like {label} (Cammand) / {player} (play who may be or the player who trigered the message)
	// {0}, {1}, {2}, etc
	
   // MOTD and Join and Leave 
   MessageOfTheDay,
   PluginEnable,
   PluginDisable,
   JoinMessage,
   LeaveMessage,
   
   // General messages
   Permissions,
   NotEnoughArguments,
   DeathMessage,
   InvalidUsage,
   InvalidPlayer,
   InvalidWorld,
   PlayerOnlyCommand,
   
	// Time
   TimeGet,
   TimeUsage,
   TimeUsageSet,
   TimeUsageAdd,
   TimeUsageConsole,
   TimeSuccessSet,
   TimeSuccessAdd,
   TimeSuccessSetWorld,
   TimeSuccessAddWorld,
   
   // Teleportations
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
   
   // Gamemode
   GamemodeUsage,
   GamemodeChange,
   GamemodeChangeOther,
  
   // Heal and Feed
   Heal,
   HealUsage,
   HealOthers,
   Feed,
   FeedUsage,
   FeedOthers,
   
   // spawn
   SpawnUsage,
   SpawnTP,
   SpawnTPOther,
   SpawnNotSet,
   SpawnSet,
   
   // Hat 
   Hat,
   HatNoItemInHand,
   
   // Message
   MessageReceive,
   MessageSend,
   MessageUsage,
   MessageNoReply,
   
   // Seen
   Seen,
   SeenUsage,
   
   // Me
   Me,
   MeUsage,
   
   // ChatColor
   ChatColor,
   ChatColorUsage,
   ChatColorTooBig,
   
   // Nick
   Nick,
   NickOther,
   NickUsage,
   
   // Fly
   FlyEnable,
   FlyDisable,
   
   // GodMode
   God,
   GodEnable,
   GodDisable,
   GodEnableOther,
   GodDisableOther,
   GodUsage,
   
   // Broadcast
   Broadcast,
   BroadcastUsage,
   
   // Warps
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
   
   // Prefix Suffix Group
   PrefixUsage,
   PrefixGroupUsage,
   PrefixSet,
   PrefixSetOther,
   PrefixGroupSet,
   SuffixUsage,
   SuffixGroupUsage,
   SuffixSet,
   SuffixSetOther,
   SuffixGroupSet,
   GroupUsage,
   GroupSet,
   GroupSetOther,
   GroupList,
   GroupFormat,
   
   // ChatLog
   ChatClear,
   
   // Economy
   EconomyUsage,
   BalanceSelf,
   BalanceOther,
   BalanceUsage,
   BalanceReset,
   InsufficientFunds,
   
   // AFK
   AFKUsage,
   AFK,
   AFKOther,
   AFKMention,
   AFKBack,
   
   // Mentions
   Mentions,
   MentionsNumber,
   MentionsFormat,
   
   // GroupChat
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
   
   // sudo
   SudoUsage,
   Sudo,
   
   // clearInventory
   ClearInventory,
   ClearInventoryOther, 
   ClearInventoryUsage,
   
   // Vanish
   VanishPlayer,
   UnVanishPlayer,
   VanishUsage,
   
   // Banmanager
   BanMessage,
   BanNotify,
   UnBanNotify,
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
   
   // WorkbenchUsage
   WorkbenchUsage,
   
   // Dispose
   DisposeOpenOther,
   DisposeOpen,
   DisposeUsage,
   
   // Experience
   EXPUsage,
   EXP,
   
   // Homes
   HomeSet,
   HomeSetUsage,
   HomeListFormat,
   HomeList,
   HomeTeleport,
   HomeTeleportUsage,
   
   end,
   
   // Paid commands
   PaidCommand;
   
	/**
	 * Fetched once when the enum class is first loaded; the methods below read messages.yml
	 * through Configurations on every call instead.
	 */
	private static final FileConfiguration config = Configurations.getConfig("config");	
   
   /**
    * Joins the arguments with a space after each, so {"hi","all"} gives "hi all " with a trailing
    * space, and an empty array gives an empty string.
    */
   public static String setMessageFromArgs(String[] args) {
	   String message = "";
	   for (int i = 0; i < args.length; i++) {
	   	message += args[i] + " ";
	   }
	   return message;
   }

	// Sends the configured message to the sender.
	public static void sendMessage(Messages message, CommandSender sender, Command command, String label,
	      String[] args) {
		sender.sendMessage(getMessage(message, sender, command, label, args));
	}

	/**
	 * Fills only {servername}, colours, {player} and PlaceholderAPI values; {label} and {0}-style
	 * slots stay in the text as written.
	 */
	public static void sendMessage(Messages message, CommandSender sender) {
		sender.sendMessage(getMessage(message, sender));
	}
	
	public static String getMessage(Messages message, CommandSender sender, Command command, String label,
	      String[] args) {
		// Arguments are substituted last, after {player} and PlaceholderAPI, so argument text is
		// sent as typed and is never expanded as a placeholder.
		String text = getMessage(message, sender);
		text = setLabel(text, label);
		text = setArgs(text, args);
	   return text;
	}
	
	public static String getMessage(Messages message, CommandSender sender) {
		String text = getConfigMessage(message);
		text = setColors(text);
		text = setSender(text, sender);
		// Console and other non-player senders skip PlaceholderAPI, whose expansion takes a
		// Player; the enabled check keeps the call off servers that lack the plugin.
		if (sender instanceof Player) {
			if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
				return PlaceholderAPI.setPlaceholders((Player) sender, text);
			}
		}
	   return text;
	}
	
	/**
	 * For use where there is no sender: {player} and every other slot remain unreplaced.
	 */
	public static String getMessage(Messages message) {
		String text = getConfigMessage(message);
		text = setColors(text);
	   return text;
	}
	
	public static String setSender(String message, CommandSender sender) {
		return message.replace("{player}", sender.getName());
	}
	
	public static String setSender(String message, String sender) {
		return message.replace("{player}", sender);
	}
	
	public static String setColors(String message) {
		// {servername} is replaced before translation, so & codes inside the server name are
		// turned into colours as well.
		String text = message.replace("{servername}", Bukkit.getServerName());
		return org.bukkit.ChatColor.translateAlternateColorCodes( '&', text);
	}
	
	public static String setLabel(String message, String label) {
		return message.replace("{label}", label);
	}
	
	/**
	 * Slot i takes args[i], so with args {"Steve","world"} the text "{0} in {1}" becomes "Steve in
	 * world"; slots past the array length stay as written. Replacement runs in index order, so if
	 * args[0] itself contains "{1}", that text is replaced by args[1] when index 1 is reached.
	 */
	public static String setArgs(String message, String[] args) {
		for (int i = 0; i < args.length; i++) {
			message = message.replace("{" + i + "}", args[i]);
		}
	   return message;
	}
	
	private static String getConfigMessage(Messages message) {
		// Each constant needs an entry here: getString returns null for an absent key, and the
		// replace calls in setColors need a string.
		return Configurations.getConfig("messages").getString("Messages." + message.toString());
	}
	
}
