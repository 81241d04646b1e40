package com.aldevik.spigot.xssentials.commands;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Commandchatchannel extends CommandHandler {

	@Override
	protected void run(Server server, CommandSender sender, String label) {
	}

	@Override
	protected void run(Server server, CommandSender sender, String label,
			String[] args) {
	}

}
