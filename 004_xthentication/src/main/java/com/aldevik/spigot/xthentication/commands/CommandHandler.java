/*
 * Dispatches a command by loading a class named after the label and calling its run method
 * reflectively, choosing the overload by whether any arguments were given. The class is found by
 * name only, so a command class just needs a no-argument constructor and the matching run methods.
 */
package com.aldevik.spigot.xthentication.commands;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class CommandHandler {
	private transient String name = "";
	public transient Logger LOGGER;

	public CommandHandler() {
	}

	public CommandHandler(String name) {
		this.name = name;
	}

	protected String getName() {
		return name;
	}

	public void execute(Server server, Logger LOGGER, CommandSender sender, String label, String[] args, String temp)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException,
			SecurityException, IllegalArgumentException, InvocationTargetException {

		this.LOGGER = LOGGER;
		// The label maps straight onto a class name, so "login" resolves to Commandlogin; the
		// match is case-sensitive, and an unknown label reaches the caller as
		// ClassNotFoundException.
		Class<?> executorClass = Class.forName("com.aldevik.spigot.xthentication.commands.Command" + label);
		Object executorObject = executorClass.newInstance();

		// Empty args route to the three-parameter run, so every four-parameter run can read
		// args[0] without a length check.
		if (args.length != 0) {
			Method executor = executorClass.getDeclaredMethod("run", Server.class, CommandSender.class, String.class, String[].class);
			executor.invoke(executorObject, server, sender, label, args);
		} else if (args.length == 0) {
			Method executor = executorClass.getDeclaredMethod("run", Server.class, CommandSender.class, String.class);
			executor.invoke(executorObject, server, sender, label);
		}
	}
}
