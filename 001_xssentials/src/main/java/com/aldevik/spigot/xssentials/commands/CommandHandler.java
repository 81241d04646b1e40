/*
 * Base class and reflective dispatcher for commands. execute turns a label into the class
 * com.aldevik.spigot.xssentials.commands.Command<label> and creates it with its no-argument
 * constructor. It then calls the class's run method, choosing the version by whether arguments
 * were given. Subclasses such as Commandafk override the two run methods, and the empty ones here
 * only define their signatures. Every reflective failure is thrown to the caller.
 */
package com.aldevik.spigot.xssentials.commands;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class CommandHandler {

	private transient String name = "";
	public Server _server;
	public CommandSender _sender;
	public String _label;
	public String[] _args;
	public transient Logger LOGGER;

	public CommandHandler() {

	}

	public CommandHandler(String name) {
		this.name = name;
	}

	protected String getName() {
		return name;
	}

	/**
	 * Runs the command with its arguments; each command class declares its own.
	 */
	protected void run(Server server, CommandSender sender, String label, String[] args) {
	}

	/**
	 * Runs the command typed without arguments; each command class declares its own.
	 */
	protected void run(Server server, CommandSender sender, String label) {
	}

	@SuppressWarnings("rawtypes")
	public void execute(Server server, Logger LOGGER, CommandSender sender,
			String label, String[] args, String temp)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, NoSuchMethodException, SecurityException,
			IllegalArgumentException, InvocationTargetException {
		// These fields are set on this handler, not on the object created below. That object gets
		// its data only through run's parameters.
		_server = server;
		_sender = sender;
		_args = args;
		this.LOGGER = LOGGER;
		// The label "afk" loads Commandafk. The lookup is case-sensitive, and an unknown label
		// throws ClassNotFoundException.
		final Class executorClass = Class
				.forName("com.aldevik.spigot.xssentials.commands.Command"
						+ label);
		final Object executorObject = executorClass.newInstance();
		if (args.length != 0) {
			// getDeclaredMethod sees only methods declared on the command class itself. A subclass
			// that does not override this version throws NoSuchMethodException instead of using
			// the empty base method.
			final Method executor = executorClass.getDeclaredMethod("run",
					Server.class, CommandSender.class, String.class,
					String[].class);
			executor.invoke(executorObject, server, sender, label, args);
		} else if (args.length == 0) {
			final Method executor = executorClass.getDeclaredMethod("run",
					Server.class, CommandSender.class, String.class);
			executor.invoke(executorObject, server, sender, label);
		}
	}
}
