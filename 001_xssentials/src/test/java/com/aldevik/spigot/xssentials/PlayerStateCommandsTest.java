/*
 * Runs the commands that change a player's health, food, inventory, experience, flight, god mode,
 * speed, visibility, game mode and stored vault, mostly from an op onto another player. Besides
 * the lines shown, it checks the live Player state read through Bukkit.getPlayer.
 */
package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.assertSaid;
import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Issue 4: the commands that change a player's own state. */
class PlayerStateCommandsTest {

	/**
	 * Returns the live online Player, so asserts read current state rather than the stored file.
	 */
	private static Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	@Test
	void healAndFeedRestoreAPlayerAndTellBoth() {
		// hit lowers Hugo's health and his food is set to 3, so the 20 after heal and after feed
		// shows each was restored.
		run("join Hana", "op Hana", "join Hugo", "hit Hugo");
		player("Hugo").setFoodLevel(3);
		List<String> out = run("Hana /heal Hugo");
		assertSaid(out, "[Hana] §aRestored Hugo.");
		assertSaid(out, "[Hugo] §aYou were healed.");
		assertEquals(20.0, player("Hugo").getHealth());
		player("Hugo").setFoodLevel(3);
		// /hunger is an alias for feed, and the console may feed a named player.
		out = run("console /hunger Hugo");
		assertSaid(out, "[console] §aFed Hugo.");
		assertEquals(20, player("Hugo").getFoodLevel());
		assertEquals(List.of("[Hugo] §cYou do not have permission to do that."), run("Hugo /feed"));
	}

	@Test
	void hatWearsTheHeldStackAndKeepsTheOldHelmet() {
		// The first /hat wears the diamond helmet; then 5 stone are held.
		run("join Hattie", "op Hattie", "hold Hattie DIAMOND_HELMET 1", "Hattie /hat", "hold Hattie STONE 5");
		assertSaid(run("Hattie /hat"), "[Hattie] §aEnjoy your new hat.");
		// The second /hat wears the stone, empties the hand, and keeps the diamond helmet in slot
		// 1.
		assertEquals("5 STONE", player("Hattie").getInventory().getHelmet().toString());
		assertEquals("1 DIAMOND_HELMET", player("Hattie").getInventory().getItem(1).toString());
		assertEquals(Material.AIR, player("Hattie").getInventory().getItemInMainHand().getType());
		// Slots 1 to 35 are now all filled.
		for (int slot = 2; slot < 36; slot++) {
			player("Hattie").getInventory().setItem(slot, new ItemStack(Material.DIRT, 1));
		}
		run("hold Hattie IRON_HELMET 1", "Hattie /hat");
		assertEquals("1 IRON_HELMET", player("Hattie").getInventory().getHelmet().toString());
		// With the rest full, the replaced stone is still kept, in slot 0.
		assertEquals("5 STONE", player("Hattie").getInventory().getItem(0).toString());
	}

	@Test
	void clearInventoryEmptiesTheNamedPlayers() {
		run("join Cleo", "op Cleo", "join Clem", "hold Clem DIRT 3");
		List<String> out = run("Cleo /ci Clem");
		assertSaid(out, "[Cleo] §aCleared the inventory of Clem.");
		assertSaid(out, "[Clem] §aYour inventory was cleared.");
		assertEquals(Material.AIR, player("Clem").getInventory().getItemInMainHand().getType());
	}

	@Test
	void expShowsAndWithArgumentsAddsPointsOrLevels() {
		run("join Xena", "op Xena", "join Xavi");
		assertSaid(run("Xena /exp"), "[Xena] §eExperience of Xena: 0.0 (7.0)");
		// A bare number gives points, and a trailing l makes it levels: Xavi ends with 5 points
		// and level 2.
		run("Xena /xp Xavi 5", "console /exp Xavi 2l");
		assertEquals(5, player("Xavi").getTotalExperience());
		assertEquals(2, player("Xavi").getLevel());
		assertSaid(run("Xena /exp Xavi"), "[Xena] §eExperience of Xavi: 5 (2)");
		// An amount that is neither a number nor ends in l gets the usage line.
		assertSaid(run("Xena /exp Xavi lots"), "[Xena] §cUsage: /exp [player] [amount, or levels ending in l]");
		assertEquals(List.of("[Xavi] §cYou do not have permission to do that."), run("Xavi /exp Xena"));
	}

	@Test
	void workbenchAndDisposeOpenTheirInventories() {
		run("join Wade", "op Wade", "join Walt", "Wade /craft");
		assertEquals("Crafting", player("Wade").getOpenInventory().getName());
		assertSaid(run("Wade /trash Walt"), "[Wade] §aOpened a trash can for Walt.");
		// The trash can opens for the named player and has 18 slots.
		assertEquals("Trashcan", player("Walt").getOpenInventory().getName());
		assertEquals(18, player("Walt").getOpenInventory().getSize());
		// From the console a player must be named.
		assertEquals(List.of("[console] §cUsage: /dispose <player>"), run("console /dispose"));
	}

	@Test
	void flyGodAndSpeedChangeThePlayer() {
		run("join Gina", "op Gina", "join Gus");
		assertSaid(run("Gina /fly"), "[Gina] §aFlight enabled.");
		assertTrue(player("Gina").getAllowFlight());
		assertSaid(run("Gina /god"), "[Gina] §aGod mode enabled.");
		assertTrue(Configurations.getPlayerConfig("Gina").getBoolean("God"));
		// A second /god turns it off again.
		assertSaid(run("Gina /god"), "[Gina] §eGod mode disabled.");
		List<String> out = run("Gina /god Gus");
		assertSaid(out, "[Gina] §aGod mode enabled for Gus.");
		assertSaid(out, "[Gus] §aGod mode enabled.");
		assertTrue(Configurations.getPlayerConfig("Gus").getBoolean("God"));
		// Walk speed 2 is stored as 0.4, compared with a small tolerance for float rounding.
		assertSaid(run("Gina /speed walk 2 Gus"), "[Gina] §aThe walk speed of Gus is now 2.");
		assertEquals(0.4f, player("Gus").getWalkSpeed(), 0.0001f);
	}

	@Test
	void vanishTogglesOnAndOffAgainAndAgain() {
		run("join Vera", "op Vera", "join Vic");
		assertSaid(run("Vera /vanish"), "[Vera] §eVanish mode enabled.");
		assertFalse(player("Vic").canSee(player("Vera")));
		// /v and /hide are aliases that keep toggling, and the console can set the state outright
		// with off.
		assertSaid(run("Vera /v"), "[Vera] §eVanish mode disabled.");
		assertTrue(player("Vic").canSee(player("Vera")));
		assertSaid(run("Vera /hide"), "[Vera] §eVanish mode enabled.");
		assertFalse(player("Vic").canSee(player("Vera")));
		assertSaid(run("console /vanish Vera off"), "[console] §aVera is visible again.");
		assertTrue(player("Vic").canSee(player("Vera")));
	}

	@Test
	void gamemodeOwnNeedsGamemodeAndAnotherPlayersNeedsOthers() {
		run("join Mona", "op Mona", "join Milo", "perm Milo xssentials.gamemode");
		// Mode 2 gives Adventure.
		assertSaid(run("Mona /gamemode 2 Milo"), "[Mona] §aGame mode of Milo set to Adventure.");
		assertEquals(GameMode.ADVENTURE, player("Milo").getGameMode());
		assertSaid(run("Milo /gmc"), "[Milo] §aGame mode set to Creative.");
		assertEquals(GameMode.CREATIVE, player("Milo").getGameMode());
		assertSaid(run("Milo /gm s"), "[Milo] §aGame mode set to Survival.");
		// Milo holds only the gamemode node, so he can change his own mode but not Mona's, which
		// stays Survival.
		assertEquals(List.of("[Milo] §cYou do not have permission to do that."), run("Milo /gmsp Mona"));
		assertEquals(GameMode.SURVIVAL, player("Mona").getGameMode());
	}

	@Test
	void sudoMakesAPlayerRunACommand() {
		run("join Sid", "op Sid", "join Sal", "perm Sal xssentials.heal.self", "hit Sal");
		// Sal runs /heal as himself, so it works through his own heal.self node.
		List<String> out = run("Sid /sudo Sal heal");
		assertSaid(out, "[Sid] §aMade Sal run /heal.");
		assertSaid(out, "[Sal] §aYou were healed.");
		assertEquals(20.0, player("Sal").getHealth());
	}

	@Test
	void privateVaultOpensWithWhatItHeldWhenClosed() {
		run("join Pia", "Pia /pv");
		assertEquals("Pia's Inventory", player("Pia").getOpenInventory().getName());
		player("Pia").getOpenInventory().setItem(2, new ItemStack(Material.DIAMOND, 3));
		// Closing saves the vault, so reopening under another alias shows the 3 diamonds again.
		run("close Pia", "Pia /private");
		assertEquals("3 DIAMOND", player("Pia").getOpenInventory().getItem(2).toString());
		player("Pia").getOpenInventory().setItem(2, null);
		// Emptying the slot and closing saves that too.
		run("close Pia", "Pia /privatevault");
		assertNull(player("Pia").getOpenInventory().getItem(2));
	}

	@Test
	void giveHandsTheNamedPlayerAStack() {
		run("join Gil", "op Gil", "join Gwen", "Gil /give Gwen name:Shiny");
		// name: sets the stack's display name; the stack given here is 50 wool.
		assertEquals("50 WOOL \"Shiny\"", player("Gwen").getInventory().getItem(0).toString());
		assertEquals(List.of("[Gil] §cInvalid usage."), run("Gil /give"));
		assertEquals(List.of("[Gil] §cThat player is not online."), run("Gil /give Nobody"));
	}
}
