/*
 * Main class of a Bukkit plugin: enabling it checks for an economy through Econ, registers an
 * event listener, prepares the alternative command labels, copies missing default YAML files, and,
 * when the config allows, registers its own Economy provider with Vault's service manager. A
 * repeating task and shutdown both persist every configuration through Configurations. Each
 * command label is first mapped through CommandHandlerGetAlternative.getAlt and then handed to
 * CommandHandler.execute. Reflective failures are reported to the sender and can be written to a
 * numbered YAML report under the reports folder.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.commands.CommandHandler;
import com.aldevik.spigot.xssentials.commands.CommandHandlerGetAlternative;
import com.aldevik.spigot.xssentials.economy.Economy_Xssentials;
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
	 * Set in onEnable; saveDefaults and onCommand read it, so they only work after onEnable has
	 * assigned it.
	 */
	private static Plugin plugin;
	protected final Logger LOGGER = Logger.getLogger("Xssentials");
	
	/**
	 * config.yml comes from saveDefaultConfig, and each other bundled resource is copied only when
	 * its file is absent, so files already on disk are never overwritten here.
	 */
	private void saveDefaults() {
		plugin.saveDefaultConfig();
		File help = new File(plugin.getDataFolder() + File.separator + "help.yml");
		File messages = new File(plugin.getDataFolder() + File.separator + "messages.yml");
		File groups = new File(plugin.getDataFolder() + File.separator + "groups.yml");
		File permissions = new File(plugin.getDataFolder() + File.separator + "permissions.yml");
		File customcommands = new File(plugin.getDataFolder() + File.separator + "customcommands.yml");
		if(!help.exists())
	    	plugin.saveResource("help.yml", false);
	    if(!permissions.exists())
	    	plugin.saveResource("permissions.yml", true);
	    if(!groups.exists())
	    	plugin.saveResource("groups.yml", false);
	    if(!messages.exists())
	    	plugin.saveResource("messages.yml", false);
	    if(!customcommands.exists())
	    	plugin.saveResource("customcommands.yml", false);
	}
	
    @Override
    public void onEnable() {
    	Metrics metrics = new Metrics(this);
        // Must be assigned before CommandHandlerGetAlternative and saveDefaults, which both rely
        // on the static instance.
        plugin = this;
        
        // When Econ reports failure the plugin disables itself and returns, so no listener,
        // default files, Vault provider or save task are set up.
        if (!setupEconomy()) {
        	LOGGER.log(Level.SEVERE, "[" + getDescription().getName() + "] Vault could not be located. "
        			+ "You need to download Vault in order for Xssentials to work. "
        			+ "You can download Vault here: https://www.spigotmc.org/resources/vault.41918/");
			Bukkit.getConsoleSender().sendMessage(getDescription().getName() + " could not locate Vault. Xssentials has not been disabled!");
			getPluginLoader().disablePlugin(this);
			return;
        }
        
        getServer().getPluginManager().registerEvents(new EventListener(), this);
        
        CommandHandlerGetAlternative commandAlt = new CommandHandlerGetAlternative(plugin);
        
        saveDefaults();
        
        LOGGER.log(Level.INFO, "Checking for Vault");
		// Needs both a plugin named Vault and Economy.Enabled set to true; the provider is
		// registered at Highest priority with Vault as its owning plugin.
		if(Bukkit.getPluginManager().getPlugin("Vault") != null && this.getConfig().getBoolean("Economy.Enabled") == true) {
			Economy_Xssentials ecoReg = new Economy_Xssentials();
			Vault vault = (Vault) Bukkit.getPluginManager().getPlugin("Vault");
			Bukkit.getServicesManager().register(Economy.class, ecoReg, vault, ServicePriority.Highest);
			Bukkit.getConsoleSender().sendMessage("Successfull hook into Vault");
		}
		saveAllFilesTask();
	}
    
    // Saves all configurations every 6000 ticks
    private void saveAllFilesTask() {
    	// Both the first delay and the period are 6000 ticks, which is five minutes at the nominal
    	// 20 ticks per second.
    	new BukkitRunnable() {

			@Override
			public void run() {
				Configurations.saveAllConfigs();
			}
    		
    	}.runTaskTimer(this, 6000, 6000);
    }

    @Override
    public void onDisable() {
        // Final save so changes made since the last timer run are kept.
        Configurations.saveAllConfigs();
    }

    private boolean setupEconomy() {
    	return Econ.setupEconomy();
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	// The resolved label drives execution, while the raw label is kept for the report.
    	String commandLabel = CommandHandlerGetAlternative.getAlt(label);
    	CommandHandler commandExecutor = new CommandHandler();
    	try {
    		commandExecutor.execute(plugin.getServer(), this.LOGGER, sender, commandLabel, args, "");
    	} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException e) {
    		sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command.");
    		// Operators are told the report id, while other senders get the report written
    		// silently; with the flag off no file is created.
    		if(Configurations.getConfig("config").getBoolean("CreateReportOnInternalError") == true) {
    			if(sender.isOp())
    				sender.sendMessage(ChatColor.RED + "The error was caused by Xssentials version: " + getDescription().getVersion() + ". \n"
    					+ "If you are the server owner please report this bug on https://bugs.example/Xssentials/issues/ "
    					+ "\nA report has been automatically generated at /plugins/Xssentials/reports/report-" + generateReport(this.getServer(), e, sender, label, commandLabel, args) + ".yml file");
    			else
    				generateReport(this.getServer(), e, sender, label, commandLabel, args);
    		}
    		
    		e.printStackTrace();
    	}
        // Always true, so Bukkit never prints the command's usage message, even after an error.
        return true;
    }
    
    // Writes a new report file and returns its id
    private int generateReport(Server server, Exception exception, CommandSender sender, String label, String commandLabel, String[] args) {
    	// Picks the report id: a fresh folder starts at 1; otherwise counting begins at entries
    	// plus one and rises until the name is free. With report-1.yml and report-3.yml present,
    	// the count is 2, so 3 is tried, taken, and 4 is used.
    	File reportsFolder = new File(getDataFolder() + File.separator +  "reports" + File.separator);
    	
    	if(!reportsFolder.exists()) {
    		reportsFolder.mkdirs();
    		generateReport(server, exception, reportsFolder, 1, sender, label, commandLabel, args);
    		return 1;
    	} else {
    		// Counts every entry in the folder, not only report files, which only moves the
    		// starting guess.
    		int id = reportsFolder.listFiles().length + 1;
    		while(new File(reportsFolder, "report-" + id + ".yml").exists())
    			id++;
    		generateReport(server, exception, reportsFolder, id, sender, label, commandLabel, args);
    		return id;
    	}
    }
    
    private void generateReport(Server server, Exception exception, File reportsFolder, int id, CommandSender sender, String label, String commandLabel, String[] args) {
    	File reportsFile = new File(getDataFolder() + File.separator +  "reports" + File.separator + "report-" + Integer.toString(id) + ".yml");
    	// The file does not exist yet for a new id, so this yields an empty configuration to fill.
    	FileConfiguration reportsConfig = YamlConfiguration.loadConfiguration(reportsFile);
    	Date date = new Date();
    	reportsConfig.set("Xssentials-Report-ID", id);
    	// Stored as milliseconds since the epoch.
    	reportsConfig.set("ReportCreationTime", date.getTime());
    	reportsConfig.set("Server-Version", server.getVersion());
    	reportsConfig.set("Xssentials-Version", getDescription().getVersion());
    	reportsConfig.set("Command.sender.name", sender.getName());
    	if(sender instanceof Player)
    		reportsConfig.set("Command.sender.type", "Player");
    	else
    		reportsConfig.set("Command.sender.type", "Console/CommandBlock");
    	reportsConfig.set("Command.command", label);
    	reportsConfig.set("Command.label", commandLabel);
    	List<String> argumentsList = new ArrayList<String>();
    	for(String argument: args)
    		argumentsList.add(argument);
    	reportsConfig.set("Command.arguments", argumentsList);
    	// The stack trace is printed into memory so it can be stored as text.
    	CharArrayWriter charWriter = new CharArrayWriter();
		PrintWriter writer = new PrintWriter(charWriter);
		exception.printStackTrace(writer);
		writer.close();
		String traceText = charWriter.toString();
		// Carriage returns and tabs are stripped and the text split per line, so each trace line
		// becomes one YAML list entry.
		String[] trace = traceText.replace("\r", "").replace("\t", "").split("\\n");
    	reportsConfig.set("exception", trace);
    	try {
			reportsConfig.save(reportsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
}
