/*
 * Checks that startup writes the default YAML files, hooks Vault and registers the plugin's own
 * economy, and that stopping the server saves a joined player's file.
 */
package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldevik.spigot.xssentials.economy.Economy_Xssentials;
import com.aldevik.spigot.xssentials.methods.Econ;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startsWithItsFilesAndVaultEconomyAndStopSaves() {
		for (String file : List.of("config", "messages", "permissions", "help", "groups", "customcommands")) {
			assertTrue(new File(TestServer.DATA, file + ".yml").isFile(), file);
		}
		// STARTUP holds the lines logged while the plugin started.
		assertTrue(TestServer.STARTUP.contains("[console] Successfull hook into Vault"), TestServer.STARTUP::toString);
		Economy registered = Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();
		assertInstanceOf(Economy_Xssentials.class, registered);
		// Econ keeps the same provider that the ServicesManager serves.
		assertSame(registered, Econ.getEconomy());

		run("join Stella");
		// Stopping must write Stella's data to disk before it is read back.
		TestServer.stop();
		// Player files are named by UUID, which offline mode derives from "OfflinePlayer:" plus
		// the name, as here.
		String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Stella".getBytes(StandardCharsets.UTF_8)).toString();
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(TestServer.DATA, "players/" + uuid + ".yml"));
		assertEquals("Stella", saved.getString("OriginalName"));
		assertEquals(100.0, saved.getDouble("economy.balance"));
	}
}
