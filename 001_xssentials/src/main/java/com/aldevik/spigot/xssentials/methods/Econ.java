package com.aldevik.spigot.xssentials.methods;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Holds the economy that Vault serves: the Economy provider registered with the server's
 * ServicesManager (Xssentials registers Economy_Xssentials there when Vault is present and
 * Economy.Enabled is true).
 */
public class Econ {
	/**
	 * Stays null until setupEconomy finds a provider, and getEconomy hands that null out.
	 */
	private static Economy economy = null;

	/**
	 * Looks up the registered Economy provider and keeps it; false when there is none.
	 */
	public static boolean setupEconomy() {
		RegisteredServiceProvider<Economy> provider = Bukkit.getServicesManager().getRegistration(Economy.class);
		if (provider == null)
			return false;
		economy = provider.getProvider();
		// A registration whose provider is null also counts as failure.
		return economy != null;
	}

	public static Economy getEconomy() {
		return economy;
	}
}
