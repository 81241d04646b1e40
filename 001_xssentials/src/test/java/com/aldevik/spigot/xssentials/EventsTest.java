/*
 * Sets player files, config and spawn directly, then fires events through TestServer.run. Results
 * are checked in chat lines, player files and live player state.
 */
package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.assertSaid;
import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldevik.spigot.xssentials.api.Players;
import com.aldevik.spigot.xssentials.api.Spawn;
import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

/** Join, quit, chat, typed-command, ping and damage events, as the console host fires them. */
class EventsTest {

	private static FileConfiguration player(String name) {
		return Configurations.getPlayerConfig(name);
	}

	@Test
	void joinWritesDefaultsAppliesNicknameVanishesLandsAtSpawnAndKicksTheBanned() {
		// Teleport to spawn at login, the spawn point and an offline nickname are all set before
		// Jon ever joins.
		Configurations.getConfig("config").set("Spawn-Teleport-On-Login", true);
		Spawn.setSpawn("world", 10, 70, -5);
		Players.setOfflineNickname("Jon", "Johnny");
		run("join Watcher", "perm Jon xssentials.vanish.onjoin");
		// Jon joins with the vanish-on-join node. He is vanished and lands at spawn, Watcher
		// cannot see him, and the join message uses his nickname. His new file gets the defaults:
		// original name, balance 100 and group default.
		List<String> out = run("join Jon");
		assertSaid(out, "[Jon] §eVanish mode enabled.");
		assertSaid(out, "[Watcher] §eJohnny joined the game.");
		assertSaid(run("show Jon"), "[show Jon] location world 10.0 70.0 -5.0 yaw 0.0 pitch 0.0, time 0");
		assertTrue(run("show Jon").stream().anyMatch(line -> line.startsWith("[show Jon] op false, cannot be seen by [") && line.contains("Watcher")));
		assertEquals("Jon", player("Jon").getString("OriginalName"));
		assertEquals(100.0, player("Jon").getDouble("economy.balance"));
		assertEquals("default", player("Jon").getString("chat.group"));

		// A player with the silent-join node joins with no line shown to anyone.
		assertEquals(List.of(), run("perm Sly xssentials.join.silent", "join Sly"));

		// A ban written for a player who is offline kicks him at join, and no join message is
		// shown.
		new User("Ben").ban("Judge", "griefing", List.of());
		out = run("join Ben");
		assertSaid(out, "Ben was kicked: §cYou are banned by Judge: griefing");
		assertFalse(out.contains("[Watcher] §eBen joined the game."), out::toString);
	}

	@Test
	void quitTellsEveryoneUnlessSilent() {
		run("join Stay", "join Quin", "join Quiet", "perm Quiet xssentials.quit.silent");
		assertSaid(run("quit Quin"), "[Stay] §eQuin left the game.");
		// The quit.silent node suppresses the left-the-game line.
		assertFalse(run("quit Quiet").stream().anyMatch(line -> line.contains("left the game")));
	}

	@Test
	void chatFormatsTheLineHighlightsMentionsAndBringsBackTheAfk() {
		player("Cho").set("chat.prefix", "&6P ");
		player("Cho").set("chat.color", "&a");
		player("Cho").set("afk", true);
		Players.setOfflineNickname("Cho", "Chloe");
		run("join Cho", "join Ida");
		player("Ida").set("afk", true);
		// Cho's prefix &6P, his nickname Chloe after a tilde and his colour &a frame the text. The
		// percent sign passes through unchanged, and @Ida is turned §b, then back to §f§a.
		List<String> out = run("Cho 50% sure, @Ida");
		String line = "§7[Member] §6P §7~Chloe§r§7: §f§a50% sure, §b@Ida§f§a";
		assertSaid(out, "[Cho] " + line);
		assertSaid(out, "[Ida] " + line);
		assertSaid(out, "[Ida] §eCho mentioned you while you were away. Read it with /mentions read.");
		// The stored mention keeps & codes for the highlight, unlike the line shown in chat.
		assertEquals(List.of("Cho §a50% sure, &b@Ida&f§a"), Players.getMentionsList("Ida"));
		// Chatting clears Cho's own away flag.
		assertFalse(player("Cho").getBoolean("afk"));
	}

	@Test
	void groupChatGoesOnlyToMembersWhileTheSendersModeIsOn() {
		run("join Gia", "join Gil", "join Out");
		Configurations.getChatChannelConfig("crew").set("members",
				List.of(player("Gia").getString("UUID"), player("Gil").getString("UUID")));
		player("Gia").set("groupchat.group", "crew");
		player("Gia").set("groupchat.mode", true);
		player("Gil").set("groupchat.group", "crew");
		// Only Gia has group-chat mode on, so her line goes to crew members alone, while Gil's
		// line goes to public chat.
		assertEquals(List.of("[Gia] §8[§bcrew§8] §rGia§7: §fplan", "[Gil] §8[§bcrew§8] §rGia§7: §fplan"), run("Gia plan"));
		assertSaid(run("Gil open"), "[Out] §7[Member] Gil§r§7: §fopen");
	}

	@Test
	void customCommandChecksPermissionPriceAndWordsThenRunsItsLines() {
		FileConfiguration custom = Configurations.getConfig("customcommands");
		custom.set("rules.command", "/s");
		custom.set("rules.permission", "rules.read");
		custom.set("rules.price", 30);
		custom.set("rules.required-args", 1);
		custom.set("rules.list", List.of("console:/heal {0}", "player:/heal", "&eDone for {0}"));
		run("join Cu");
		// Without rules.read the command stops at the permission check.
		assertEquals(List.of("[Cu] §cYou need the permission rules.read to use this command."), run("Cu /s Cu"));
		run("perm Cu rules.read");
		player("Cu").set("economy.balance", 20.0);
		// A balance of 20 is below the price of 30.
		assertEquals(List.of("[Cu] §cThis command costs 30.0."), run("Cu /s Cu"));
		player("Cu").set("economy.balance", 100.0);
		assertEquals(List.of("[Cu] §cThis command needs 1 more words.", "[Cu] §cUsage: /rules"), run("Cu /s"));
		// Each list line runs by its prefix. The console line heals Cu, Cu's own /heal is refused
		// for lack of the node, and the message line fills {0} with the first word.
		assertEquals(List.of("[console] §aRestored Cu.", "[Cu] §aYou were healed.",
				"[Cu] §cYou do not have permission to do that.", "[Cu] §eDone for Cu"), run("Cu /s Cu"));
		// The price is taken once: 100 minus 30 leaves 70.
		assertEquals(70.0, player("Cu").getDouble("economy.balance"));
		// /spawn only starts with /s and is not taken for the custom command.
		assertFalse(run("Cu /spawn").contains("[Cu] §cThis command needs 1 more words."));
	}

	@Test
	void pingShowsTheMotdWithItsPlaceholders() {
		run("join Pam");
		int online = Bukkit.getOnlinePlayers().size();
		// The motd fills in the current online count and a maximum of 20.
		assertEquals(List.of("[motd] §aStand-in Server §7- §e" + online + "/20 §7players online"), run("ping"));
	}

	@Test
	void godModeSparesOnlyAGodWithTheNodeAndTellsNobody() {
		run("join Hal");
		player("Hal").set("God", true);
		// The God flag alone does not cancel damage. With the god.self node the hit is cancelled,
		// and the flag stays set.
		assertEquals(List.of("allowed"), run("hit Hal"));
		run("perm Hal xssentials.god.self");
		assertEquals(List.of("cancelled"), run("hit Hal"));
		assertTrue(player("Hal").getBoolean("God"));
	}
}
