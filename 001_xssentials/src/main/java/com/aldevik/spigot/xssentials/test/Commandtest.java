/*
 * Handles the label "test" by sending the sender a fixed message; the three-argument form reaches
 * the same reply through an empty argument array.
 */
package com.aldevik.spigot.xssentials.test;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Commandtest extends CommandHandlerTest {
	
	protected Commandtest() {
		super("test");
	}
	
	@Override
	public void execute(Server server, CommandSender sender, String label, String args[]) {
		sender.sendMessage("this is a bloody test");
	}
	
	/**
	 * The handler calls this overload when no arguments were given.
	 */
	protected void execute(Server server, CommandSender sender, String label) {
		execute(server, sender, label, new String[0]);
	}
	
	protected void execute(int test) {
		System.out.println(Integer.toString(test));
	}
	
	protected void execute() {
		System.out.println("this is a test");
	}
}
