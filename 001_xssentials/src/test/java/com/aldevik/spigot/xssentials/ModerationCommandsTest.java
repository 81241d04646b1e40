package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.assertSaid;
import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

class ModerationCommandsTest {

	@Test
	void banKicksKeepsOutOnJoinAndUnbanLetsBackIn() {
		run("join Bea", "perm Bea xssentials.banmanager.ban", "perm Bea xssentials.banmanager.ban.notify",
				"perm Bea xssentials.banmanager.unban", "join Ben", "join Cal");
		List<String> out = run("Bea /ban Ben griefing");
		assertSaid(out, "Ben was kicked: §cYou are banned by Bea: griefing ");
		assertSaid(out, "[Bea] §eBen was banned.");
		assertFalse(out.toString().contains("permission"), out::toString);
		assertSaid(run("join Ben"), "Ben was kicked: §cYou are banned by Bea: griefing ");
		out = run("Bea /unban Ben");
		assertFalse(out.toString().contains("permission"), out::toString);
		assertSaid(run("join Ben"), "[Cal] §eBen joined the game.");
		assertEquals(List.of("[Cal] §cYou do not have permission to do that."), run("Cal /ban Ben"));
	}

	@Test
	void kickAndWarnTellTheNotifiedTheirNotices() {
		run("join Kim", "op Kim", "join Kit", "join Kay");
		List<String> out = run("Kim /kick Kit bye now");
		assertSaid(out, "Kit was kicked: §cKicked by Kim: bye now ");
		assertSaid(out, "[Kim] §eKit was kicked by Kim: bye now ");
		assertFalse(out.toString().contains("permission"), out::toString);
		run("join Kit");
		assertEquals(List.of("[Kim] §eKit was warned by Kim: spam "), run("Kim /warn Kit spam"));
		assertEquals(List.of("[Kim] §cThat player is not online."), run("Kim /kick Nobody"));
	}

	@Test
	void muteRefusesChatAndListedCommandsUntilUnmute() {
		run("join Mae", "perm Mae xssentials.banmanager.mute", "perm Mae xssentials.banmanager.unmute",
				"join Mel", "perm Mel xssentials.message");
		assertEquals(List.of("[Mae] §cUsage: /kick or /mute <player> [reason]"), run("Mae /mute"));
		List<String> out = run("Mae /mute Mel spam");
		assertFalse(out.toString().contains("permission"), out::toString);
		assertEquals(List.of("[Mel] §cYou are muted."), run("Mel hello"));
		assertEquals(List.of("[Mel] §cYou are muted."), run("Mel /msg Mae hi"));
		assertSaid(run("Mae /unmute Mel"), "[Mel] §aYou can chat again.");
		assertSaid(run("Mel hello"), "[Mae] §7[Member] Mel§r§7: §fhello");
	}
}
