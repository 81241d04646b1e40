/*
 * Dispatches a command label to a class in this package by reflection. The label picks a class
 * named Command plus the label, a fresh instance is built with its no-argument constructor, and
 * that class's own execute method is called with or without the argument array.
 */
package com.aldevik.spigot.xssentials.test;

import com.aldevik.spigot.xssentials.Xssentials;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandHandlerTest {
	private transient String name = "";
	
	private Map<String, Class> executors;

	public CommandHandlerTest() {
	}

	public CommandHandlerTest(String name) {
		this.name = name;
	}
	
	protected String getName() {
		return this.name;
	}
	
	private void loadClass(String className) throws ClassNotFoundException {
		executors.put(className, Class.forName("com.aldevik.spigot.xssentials.test." + className));
	}
	
	/**
	 * Looks up the class named "Command" + label in this package and invokes its
	 * execute method, with or without the arguments depending on whether any were given.
	 */
	@SuppressWarnings("unchecked")
	public void execute(Server server, CommandSender sender, String label, String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException, SecurityException, IllegalArgumentException, InvocationTargetException {
		// The label is appended as given, so the label "test" resolves to Commandtest, and
		// matching is case-sensitive.
		Class executorClass = Class.forName("com.aldevik.spigot.xssentials.test.Command" + label);
		// Needs a no-argument constructor reachable from this package; Commandtest's protected one
		// qualifies because both classes share the package.
		Object executorObject = executorClass.newInstance();
		if (args.length != 0) {
			// getDeclaredMethod finds only methods the command class itself declares, so inherited
			// execute overloads are not matched.
			Method executor = executorClass.getDeclaredMethod("execute", Server.class, CommandSender.class, String.class, String[].class);
			executor.invoke(executorObject, server, sender, label, args);
		} else if (args.length == 0) {
			// Likewise each command class must declare this three-argument execute.
			Method executor = executorClass.getDeclaredMethod("execute", Server.class, CommandSender.class, String.class);
			executor.invoke(executorObject, server, sender, label);
		}
	}
	
	private Xssentials xssentials = Xssentials.getPlugin(Xssentials.class);
	protected CommandSender sender;
	protected Command command;
}
