/*
 * Bootstraps the plugin and routes its commands. On enable it stores the instance in a static
 * field, copies any missing default YAML files, and registers an economy provider with Vault when
 * Vault is loaded and Economy.Enabled is set. It then schedules periodic saves and starts metrics.
 * Each command reaches onCommand, which translates the label through
 * CommandHandlerGetAlternative.getAlt and tries the reflective CommandHandler. When no class
 * serves that label, it falls back to the router in the root package. Any other reflective failure
 * sends an error line and, when configured, writes a numbered YAML report under the reports
 * folder. Configurations.saveAllConfigs runs both on the timer and on disable.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.commands.CommandHandler;
import com.aldevik.spigot.xssentials.commands.CommandHandlerGetAlternative;
import com.aldevik.spigot.xssentials.economy.Economy_Xssentials;
import com.aldevik.spigot.xssentials.events.EventOnPlayerCommand;
import com.aldevik.spigot.xssentials.methods.Configurations;
import com.aldevik.spigot.xssentials.methods.Econ;
import com.aldevik.spigot.xssentials.methods.Metrics;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Xssentials extends JavaPlugin {

	private static Economy econ = null;
	/**
	 * Set to this instance at the start of onEnable. saveDefaults and onCommand read it, so both
	 * depend on onEnable having run first.
	 */
	private static Plugin plugin;
	/**
	 * Named logger handed to every reflective command run through CommandHandler.execute.
	 */
	protected final Logger LOGGER = Logger.getLogger("Xssentials", null);

	/**
	 * Writes config.yml from the jar if it is absent. Each of the five other YAML resources is
	 * copied only when its file is missing from the data folder, so files the server owner has
	 * edited stay as they are.
	 */
	private void saveDefaults() {
		plugin.saveDefaultConfig();
		final File help = new File(plugin.getDataFolder() + File.separator
				+ "help.yml");
		final File messages = new File(plugin.getDataFolder() + File.separator
				+ "messages.yml");
		final File groups = new File(plugin.getDataFolder() + File.separator
				+ "groups.yml");
		final File permissions = new File(plugin.getDataFolder()
				+ File.separator + "permissions.yml");
		final File customcommands = new File(plugin.getDataFolder()
				+ File.separator + "customcommands.yml");
		if (!help.exists()) {
			plugin.saveResource("help.yml", false);
		}
		if (!permissions.exists()) {
			plugin.saveResource("permissions.yml", true);
		}
		if (!groups.exists()) {
			plugin.saveResource("groups.yml", false);
		}
		if (!messages.exists()) {
			plugin.saveResource("messages.yml", false);
		}
		if (!customcommands.exists()) {
			plugin.saveResource("customcommands.yml", false);
		}
	}

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new EventListener(),
				this);
		// Assigned before CommandHandlerGetAlternative and saveDefaults, which use the static
		// field. Moving this line later would hand them null.
		plugin = this;
		new CommandHandlerGetAlternative(plugin);
		saveDefaults();
		// Create the default commands configuration for the custom commands
		if (EventOnPlayerCommand.setDefaultConfig())
			Bukkit.getConsoleSender().sendMessage("Creating the default Custom Commands configuration");
		LOGGER.log(Level.INFO, "Checking for Vault");
		// Both conditions are required: Vault must be loaded and Economy.Enabled must be true in
		// config.yml. Otherwise no provider is registered here.
		if (Bukkit.getPluginManager().getPlugin("Vault") != null
				&& getConfig().getBoolean("Economy.Enabled")) {
			final Economy_Xssentials ecoReg = new Economy_Xssentials(); // <--
																		// Economy
																		// implementation
			final Vault vault = (Vault) Bukkit.getPluginManager().getPlugin(
					"Vault");
			// Registered with Vault's plugin as owner at Highest priority, before the setupEconomy
			// call below runs.
			Bukkit.getServicesManager().register(Economy.class, ecoReg, vault,
					ServicePriority.Highest);
			Bukkit.getConsoleSender().sendMessage(
					"Successfull hook into Vault");
		}
		// Runs whether or not the registration above happened. A false result only logs a console
		// line, and enabling continues.
		if (!setupEconomy()) {
			Bukkit.getConsoleSender()
					.sendMessage("Could not hook into Vault");
		}
		saveAllFilesTask();
		new Metrics(this);
	}

	private void saveAllFilesTask() {
		// Repeats every 6000 ticks after a first delay of 6000 ticks, which is five minutes each
		// at the nominal 20 ticks per second. It runs on the main server thread.
		new BukkitRunnable() {
			@Override
			public void run() {
				Configurations.saveAllConfigs();
			}
		}.runTaskTimer(this, 6000, 6000);
	}

	@Override
	public void onDisable() {
		// Final save when the plugin is disabled, so changes made since the last timer run are
		// written.
		Configurations.saveAllConfigs();
	}

	private boolean setupEconomy() {
		return Econ.setupEconomy();
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// The label is translated first. The translated label chooses the command class and is
		// stored in reports as Command.label, next to the typed label stored as Command.command.
		final String commandLabel = CommandHandlerGetAlternative
				.getAlt(label);
		// A fresh handler is made for each command, because execute stores the server, sender and
		// arguments in its instance fields.
		final CommandHandler commandExecutor = new CommandHandler();
		try {
			commandExecutor.execute(plugin.getServer(), LOGGER, sender,
					commandLabel, args, "");
		} catch (ClassNotFoundException e) {
			// No commands.Command<label> class serves this label: 003's router does.
			com.aldevik.spigot.xssentials.CommandHandler.commandHandler(sender,
					command, commandLabel, args);
		} catch (InstantiationException
				| IllegalAccessException | NoSuchMethodException
				| SecurityException | IllegalArgumentException
				| InvocationTargetException e) {
			// Every reflective failure other than a missing class lands here, including an
			// exception thrown inside a command's run. The sender always gets the error line.
			sender.sendMessage(ChatColor.RED
					+ "An internal error occurred while attempting to perform this command.");
			// Reports are written only when CreateReportOnInternalError is true. Operators are
			// also told the version and the report number; other senders get nothing more.
			if (Configurations.getConfig("config").getBoolean(
					"CreateReportOnInternalError")) {
				if (sender.isOp()) {
					sender.sendMessage(ChatColor.RED
							+ "The error was caused by Xssentials version: "
							+ getDescription().getVersion()
							+ ". \n"
							+ "If you are the server owner please report this bug on https://GitHub.com/example-dev/Xssentials/issues/ "
							+ "\nA report has been automatically generated at /plugins/Xssentials/reports/report-"
							+ generateReport(getServer(), e, sender, label,
									commandLabel, args) + ".yml file");
				} else {
					generateReport(getServer(), e, sender, label, commandLabel,
							args);
				}
			}
			// The stack trace goes to the server output whether or not a report was made.
			e.printStackTrace();
		}
		// Always true, so Bukkit never falls back to printing the command's usage text from
		// plugin.yml.
		return true;
	}

	/**
	 * Returns the number of the report just written: the count of files in the folder plus one, or
	 * the next number after it that no report holds yet.
	 */
	private int generateReport(Server server, Exception exception,
			CommandSender sender, String label, String commandLabel,
			String[] args) {
		// When the folder is new, it is created and the first report is numbered 1 without
		// scanning.
		final File reportsFolder = new File(getDataFolder() + File.separator
				+ "reports" + File.separator);
		if (!reportsFolder.exists()) {
			reportsFolder.mkdirs();
			generateReport(server, exception, reportsFolder, 1, sender, label,
					commandLabel, args);
			return 1;
		}
		// Starts from the file count plus one and walks upward past names already taken. With
		// report-1.yml and report-3.yml present, the count gives 3, which is taken, so 4 is used.
		int id = reportsFolder.listFiles().length + 1;
		while (new File(reportsFolder, "report-" + id + ".yml").exists()) {
			id++;
		}
		generateReport(server, exception, reportsFolder, id, sender, label,
				commandLabel, args);
		return id;
	}

	/**
	 * Builds the report path from the data folder and the id, then loads it; an absent file gives
	 * an empty configuration. All fields are filled in before a single save.
	 */
	private void generateReport(Server server, Exception exception,
			File reportsFolder, int id, CommandSender sender, String label,
			String commandLabel, String[] args) {
		final File reportsFile = new File(getDataFolder() + File.separator
				+ "reports" + File.separator + "report-" + Integer.toString(id)
				+ ".yml");
		final FileConfiguration reportsConfig = YamlConfiguration
				.loadConfiguration(reportsFile);
		final Date date = new Date();
		reportsConfig.set("Xssentials-Report-ID", id);
		// Creation time as milliseconds since the epoch.
		reportsConfig.set("ReportCreationTime", date.getTime());
		reportsConfig.set("Server-Version", server.getVersion());
		reportsConfig.set("Xssentials-Version", getDescription().getVersion());
		reportsConfig.set("Command.sender.name", sender.getName());
		if (sender instanceof Player) {
			reportsConfig.set("Command.sender.type", "Player");
		} else {
			reportsConfig.set("Command.sender.type", "Console/CommandBlock");
		}
		reportsConfig.set("Command.command", label);
		reportsConfig.set("Command.label", commandLabel);
		// The arguments become a YAML list with one entry per argument. An empty array gives an
		// empty list.
		final List<String> argumentsList = new ArrayList<String>();
		for (final String argument : args) {
			argumentsList.add(argument);
		}
		reportsConfig.set("Command.arguments", argumentsList);
		// The stack trace is printed into memory so it can be stored as text.
		final CharArrayWriter charWriter = new CharArrayWriter();
		final PrintWriter writer = new PrintWriter(charWriter);
		exception.printStackTrace(writer);
		writer.close();
		final String traceText = charWriter.toString();
		// Carriage returns and tabs are stripped and the text is split on newlines. Each frame
		// then becomes one list entry without its indent.
		final String[] trace = traceText.replace("\r", "").replace("\t", "")
				.split("\\n");
		reportsConfig.set("exception", trace);
		// A failed write is only printed, and the caller still reports the id to operators.
		try {
			reportsConfig.save(reportsFile);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

}
