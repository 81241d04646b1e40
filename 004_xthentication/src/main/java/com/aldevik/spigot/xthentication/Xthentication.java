/*
 * Plugin entry point. onEnable stores the instance in a static field and writes config.yml,
 * permissions.yml and messages.yml when they are absent. It then builds the command alias helper,
 * registers EventListener and starts a timer that saves all configs, which onDisable also does
 * once more. onCommand maps the typed label to its alternative and dispatches it through
 * CommandHandler. If that raises a reflection error, it tells the sender and, when enabled in
 * config, writes a numbered YAML report under reports.
 */
package com.aldevik.spigot.xthentication;

import com.aldevik.spigot.xthentication.commands.CommandHandler;
import com.aldevik.spigot.xthentication.commands.CommandHandlerGetAlternative;
import com.aldevik.spigot.xthentication.methods.Configurations;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Xthentication extends JavaPlugin {
	
	/**
	 * Static and set in onEnable, so saveDefaults has to run only after that assignment.
	 */
	private static Plugin plugin;
	
	private void saveDefaults() {
		plugin.saveDefaultConfig();
		
		File messages = new File(plugin.getDataFolder() + File.separator + "messages.yml");
		File permissions = new File(plugin.getDataFolder() + File.separator + "permissions.yml");
		
		if(!permissions.exists()) {
			// Called only when the file is missing, so edits to an existing file are kept.
			plugin.saveResource("permissions.yml", false);
		}
		if(!messages.exists()) {
			plugin.saveResource("messages.yml", false);
		}
	}
	
	protected final Logger LOGGER = Logger.getLogger("Xssentials", null);
	
	@Override
	public void onEnable() {        
		plugin = this;
		saveDefaults();
		// The object is built with the plugin and then dropped, so its constructor does all its
		// work.
		new CommandHandlerGetAlternative(plugin);
		
        getServer().getPluginManager().registerEvents(new EventListener(), this);
		plugin.saveDefaultConfig();
		
		saveAllFilesTask();
	}
	
	@Override
    public void onDisable() {       
		Configurations.saveAllConfigs();	
	}
	    
    private void saveAllFilesTask() {
    	
    	new BukkitRunnable()
    	{
    		public void run() {
    			Configurations.saveAllConfigs();
    		}
    	}.runTaskTimer(this, 6000L, 6000L);
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	    	
    	// The mapped label is what gets dispatched, while the typed label is kept for the report.
    	String commandLabel = CommandHandlerGetAlternative.getAlt(label);
    	CommandHandler commandExecutor = new CommandHandler();
    	try { 
    		commandExecutor.execute(plugin.getServer(), LOGGER, sender, commandLabel, args, "");
    	}
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException | NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException e) {
			
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command.");
			// With reporting on, operators are told the report id, and other senders still get a
			// report written without being told.
			if(Configurations.getConfig("config").getBoolean("CreateReportOnInternalError")) {		
				
				if(sender.isOp()) {
					sender.sendMessage(ChatColor.RED + "The error was caused by Xthentication version: " + getDescription().getVersion() + ". \n" 
					+ "If you are the server owner please report this bug on https://tracker.example/issues/ "
					+ "\nA report has been automatically generated at /plugins/Xthentication/reports/report-" + Integer.toString(generateReport(getServer(), e, sender, label, commandLabel, args)) + ".yml file");
				
				}else {
					generateReport(getServer(), e, sender, label, commandLabel, args);
				}	
			}
			e.printStackTrace();
		}
    	// Always returns true, so Bukkit never prints the command's usage message.
    	return true;
    }
    
    /**
     * Next id is the file count plus one, or the next number after it that no report holds yet.
     */
    private int generateReport(Server server, Exception exception, CommandSender sender, String label, String commandLabel, String[] args) {
    	
		File reportsFolder = new File(getDataFolder() + File.separator + "reports" + File.separator);
    	
    	if(!reportsFolder.exists()) {
    		reportsFolder.mkdirs();
    		// A fresh folder holds nothing, so the first id is 1.
    		generateReport(server, exception, reportsFolder, 1, sender, label, commandLabel, args);
    		return 1;
    	}
    	// Every file in the folder is counted. With report-1 and report-3 left, the count gives 3,
    	// which exists, so the loop moves on to 4.
    	int id = reportsFolder.listFiles().length+1;
    	while(new File(reportsFolder, "report-" + id + ".yml").exists())
    		id++;
    	generateReport(server, exception, reportsFolder, id ,sender, label, commandLabel, args);
    	return id;
    }
    
    private void generateReport(Server server, Exception exception,File reportsFolder ,int id, CommandSender sender, String label, String commandLabel, String[] args) {
    	
    	// The path is rebuilt from the data folder instead of from the reportsFolder argument, but
    	// it names the same directory.
    	File reportsFile = new File(getDataFolder() + File.separator + "reports" + File.separator + "report-" + Integer.toString(id) + ".yml");
		FileConfiguration reportsConfig = YamlConfiguration.loadConfiguration(reportsFile);
		Date date = new Date();
		
		reportsConfig.set("Xssentials-Report-ID", id);
		// Milliseconds since the epoch.
		reportsConfig.set("ReportCreationTime", date.getTime());
		reportsConfig.set("Server-Version", server.getVersion());
		reportsConfig.set("Xssentials-Version", getDescription().getVersion());
		reportsConfig.set("Command.sender.name", sender.getName());
		
		if(sender instanceof Player) {
			reportsConfig.set("Command.sender.type", "Player");
		}else {
			reportsConfig.set("Command.sender.type", "Console/CommandBlock");
		}
		reportsConfig.set("Command.command", label);
		reportsConfig.set("Command.label", commandLabel);
		
		List<String> argumentsList = new ArrayList<String>();
				
		for(String argument : args) {
			argumentsList.add(argument);
		}
		
		reportsConfig.set("Command.arguments", argumentsList);
		
		CharArrayWriter charWriter = new CharArrayWriter();
		PrintWriter writer = new PrintWriter(charWriter);
		exception.printStackTrace(writer);
		writer.close();
		
		String traceText = charWriter.toString();
		// Drops carriage returns and tabs and splits on newlines, so each stack trace line is
		// saved as its own list entry.
		String[] trace = traceText.replace("\r", "").replace("\t", "").split("\\n");
		
		reportsConfig.set("exception", trace);
		
		try {
			reportsConfig.save(reportsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
}
