/*
 * Handles the gamemode command through two separate entry points, commandGamemode and gamemode.
 * Both parse a mode from args[0] (a full name, a short letter or a digit 0–3), check the sender's
 * permission for that mode, call Player.setGameMode and report through Messages. With one argument
 * the sender changes its own mode; with two or more, args[1] names an online target.
 * commandGamemode reports through the setGamemode overloads, which build their own message
 * arguments with getGamemodeName, while gamemode calls gamemodeChange and passes the rewritten
 * args to Messages itself. No state is kept between calls.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGamemode {

    /**
     * Entry point that reports through the setGamemode overloads. Permission checks apply only to
     * Player senders. The console is never checked, but it cannot use the one-argument self form
     * because it has no game mode of its own.
     */
    public static void commandGamemode(CommandSender sender, Command command, String info, String[] args) {
        // With no mode given, a player lacking the base Gamemode permission gets the permission
        // message instead of the usage text, so usage is only shown to players allowed to use the
        // command.
        if (args.length == 0) {
            if (sender instanceof Player) {
                if (!Permissions.getPermission(((Player) sender), Permissions.Gamemode)) {
                    Messages.sendMessage(Messages.Permissions, sender);
                } else {
                    Messages.sendMessage(Messages.GamemodeUsage, sender);
                }
            } else {
                Messages.sendMessage(Messages.GamemodeUsage, sender);
            }
        } else {
            if (args.length == 1) {
                if (sender instanceof Player) {
                        // Each mode accepts three spellings, compared ignoring case; for example
                        // "CREATIVE", "c" and "1" all select GameMode.CREATIVE. An argument
                        // matching none of the four modes falls through every branch, and the
                        // sender gets no reply.
                        if (args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("0")) {
                            if (Permissions.getPermission(((Player) sender), Permissions.GamemodeSurvival)) {
                                // setGamemode both applies the mode and sends GamemodeChange to
                                // the sender, so no message is sent from here.
                                CommandGamemode.setGamemode(sender, GameMode.SURVIVAL);
                                // args is the caller's array, so this canonical name also replaces
                                // the typed alias on the caller's side.
                                args[0] = "Survival";
                            } else {
                                // The permission message receives args unmodified, so it sees the
                                // alias exactly as typed.
                                Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                            }
                        } else if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("1")) {
                            if (Permissions.getPermission(((Player) sender), Permissions.GamemodeCreative)) {
                                CommandGamemode.setGamemode(sender, GameMode.CREATIVE);
                                args[0] = "Creative";
                            } else {
                                Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                            }
                        } else if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("2")) {
                            if (Permissions.getPermission(((Player) sender), Permissions.GamemodeAdventure)) {
                                CommandGamemode.setGamemode(sender, GameMode.ADVENTURE);
                                args[0] = "Adventure";
                            } else {
                                Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                            }
                        } else if (args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp") || args[0].equalsIgnoreCase("3")) {
                            if (Permissions.getPermission(((Player) sender), Permissions.GamemodeSpectator)) {
                                CommandGamemode.setGamemode(sender, GameMode.SPECTATOR);
                                args[0] = "Specrator";
                            } else {
                                Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                            }
                        }
                } else {
                    // The console has no game mode to change, so a one-argument call from it only
                    // gets the usage text.
                    Messages.sendMessage(Messages.GamemodeUsage, sender);
                }
            } else {
                // With two or more arguments, args[1] is the target and anything after it is
                // ignored. If no online player matches, the method returns without a reply.
                if (Bukkit.getPlayer(args[1]) != null) {
                    Player playerToChange = Bukkit.getPlayer(args[1]);

                    if (args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("0")) {
                        // Only Player senders are checked against the per-mode Other permission;
                        // console senders go straight to the change. When the check fails, the
                        // early return skips both the change and its messages.
                        if ((sender instanceof Player)) {
                            if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeSurvivalOther)) {
                                Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                                return;
                            }
                        }

                        // The three-argument overload tells the target with GamemodeChange, then
                        // tells the sender with GamemodeChangeOther.
                        CommandGamemode.setGamemode(sender, playerToChange, GameMode.SURVIVAL);
                        args[0] = "Survival";
                    } else if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("1")) {
                        if ((sender instanceof Player)) {
                            if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeCreativeOther)) {
                                Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                                return;
                            }
                        }

                        CommandGamemode.setGamemode(sender, playerToChange, GameMode.CREATIVE);
                        args[0] = "Creative";
                    } else if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("2")) {
                        if ((sender instanceof Player)) {
                            if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeAdventureOther)) {
                                Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                                return;
                            }
                        }

                        CommandGamemode.setGamemode(sender, playerToChange, GameMode.ADVENTURE);
                        args[0] = "Adventure";
                    } else if (args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp") || args[0].equalsIgnoreCase("3")) {
                        if ((sender instanceof Player)) {
                            if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeSpectatorOther)) {
                                Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                                return;
                            }
                        }

                        CommandGamemode.setGamemode(sender, playerToChange, GameMode.SPECTATOR);
                        args[0] = "Spectator";
                    }
                }
            }
        }
    }

    /**
     * Applies the mode to the given sender and tells that same sender. The cast requires a Player;
     * any other CommandSender throws ClassCastException, so callers only reach this with a checked
     * Player or a looked-up target. The message args are {mode name, player name}, e.g.
     * {"Creative", <player name>}, sent with a null Command and "gamemode" as the info string.
     */
    public static void setGamemode(CommandSender playerToChange, GameMode gamemode) {
        Player player = (Player) playerToChange;
        player.setGameMode(gamemode);
        String[] args = {getGamemodeName(gamemode), playerToChange.getName()};
        Messages.sendMessage(Messages.GamemodeChange, playerToChange, null, "gamemode", args);
    }

    /**
     * Changes another player's mode. The target first gets its own GamemodeChange through the
     * two-argument overload, then the changer gets GamemodeChangeOther with the same {mode name,
     * target name} pair. The changer may be the console, since it is only messaged and never cast.
     */
    private static void setGamemode(CommandSender playerChangeFrom, Player playerToChange, GameMode gamemode) {
        setGamemode(playerToChange, gamemode);
        String[] args = {getGamemodeName(gamemode), playerToChange.getName()};
        Messages.sendMessage(Messages.GamemodeChangeOther, playerChangeFrom, null, "gamemode", args);
    }

    /**
     * Turns an enum constant into a display name by keeping the first character and lower-casing
     * the rest; for example, SPECTATOR becomes "S" + "pectator" = "Spectator".
     */
    private static String getGamemodeName(GameMode gamemode) {
        return gamemode.toString().substring(0, 1) + gamemode.toString().substring(1).toLowerCase();
    }

    /**
     * Second entry point. It applies modes through gamemodeChange and sends GamemodeChange itself
     * with the rewritten args, so the message sees the canonical mode name in args[0]. Unlike
     * commandGamemode, changing another player also needs the general GamemodeOthers permission,
     * and the per-mode Other check passes an extra "other" argument to Permissions.getPermission.
     */
    public static void gamemode(CommandSender sender, Command command, String info, String[] args) {
        if (args.length == 0) {
            if ((sender instanceof Player)) {
                if (!Permissions.getPermission(((Player) sender), Permissions.Gamemode)) {
                    Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                } else {
                    Messages.sendMessage(Messages.GamemodeUsage, sender, command, info, args);
                }
            } else {
                Messages.sendMessage(Messages.GamemodeUsage, sender, command, info, args);
            }
        } else {
            // A one-argument call from the console matches no branch and gets no reply.
            if (args.length == 1) {
                if ((sender instanceof Player)) {
                    if (args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("0")) {
                        if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeSurvival)) {
                            Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                        } else {
                            CommandGamemode.gamemodeChange(((Player) sender), GameMode.SURVIVAL);
                            // Rewriting args[0] before sending makes the message show "Survival"
                            // even when the player typed "s" or "0"; this modifies the caller's
                            // own array.
                            args[0] = "Survival";
                            Messages.sendMessage(Messages.GamemodeChange, sender, command, info, args);
                        }
                    } else if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("1")) {
                        if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeCreative)) {
                            Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                        } else {
                            CommandGamemode.gamemodeChange(((Player) sender), GameMode.CREATIVE);
                            args[0] = "Creative";
                            Messages.sendMessage(Messages.GamemodeChange, sender, command, info, args);
                        }
                    } else if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("2")) {
                        if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeAdventure)) {
                            Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                        } else {
                            CommandGamemode.gamemodeChange(((Player) sender), GameMode.ADVENTURE);
                            args[0] = "Adventure";
                            Messages.sendMessage(Messages.GamemodeChange, sender, command, info, args);
                        }
                    } else if (args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp") || args[0].equalsIgnoreCase("3")) {
                        if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeSpectator)) {
                            Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                        } else {
                            CommandGamemode.gamemodeChange(((Player) sender), GameMode.SPECTATOR);
                            args[0] = "Spectator";
                            Messages.sendMessage(Messages.GamemodeChange, sender, command, info, args);
                        }
                    } else if (!Permissions.getPermission(((Player) sender), Permissions.Gamemode)) {
                        Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                    } else {
                        Messages.sendMessage(Messages.GamemodeUsage, sender, command, info, args);
                    }
                }
            } else if (Bukkit.getPlayer(args[1]) != null) {
                // A player holding GamemodeOthers is checked per mode below. A player without it
                // matches neither this branch nor the console branch after it, and gets no reply.
                if ((sender instanceof Player) && Permissions.getPermission(((Player) sender), Permissions.GamemodeOthers)) {
                    if (args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("0")) {
                        if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeSurvivalOther, "other")) {
                            Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                        } else {
                            // The target is looked up by name again for both the change and the
                            // message. GamemodeChange goes to the target, not the sender, who gets
                            // nothing on success.
                            CommandGamemode.gamemodeChange(Bukkit.getPlayer(args[1]), GameMode.SURVIVAL);
                            args[0] = "Survival";
                            Messages.sendMessage(Messages.GamemodeChange, Bukkit.getPlayer(args[1]), command, info, args);
                        }
                    } else if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("1")) {
                        if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeCreativeOther, "other")) {
                            Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                        } else {
                            CommandGamemode.gamemodeChange(Bukkit.getPlayer(args[1]), GameMode.CREATIVE);
                            args[0] = "Creative";
                            Messages.sendMessage(Messages.GamemodeChange, Bukkit.getPlayer(args[1]), command, info, args);
                        }
                    } else if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("2")) {
                        if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeAdventureOther, "other")) {
                            Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                        } else {
                            CommandGamemode.gamemodeChange(Bukkit.getPlayer(args[1]), GameMode.ADVENTURE);
                            args[0] = "Adventure";
                            Messages.sendMessage(Messages.GamemodeChange, Bukkit.getPlayer(args[1]), command, info, args);
                        }
                    } else if (args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp") || args[0].equalsIgnoreCase("3")) {
                        if (!Permissions.getPermission(((Player) sender), Permissions.GamemodeSpectatorOther, "other")) {
                            Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                        } else {
                            CommandGamemode.gamemodeChange(Bukkit.getPlayer(args[1]), GameMode.SPECTATOR);
                            args[0] = "Spectator";
                            Messages.sendMessage(Messages.GamemodeChange, Bukkit.getPlayer(args[1]), command, info, args);
                        }
                    } else if (!Permissions.getPermission(((Player) sender), Permissions.Gamemode)) {
                        Messages.sendMessage(Messages.Permissions, sender, command, info, args);
                    } else {
                        Messages.sendMessage(Messages.GamemodeUsage, sender, command, info, args);
                    }
                } else if (!(sender instanceof Player)) {
                    if (args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("0")) {
                        CommandGamemode.gamemodeChange(Bukkit.getPlayer(args[1]), GameMode.SURVIVAL);
                        args[0] = "Survival";
                        Messages.sendMessage(Messages.GamemodeChange, Bukkit.getPlayer(args[1]), command, info, args);
                    } else if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("1")) {
                        CommandGamemode.gamemodeChange(Bukkit.getPlayer(args[1]), GameMode.CREATIVE);
                        args[0] = "Creative";
                        Messages.sendMessage(Messages.GamemodeChange, Bukkit.getPlayer(args[1]), command, info, args);
                    } else if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("2")) {
                        CommandGamemode.gamemodeChange(Bukkit.getPlayer(args[1]), GameMode.ADVENTURE);
                        args[0] = "Adventure";
                        Messages.sendMessage(Messages.GamemodeChange, Bukkit.getPlayer(args[1]), command, info, args);
                    } else if (args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp") || args[0].equalsIgnoreCase("3")) {
                        CommandGamemode.gamemodeChange(Bukkit.getPlayer(args[1]), GameMode.SPECTATOR);
                        args[0] = "Spectator";
                        Messages.sendMessage(Messages.GamemodeChange, Bukkit.getPlayer(args[1]), command, info, args);
                    } else {
                        Messages.sendMessage(Messages.GamemodeUsage, sender, command, info, args);
                    }
                }
            } else {
                Messages.sendMessage(Messages.InvalidPlayer, sender, command, info, args);
            }
        }
    }

    /**
     * Applies the mode without any message; the callers in gamemode send their own.
     */
    private static void gamemodeChange(Player player, GameMode gamemode) {
        player.setGameMode(gamemode);
    }
}
