package com.aldevik.spigot.xthentication;

import static com.aldevik.spigot.xthentication.TestServer.assertSaid;
import static com.aldevik.spigot.xthentication.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class XthenticationTest {

	/**
	 * Registers with the password pw, which also logs the player in, as the first test's reply
	 * shows.
	 */
	private static void registered(String name) {
		run("join " + name, name + " /register pw pw");
	}

	@Test
	void newPlayerIsRecordedAndRegistersWithTwoEqualPasswords() {
		run("join Rita");
		run("tick 6000");
		// The name-based UUID built from "OfflinePlayer:" and the name; it also names the player's
		// file.
		String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Rita".getBytes(StandardCharsets.UTF_8)).toString();
		YamlConfiguration file = YamlConfiguration.loadConfiguration(new File(TestServer.DATA, "players/" + uuid + ".yml"));
		assertEquals("Rita", file.getString("Name"));
		assertEquals(uuid, file.getString("UUID"));
		assertTrue(file.getLong("JoinDate") > 0);
		assertEquals(18, file.getString("salt").length());

		assertSaid(run("Rita /register pw other"), "[Rita] §cThe two passwords differ: /register <password> <password>");
		assertSaid(run("Rita /register pw pw"), "[Rita] §aYou are registered and logged in, Rita.");
		// Once registered, a second /register gets the usage line of /changepassword.
		assertSaid(run("Rita /register new new"), "[Rita] §cUsage: /changepassword <new password> <new password> <old password>");
		assertTrue(new User("Rita").checkPassword("pw"));
		assertEquals("Rita", new User("Rita").getName());
	}

	@Test
	void loginWithTheRightPasswordAndKickOnAWrongOne() {
		registered("Lou");
		run("Lou /logout");
		// A wrong password both answers and kicks the player, so Lou must join again before
		// retrying.
		var out = run("Lou /login nope");
		assertSaid(out, "[Lou] §cWrong password.");
		assertSaid(out, "Lou was kicked: §cWrong password.");
		run("join Lou");
		assertSaid(run("Lou /login pw"), "[Lou] §aYou are logged in, Lou.");
		assertSaid(run("Lou hi"), "[Lou] <Lou> hi");
	}

	@Test
	void changedPasswordMustBeUsedToLogInAgain() {
		registered("Cas");
		// The old password comes last: a wrong one gives Wrong password, and two new ones that
		// differ give the usage line.
		assertSaid(run("Cas /changepassword new new wrong"), "[Cas] §cWrong password.");
		assertSaid(run("Cas /changepassword new other pw"), "[Cas] §cUsage: /changepassword <new password> <new password> <old password>");
		assertSaid(run("Cas /changepassword new new pw"), "[Cas] §aYour password was changed. Log in again: /login <password>");
		// A changed password logs the player out, so chat only prompts for a login.
		assertSaid(run("Cas hi"), "[Cas] §ePlease log in: /login <password>");
		assertSaid(run("Cas /login new"), "[Cas] §aYou are logged in, Cas.");
	}

	@Test
	void untilLoggedInEverythingButRegisterOrLoginIsCancelled() {
		run("join Gus");
		assertEquals(java.util.List.of("[Gus] §ePlease register: /register <password> <password>"), run("Gus hello"));
		// A move prints the prompt and is cancelled, while chat is swallowed, leaving only the
		// prompt.
		assertEquals(java.util.List.of("[Gus] §ePlease register: /register <password> <password>", "cancelled"), run("move Gus"));
		assertSaid(run("break Gus"), "cancelled");
		assertSaid(run("Gus /login pw"), "[Gus] §cPlease register before using /login: /register <password> <password>");
		run("Gus /register pw pw", "Gus /logout");
		// Which command the prompt asks for depends on whether the player has registered yet.
		assertSaid(run("Gus /register pw pw"), "[Gus] §cPlease log in before using /register: /login <password>");
		assertSaid(run("break Gus"), "cancelled");
		run("Gus /login pw");
		assertSaid(run("move Gus"), "allowed");
		assertSaid(run("Gus /logout"), "[Gus] §aYou are logged out.");
	}

	@Test
	void adminForcesLoginLogoutAndPassword() {
		registered("Ada");
		registered("Pia");
		run("Pia /logout");
		// A logged-out player's command is stopped before any permission check; after logging in,
		// Pia is refused for lacking xauth.admin.forcelogin.
		assertSaid(run("Pia /xthentication forcelogin Pia"), "[Pia] §cPlease log in before using /xthentication: /login <password>");
		run("Pia /login pw");
		assertSaid(run("Pia /xthentication forcelogin Pia"), "[Pia] §cYou do not have the permission xauth.admin.forcelogin.");
		run("op Ada", "Pia /logout");
		assertSaid(run("Ada /xauth"), "[Ada] §e/xthentication forcelogin <player>");
		assertSaid(run("Ada /xthentication forcelogin"), "[Ada] §cUsage: /xthentication forcelogin <player>");
		assertSaid(run("Ada /xthentication forcelogin Nobody"), "[Ada] §cNobody is not a known player.");
		assertSaid(run("Ada /xthentication forcelogin Pia"), "[Pia] §aAn admin logged you in.");
		assertSaid(run("Pia hi"), "[Pia] <Pia> hi");

		run("quit Pia");
		// It works on a player who has quit, and Ada's confirmation is the only line printed.
		assertEquals(java.util.List.of("[Ada] §aPia is logged out."), run("Ada /xthentication forcelogout Pia"));
		assertSaid(run("Ada /xthentication changepassword Pia"), "[Ada] §cUsage: /xthentication changepassword <player> <password>");
		assertSaid(run("Ada /xthentication changepassword Pia secret"), "[Ada] §aThe password of Pia was changed.");
		run("join Pia");
		assertSaid(run("Pia /login secret"), "[Pia] §aYou are logged in, Pia.");
	}

	@Test
	void commandThatFailsInsideWritesAReport() {
		registered("Rex");
		run("op Rex");
		// Ghost never joined; the reply names a report file, whose number is read from it.
		var out = run("Rex /xthentication changepassword Ghost secret");
		assertSaid(out, "[Rex] §cAn internal error occurred while attempting to perform this command.");
		String told = out.stream().filter(line -> line.contains("report-")).findFirst().orElseThrow();
		// Keeps only the digits between report- and .yml: a line with report-42.yml gives 42.
		String id = told.replaceAll(".*report-(\\d+)\\.yml.*", "$1");
		YamlConfiguration report = YamlConfiguration.loadConfiguration(new File(TestServer.DATA, "reports/report-" + id + ".yml"));
		assertEquals("Rex", report.getString("Command.sender.name"));
		assertEquals("xthentication", report.getString("Command.label"));
		assertNotNull(report.getStringList("exception").get(0));
		assertFalse(report.getStringList("exception").isEmpty());
	}
}
