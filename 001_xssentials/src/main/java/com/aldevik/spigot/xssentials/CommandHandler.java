/*
 * Routes plugin commands to their implementations by comparing the lowercased alias the sender
 * typed against a fixed chain of string checks. Most branches pass sender, command, label and args
 * unchanged to a static method in the commands package. Shortcut aliases such as day, night and
 * gmc to gmsp instead build a new argument array and reuse a general handler, so that handler sees
 * the same input as if the long form had been typed. The class holds no state, and each call
 * stands on its own.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.commands.CommandAFK;
import com.aldevik.spigot.xssentials.commands.CommandBanManager;
import com.aldevik.spigot.xssentials.commands.CommandBroadcast;
import com.aldevik.spigot.xssentials.commands.CommandChat;
import com.aldevik.spigot.xssentials.commands.CommandChatColor;
import com.aldevik.spigot.xssentials.commands.CommandClearInventory;
import com.aldevik.spigot.xssentials.commands.CommandCraft;
import com.aldevik.spigot.xssentials.commands.CommandDispose;
import com.aldevik.spigot.xssentials.commands.CommandEXP;
import com.aldevik.spigot.xssentials.commands.CommandEconomy;
import com.aldevik.spigot.xssentials.commands.CommandFly;
import com.aldevik.spigot.xssentials.commands.CommandGamemode;
import com.aldevik.spigot.xssentials.commands.CommandGive;
import com.aldevik.spigot.xssentials.commands.CommandGod;
import com.aldevik.spigot.xssentials.commands.CommandGroup;
import com.aldevik.spigot.xssentials.commands.CommandGroupChat;
import com.aldevik.spigot.xssentials.commands.CommandHat;
import com.aldevik.spigot.xssentials.commands.CommandHeal;
import com.aldevik.spigot.xssentials.commands.CommandHelp;
import com.aldevik.spigot.xssentials.commands.CommandHome;
import com.aldevik.spigot.xssentials.commands.CommandMe;
import com.aldevik.spigot.xssentials.commands.CommandMentions;
import com.aldevik.spigot.xssentials.commands.CommandMessage;
import com.aldevik.spigot.xssentials.commands.CommandNick;
import com.aldevik.spigot.xssentials.commands.CommandPrefixSuffix;
import com.aldevik.spigot.xssentials.commands.CommandPrivateVault;
import com.aldevik.spigot.xssentials.commands.CommandSeen;
import com.aldevik.spigot.xssentials.commands.CommandSpawn;
import com.aldevik.spigot.xssentials.commands.CommandSpeed;
import com.aldevik.spigot.xssentials.commands.CommandSudo;
import com.aldevik.spigot.xssentials.commands.CommandTeleport;
import com.aldevik.spigot.xssentials.commands.CommandTime;
import com.aldevik.spigot.xssentials.commands.CommandVanish;
import com.aldevik.spigot.xssentials.commands.CommandWarp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler {
	/**
	 * Takes the alias as typed, which may carry the plugin namespace prefix, and args as the words
	 * after it, which may be empty. The method returns nothing, so the caller learns nothing about
	 * whether the command succeeded.
	 */
	public static void commandHandler(CommandSender sender, Command command, String label, String[] args) {
		// Assigned only in the shortcut branches that rewrite the arguments.
		String[] forwardedArgs;
		// Normalises the alias so both forms reach the same branch: "xssentials:heal" becomes
		// "heal", and "Heal" becomes "heal". The prefix is removed before lowercasing, so it is
		// stripped only when it is typed in lowercase.
		label = label.replace("xssentials:", "").toLowerCase();
		Player player = null;
		// player stays null for console and other non-player senders, so only a branch that has
		// already checked the sender may use it, as the hat branch does.
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		Xssentials main = Xssentials.getPlugin(Xssentials.class);
//HATS
		if (label.equals("hat")) {
			// CommandHat.hat takes a Player, so non-players get the PlayerOnlyCommand message
			// instead of being passed a null.
			if (sender instanceof Player) {
				CommandHat.hat(player);
			} else {
				Messages.sendMessage(Messages.PlayerOnlyCommand, sender, command, label, args);
			}
		} else if (label.equals("heal")) {
			CommandHeal.commandHeal(sender, command, label, args);
		} else if (label.equals("homes") || label.equals("home")) {
			CommandHome.commandHome(sender, command, label, args);
		} else if (label.equals("sethomes") || label.equals("sethome")) {
			CommandHome.commandSetHome(sender, command, label, args);
		} else if (label.equals("time")) {
			// Receives the time arguments exactly as typed. The day and night branches below reuse
			// this method with fixed arguments.
			CommandTime.time(sender, command, label, args);
		} else if (label.equals("day")) {
			// Acts as if "/time set 1000" had been typed, though the label passed on is still
			// "day". Any arguments the sender added are dropped.
			forwardedArgs = new String[] { "set", "1000" };
			CommandTime.time(sender, command, label, forwardedArgs);
		} else if (label.equals("night")) {
			// Same rewrite as day, with 13000 as the set value.
			forwardedArgs = new String[] { "set", "13000" };
			CommandTime.time(sender, command, label, forwardedArgs);
		} else if (label.equals("gamemode") || label.equals("gm")) {
			// Both aliases expect the mode as args[0]. The short forms below insert it on the
			// sender's behalf.
			CommandGamemode.commandGamemode(sender, command, label, args);
		} else if (label.equals("gmc")) {
			// Puts the mode name in front so CommandGamemode sees the long form. For example, /gmc
			// Steve becomes ["creative", "Steve"] and a bare /gmc becomes ["creative"]. The array
			// is one longer than args, so no argument is lost.
			forwardedArgs = new String[args.length + 1];
			forwardedArgs[0] = "creative";
			// Copies args shifted right by one: args[0] lands in forwardedArgs[1].
			for (int i = 1; i < forwardedArgs.length; i++) {
				forwardedArgs[i] = args[i - 1];
			}
			CommandGamemode.commandGamemode(sender, command, label, forwardedArgs);
		} else if (label.equals("gms")) {
			// Same shift as gmc, with survival as the first argument.
			forwardedArgs = new String[args.length + 1];
			forwardedArgs[0] = "survival";
			for (int i = 1; i < forwardedArgs.length; i++) {
				forwardedArgs[i] = args[i - 1];
			}
			CommandGamemode.commandGamemode(sender, command, label, forwardedArgs);
		} else if (label.equals("gma")) {
			// Same shift as gmc, with adventure as the first argument.
			forwardedArgs = new String[args.length + 1];
			forwardedArgs[0] = "adventure";
			for (int i = 1; i < forwardedArgs.length; i++) {
				forwardedArgs[i] = args[i - 1];
			}
			CommandGamemode.commandGamemode(sender, command, label, forwardedArgs);
		} else if (label.equals("gmsp")) {
			// Same shift as gmc. The mode word placed first is the literal on the next line.
			forwardedArgs = new String[args.length + 1];
			forwardedArgs[0] = "specrator";
			for (int i = 1; i < forwardedArgs.length; i++) {
				forwardedArgs[i] = args[i - 1];
			}
			CommandGamemode.commandGamemode(sender, command, label, forwardedArgs);
		} else if (label.equals("teleport") || label.equals("tp")) {
			// teleport/tp and teleporthere/tphere reach different CommandTeleport methods with the
			// same arguments, so which one runs depends only on the alias typed.
			CommandTeleport.commandTeleportTo(sender, command, label, args);
		} else if (label.equals("teleporthere") || label.equals("tphere")) {
			CommandTeleport.commandTeleportHere(sender, command, label, args);
		} else if (label.equals("spawn")) {
			CommandSpawn.commandSpawn(sender, command, label, args);
		} else if (label.equals("setspawn")) {
			CommandSpawn.commandSetSpawn(sender, command, label, args);
		} else if (label.equals("feed") || label.equals("eat") || label.equals("hunger")) {
			// feed, eat and hunger all reach CommandHeal.feed, an entry point separate from heal.
			CommandHeal.feed(sender, command, label, args);
		} else if (label.equals("message") || label.equals("msg") || label.equals("m") || label.equals("whisper")
				|| label.equals("tell")) {
			CommandMessage.commandMessage(sender, command, label, args);
		} else if (label.equals("reply") || label.equals("r")) {
			// reply and r go to a CommandMessage method separate from the one the message aliases
			// use.
			CommandMessage.commandReply(sender, command, label, args);
		} else if (label.equals("seen")) {
			CommandSeen.seen(sender, command, label, args);
		} else if (label.equals("me")) {
			CommandMe.commandMe(sender, command, label, args);
		} else if (label.equals("chatcolor") || label.equals("chatc") || label.equals("ccolor") || label.equals("cc")) {
			CommandChatColor.commandChatColor(sender, command, label, args);
		} else if (label.equals("displayname") || label.equals("dname") || label.equals("nick")
				|| label.equals("nicknane")) {
			CommandNick.commandNickname(sender, command, label, args);
		} else if (label.equals("fly")) {
			CommandFly.fly(sender, command, label, args);
		} else if (label.equals("god")) {
			CommandGod.commandGod(sender, command, label, args);
		} else if (label.equals("broadcast") || label.equals("bcast") || label.equals("broadc") || label.equals("bc")) {
			CommandBroadcast.commandBroadcast(sender, command, label, args);
		} else if (label.equals("setwarp")) {
			// setwarp, delwarp, undelwarp and warp/warps each map to their own CommandWarp method
			// with unchanged arguments.
			CommandWarp.commandSetWarp(sender, command, label, args);
		} else if (label.equals("delwarp")) {
			CommandWarp.commandDeleteWarp(sender, command, label, args);
		} else if (label.equals("undelwarp")) {
			CommandWarp.commandUnDeleteWarp(sender, command, label, args);
		} else if (label.equals("warp") || label.equals("warps")) {
			CommandWarp.commandWarp(sender, command, label, args);
		} else if (label.equals("speed")) {
			CommandSpeed.speed(sender, command, label, args);
		} else if (label.equals("help") || label.equals("ehelp") || label.equals("helppage")) {
			CommandHelp.commandHelp(sender, command, label, args);
		} else if (label.equals("prefix")) {
			CommandPrefixSuffix.prefix(sender, command, label, args);
		} else if (label.equals("suffix")) {
			CommandPrefixSuffix.suffix(sender, command, label, args);
		} else if (label.equals("tpa")) {
			// tpa and tpahere reuse CommandTeleport but call methods separate from those used by
			// tp and tphere.
			CommandTeleport.commandTeleportAsk(sender, command, label, args);
		} else if (label.equals("tpahere")) {
			CommandTeleport.teleportHereAsk(sender, command, label, args);
		} else if (label.equals("chatclear") || label.equals("clearchat")) {
			CommandChat.commandClearChat(sender, command, label, args);
		} else if (label.equals("eco") || label.equals("economy")) {
			CommandEconomy.commandEconomy(sender, command, label, args);
		} else if (label.equals("ment") || label.equals("mentions") || label.equals("mention")) {
			CommandMentions.commandMentions(sender, command, label, args);
		} else if (label.equals("afk") || label.equals("awayfromkeyboard") || label.equals("away")) {
			CommandAFK.commandAFK(sender, command, label, args);
		} else if (label.equals("sudo")) {
			CommandSudo.commandSudo(sender, command, label, args);
		} else if (label.equals("ci") || label.equals("clearinventory") || label.equals("clear")) {
			// Each alias must match the whole label, so "clear" here cannot collide with
			// "chatclear" or "clearchat" above.
			CommandClearInventory.commandClearInventory(sender, command, label, args);
		} else if (label.equals("v") || label.equals("vanish") || label.equals("hide")) {
			CommandVanish.commandVanish(sender, command, label, args);
			// BAN MANAGER: ban / unban / warn / kick
		} else if (label.equals("ban")) {
			CommandBanManager.commandBan(sender, command, label, args);
		} else if (label.equals("kick")) {
			CommandBanManager.commandKick(sender, command, label, args);
		} else if (label.equals("warn")) {
			CommandBanManager.commandWarn(sender, command, label, args);
		} else if (label.equals("unban")) {
			CommandBanManager.commandUnBan(sender, command, label, args);
		} else if (label.equals("group") || label.equals("groups")) {
			CommandGroup.commandGroup(sender, command, label, args);
		} else if (label.equals("workbench") || label.equals("craft") || label.equals("crafting")) {
			CommandCraft.commandCraft(sender, command, label, args);
		} else if (label.equals("privatevault") || label.equals("pv") || label.equals("private")) {
			CommandPrivateVault.commandPrivateVault(sender, command, label, args);
		} else if (label.equals("trash") || label.equals("dispose")) {
			CommandDispose.commandDispose(sender, command, label, args);
		} else if (label.equals("give") || label.equals("dispose")) {
			CommandGive.commandGive(sender, command, label, args);
		} else if (label.equals("exp") || label.equals("xp")) {
			CommandEXP.commandEXP(sender, command, label, args);
		} else if (label.equals("groupchat") || label.equals("gc")) {
			// The chain ends without an else, so a label not listed above does nothing and sends
			// no reply.
			CommandGroupChat.commandGroupChat(sender, command, label, args);
		}
	}
}
