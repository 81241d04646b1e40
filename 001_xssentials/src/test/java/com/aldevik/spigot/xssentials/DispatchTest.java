/*
 * Checks that typed labels and aliases reach their command classes, and that a command failing
 * inside writes a numbered report file in the data folder and tells the op its number.
 */
package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.assertSaid;
import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class DispatchTest {

	@Test
	void commandsAndAliasesReachTheirClassesAndOthersTheRouter() {
		run("join Dora", "op Dora", "join Dan");
		assertSaid(run("Dora /heal"), "[Dora] §aYou were healed.");
		assertSaid(run("Dora /eat"), "[Dora] §aYou were fed.");
		// getAlt lowercases the label and drops the xssentials: prefix, so this reaches heal and
		// heals Dan.
		assertSaid(run("Dora /XSSENTIALS:heal Dan"), "[Dan] §aYou were healed.");
		assertEquals(List.of("[Dora] §cYou have nobody to reply to."), run("Dora /r"));
		// An unknown label falls through to the server's default unknown-command reply.
		assertEquals(List.of("[Dan] Unknown command. Type \"/help\" for help."), run("Dan /nosuchcommand"));
	}

	@Test
	void commandThatThrowsInsideWritesAReportAndTellsAnOpItsNumber() {
		run("join Rudi", "op Rudi");
		// Removing the heal message makes /heal fail inside the command.
		Configurations.getConfig("messages").set("Messages.Heal", null);
		List<String> out = run("Rudi /heal");
		assertSaid(out, "[Rudi] §cAn internal error occurred while attempting to perform this command.");
		String told = out.stream().filter(line -> line.contains("report-")).findFirst().orElseThrow();
		// The report number is cut from the file name in the op's notice and used to open that
		// file.
		String id = told.replaceAll(".*report-(\\d+)\\.yml.*", "$1");
		YamlConfiguration report = YamlConfiguration.loadConfiguration(new File(TestServer.DATA, "reports/report-" + id + ".yml"));
		assertEquals("Rudi", report.getString("Command.sender.name"));
		assertEquals("heal", report.getString("Command.label"));
	}
}
