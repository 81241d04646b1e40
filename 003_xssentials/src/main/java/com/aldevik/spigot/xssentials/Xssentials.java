package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.economy.Economy_Xssentials;
import com.aldevik.spigot.xssentials.events.EventOnPlayerCommand;
import com.aldevik.spigot.xssentials.methods.Configurations;
import com.aldevik.spigot.xssentials.methods.Econ;
import com.aldevik.spigot.xssentials.methods.Metrics;

import java.io.File;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Xssentials extends JavaPlugin {

	// Vault
	private static Economy econ = null;
	private static Plugin plugin;

	/**
	 * Reads the static plugin field, so that field must be set first. The exists checks skip files
	 * already present, which keeps server-owner edits, and saveResource is called with replace set
	 * to false.
	 */
	private void saveDefaults() {

		// Save config.yml
		plugin.saveDefaultConfig();

		File help = new File(plugin.getDataFolder() + File.separator + "help.yml");
		File messages = new File(plugin.getDataFolder() + File.separator + "messages.yml");
		File groups = new File(plugin.getDataFolder() + File.separator + "groups.yml");
		File permissions = new File(plugin.getDataFolder() + File.separator + "permissions.yml");
		File customcommands = new File(plugin.getDataFolder() + File.separator + "customcommands.yml");

		// If the file doe not exists Create it
		if (!help.exists()) {
			plugin.saveResource("help.yml", false);
		}

		// If the file doe not exists Create it
		if (!permissions.exists()) {
			plugin.saveResource("permissions.yml", false);
		}

		// If the file doe not exists Create it
		if (!groups.exists()) {
			plugin.saveResource("groups.yml", false);
		}

		// If the file doe not exists Create it
		if (!messages.exists()) {
			plugin.saveResource("messages.yml", false);
		}

		if (!customcommands.exists()) {
			plugin.saveResource("customcommands.yml", false);
		}

	}

	/**
	 * Keep plugin = this before saveDefaults(), which dereferences it.
	 */
	@Override
	public void onEnable() {
		
		// Register listeners
		getServer().getPluginManager().registerEvents(new EventListener(), this);
		
		// plugin instance
		plugin = this;
		
		// save the configurations
		saveDefaults();
		
		// Create the default commands configuration for the custom commands
		if (EventOnPlayerCommand.setDefaultConfig())
			Bukkit.getConsoleSender().sendMessage("Creating the default Custom Commands configuration");
		
		// hook into vault if the economy is enabled in the config
		if (Bukkit.getPluginManager().getPlugin("Vault") != null && getConfig().getBoolean("Economy.Enabled")) {
			
			Economy_Xssentials ecoReg = new Economy_Xssentials();
			
			Vault vault = (Vault) Bukkit.getPluginManager().getPlugin("Vault");
			
			// Registered with Vault as owner at Highest priority, so Vault lookups prefer this
			// provider. It must come before setupEconomy so that lookup can find it.
			Bukkit.getServicesManager().register(Economy.class, ecoReg, vault, ServicePriority.Highest);
			
			Bukkit.getConsoleSender().sendMessage("Successfull hook into Vault");
		
		}
		
		// This runs even when the hook above was skipped. A failure is only logged and does not
		// stop enabling.
		if (!setupEconomy()) {
			
			Bukkit.getConsoleSender().sendMessage("Could not hook into Vault");
			
		}
		
		saveAllFilesTask();
		
		// metrics
		new Metrics(this);
	
		
	}

	/**
	 * Runs every 6000 ticks, which is 5 minutes at 20 ticks per second, starting after the same
	 * delay.
	 */
	private void saveAllFilesTask() {
		
		new BukkitRunnable() {
			
			public void run() {
				
				Configurations.saveAllConfigs();
				
			}
			
		}.runTaskTimer(this, 6000, 6000);
		
		
	}
	
	@Override
	public void onDisable() {
		
		// Writes every loaded configuration on shutdown, including defaults filled in at runtime.
		Configurations.saveAllConfigs();
		
	}
	
	private boolean setupEconomy() {
		
		return Econ.setupEconomy();
		
	}
	
	
	// Here is the command handler (bridge to CommandHandler)
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		CommandHandler.commandHandler(sender, command, label, args);
		// Always returns true, so Bukkit never shows the plugin.yml usage text. Usage messages
		// come from the handler.
		return true;
	}


}
