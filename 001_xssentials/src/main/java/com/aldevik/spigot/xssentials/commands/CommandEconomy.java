/*
 * Manages player balances through a Vault Economy taken from Econ, addressing accounts by player
 * name. commandEconomy reads an action, an online player and an amount, then dispatches to the
 * set, add, take, reset and clear helpers. commandBalance fills the BalanceSelf template with a
 * balance, for the sender or for any name that has an account.
 */
package com.aldevik.spigot.xssentials.commands;

import com.aldevik.spigot.xssentials.Messages;
import com.aldevik.spigot.xssentials.Permissions;
import com.aldevik.spigot.xssentials.methods.Configurations;
import com.aldevik.spigot.xssentials.methods.Econ;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandEconomy {

    /**
     * Assigned once when the class is first initialised, so every method here uses the economy
     * Econ returned at that moment.
     */
    private static Economy economy = Econ.getEconomy();

    /**
     * Sets the balance by withdrawing the whole current balance and then depositing the amount: a
     * balance of 40 set to 100 goes 40, 0, 100.
     */
    public static void economySet (Player player, double amount) {

        economy.withdrawPlayer(player.getName(), economy.getBalance(player.getName()));
        economy.depositPlayer(player.getName(), amount);

    }

    public static void economyAdd (Player player, double amount) {

        economy.depositPlayer(player.getName(), amount);

    }

    public static void economyTake (Player player, double amount) {

        economy.withdrawPlayer(player.getName(), amount);

    }

    public static void economyReset (Player player) {

        economy.withdrawPlayer(player.getName(), economy.getBalance(player.getName()));
        // The new balance comes from DefaultPlayerConfig.Balance in the "config" configuration.
        economy.depositPlayer(player.getName(), Configurations.getConfig("config").getDouble("DefaultPlayerConfig.Balance"));

    }

    public static void economyClear (Player player) {

        economy.withdrawPlayer(player.getName(), economy.getBalance(player.getName()));

    }

    @SuppressWarnings("deprecation")
    public static void commandEconomy(CommandSender sender, Command command, String label, String args[]) {

        // With fewer than two arguments, players lacking the Economy permission get the refusal
        // and everyone else gets the usage message.
        if (args.length < 2) {

            if (sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Economy)) {

                Messages.sendMessage(Messages.Permissions, sender);

            } else {

                Messages.sendMessage(Messages.EconomyUsage, sender, command, label, args);

            }

        } else if (args.length > 2 && Bukkit.getPlayer(args[1]) != null) {

            if (sender instanceof Player && !Permissions.getPermission((Player)sender, Permissions.Economy)) {

                Messages.sendMessage(Messages.Permissions, sender);

            } else {

                try {

                    // The amount is parsed before the action is chosen, so reset and clear also
                    // need a numeric third argument; a bad number lands in the catch and shows
                    // usage. An action matching no case does nothing and sends nothing.
                    double amount = Double.valueOf(args[2]);
                    Player player = Bukkit.getPlayer(args[1]);

                    switch (args[0].toLowerCase()) {

                        case "reset": {

                            economyReset(player);

                            break;

                        }

                        case "set": {

                            economySet(player, amount);

                            break;

                        }

                        case "add": {

                            economyAdd(player, amount);

                            break;

                        }

                        case "take": {

                            economyTake(player, amount);

                            break;

                        }

                        case "clear": {

                            economyClear(player);

                            break;

                        }

                    }

                } catch (Exception exception) {

                    Messages.sendMessage(Messages.EconomyUsage, sender);

                }

            }

        } else {

            // Reached with exactly two arguments or when the named player is not online. Console
            // senders get no reply here. For a permitted player, a missing args[2] throws and is
            // caught, giving the usage message.
            if (sender instanceof Player) {

                if (Permissions.getPermission((Player)sender, Permissions.Economy)) {

                    try {

                        double amount = Double.valueOf(args[2]);
                        economySet((Player)sender, amount);

                    } catch (Exception exception) {

                        Messages.sendMessage(Messages.EconomyUsage, sender);

                    }

                } else {

                    Messages.sendMessage(Messages.Permissions, sender);

                }

            }

        }

    }

    public static void commandBalance(CommandSender sender, Command command, String label, String args[]) {

        if (args.length == 0) {

            if (sender instanceof Player) {

                // Double.toString formats the balance, so 100 shows as "100.0" and 12.5 as "12.5".
                sender.sendMessage(Messages.getMessage(Messages.BalanceSelf, sender).replace("{balance}", Double.toString(economy.getBalance(sender.getName()))).replace("{player}", sender.getName()));

            } else {

                Messages.sendMessage(Messages.BalanceUsage, sender, command, label, args);

            }

        } else if (economy.hasAccount(args[0])) {

            // hasAccount checks by name, so offline players with an account are shown too; a name
            // with no account gets no reply.
            if (sender instanceof Player) {

                if (Permissions.getPermission((Player) sender, Permissions.BalanceOther)) {

                    // Other players' balances reuse the BalanceSelf template with the looked-up
                    // name.
                    sender.sendMessage(Messages.getMessage(Messages.BalanceSelf, sender).replace("{balance}", Double.toString(economy.getBalance(args[0]))).replace("{player}", args[0]));

                } else {

                    Messages.sendMessage(Messages.Permissions, sender, command, label, args);

                }

            } else {

                sender.sendMessage(Messages.getMessage(Messages.BalanceSelf, sender).replace("{balance}", Double.toString(economy.getBalance(args[0]))).replace("{player}", args[0]));

            }

        }

    }

}
