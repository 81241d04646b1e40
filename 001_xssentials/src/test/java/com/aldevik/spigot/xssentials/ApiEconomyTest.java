/*
 * Each test writes through one side and reads through the other: the Vault provider or an api
 * class on one side, the commands scripted through TestServer.run on the other. Both sides must
 * therefore use the same stored player, spawn and warp data.
 */
package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.assertSaid;
import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldevik.spigot.xssentials.api.Players;
import com.aldevik.spigot.xssentials.api.Spawn;
import com.aldevik.spigot.xssentials.api.Warps;

import java.util.List;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** The Vault economy and the api/ calls, as another plug-in calls them, against what the commands write and read. */
class ApiEconomyTest {

	@Test
	void vaultEconomyWorksOnTheBalanceTheCommandsUse() {
		run("join Eve", "perm Eve xssentials.balance.self");
		Economy economy = Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();
		assertTrue(economy.isEnabled());
		assertEquals("12.5", economy.format(12.5));
		assertFalse(economy.hasAccount("Eli"));
		assertTrue(economy.createPlayerAccount("Eli", "world"));
		// Eli's account exists after the call above, so a second create is refused.
		assertFalse(economy.createPlayerAccount("Eli"));
		assertEquals(100.0, economy.getBalance("Eli"));
		assertTrue(economy.has("Eve", 100));
		// Eve starts at 100. Taking 150 fails, taking 40 leaves 60, and the deposit of 5 brings it
		// to 65, the value /balance prints.
		assertFalse(economy.withdrawPlayer("Eve", 150).transactionSuccess());
		assertTrue(economy.withdrawPlayer("Eve", 40).transactionSuccess());
		economy.depositPlayer("Eve", 5);
		assertSaid(run("Eve /balance"), "[Eve] §eBalance: 65.0");
		run("console /economy give Eve 10");
		// The console's give of 10 raises 65 to 75, read back through the provider.
		assertEquals(75.0, economy.getBalance("Eve"));
	}

	@Test
	void mentionsAreTheOnesChatStoresAndMentionsReads() {
		// Mia is made away first so that Ali's ping at her is stored as a mention.
		run("join Ali", "join Mia", "perm Mia xssentials.afk.self", "Mia /afk");
		run("Ali ping @Mia");
		assertEquals(1, Players.getMentionsAmount("Mia"));
		Players.addMention("Mia", "Zed", "hello there");
		List<String> read = run("Mia /mentions read");
		// Mentions are listed from index 0: the one from chat first, then the one added through
		// the api.
		assertSaid(read, "[Mia] §e0. §bAli§7: §fping §b@Mia§f ");
		assertSaid(read, "[Mia] §e1. §bZed§7: §fhello there ");
		Players.clearMentions("Mia");
		assertEquals(0, Players.getMentionsAmount("Mia"));

	}

	@Test
	void spawnIsTheOneSetspawnWritesAndSpawnReads() {
		// /setspawn takes Sid's position, here world at height 64. The api call then overrides it,
		// and /spawn moves him to the new spot.
		run("join Sid", "op Sid", "Sid /setspawn");
		assertEquals("world", Spawn.getWorld());
		assertEquals(64.0, Spawn.getY());
		Spawn.setSpawn("world", 5, 70, 6, 90, 0);
		run("Sid /spawn");
		assertSaid(run("show Sid"), "[show Sid] location world 5.0 70.0 6.0 yaw 90.0 pitch 0.0, time 0");
	}

	@Test
	void warpsSetThroughTheApiAreDeletedAndRestoredByTheCommands() {
		assertEquals(Set.of(), Warps.getWarpList());
		// An unknown warp gives NaN for its coordinates rather than throwing.
		assertTrue(Double.isNaN(Warps.getX("market")));
		Warps.setWarp("market", "world", 1, 65, 2);
		assertTrue(Warps.getWarpList().contains("market"));
		assertEquals(List.of("[console] §eWarps: §amarket "), run("console /warps"));
		assertEquals(65.0, Warps.getY("market"));
		assertFalse(Warps.getDisabled("market"));
		// Deleting only marks the warp disabled, so /undelwarp can bring it back.
		run("console /delwarp market");
		assertTrue(Warps.getDisabled("market"));
		run("console /undelwarp market");
		assertFalse(Warps.getDisabled("market"));
	}
}
