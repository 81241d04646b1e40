/*
 * Looks up a message text in the plugin config at "Messages." plus the enum constant's name, turns
 * each & into the section sign, and fills the placeholders {label}, {sender} and {0}, {1}, and so
 * on from the call's arguments. messageConsole sends the same text to the server console.
 */
package com.aldevik.spigot.xssentials;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Locale {

    public enum messages {
        InvalidPlayer, PlayerNotOnline, StartUp, PluginEnable, PluginDisable, NotEnoughArguments, InvalidUsage, InvalidWorld,
        Permissions, ConvertFail, TimeUsage, TimeUsageSet, TimeUsageAdd, TimeSuccessAdd, TimeSuccessSet, TimeGet, TimeUsageConsole,
        Teleport, TeleportUsage, TeleportTo, TeleportHere, TeleportToUsage, TeleportHereUsage, TeleportConsoleUsage,
        TeleportFromTo, TeleportFromToFailFrom, TeleportFromToFailTo,
        Gamemode, GamemodeChange, GamemodeUsage
    }

    static Xssentials main = Xssentials.getPlugin(Xssentials.class);

    public static String message(Enum message, CommandSender sender, String label, String[] args) {
        String path = "Messages.General.InvalidPath";
        path = "Messages." + message.toString();
        // The constant's name must exist as a string key under Messages in the config for this
        // lookup to yield text.
        String output = main.getConfig().getString(path).replaceAll("&", "\u00a7");
        // Each substitution sits in its own try, so a null label, sender or args skips only that
        // placeholder. With args ["Steve"], "{0} healed" becomes "Steve healed".
        try { output = output.replace("{label}", label); } catch (Exception e) { }
        try { output = output.replace("{sender}", sender.getName()); } catch (Exception e) { }
        try { for (int i = 0; i < args.length; i++) {
            output = output.replace("{" + i + "}", args[i]);
        } } catch (Exception e) { }
        return output;
    }

    public static void messageConsole(Enum message, CommandSender sender, String label, String[] args) {
        Bukkit.getConsoleSender().sendMessage(message(message, sender, label, args));
    }
}
