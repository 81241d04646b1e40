/*
 * Scripts players through TestServer.run with lines such as "join X", "op X", "perm X node" or "X
 * /command", and checks the lines each recipient is shown, written as "[name] text". The tests
 * cover private messages and replies, broadcasts, chat colour, nicknames, prefixes, mentions, away
 * status, seen, help and group chat. Most of them also check the refusal for a player without the
 * needed node.
 */
package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.assertSaid;
import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChatCommandsTest {
	/**
	 * The refusal line that the permission checks in these tests expect.
	 */
	private static final String NO = "§cYou do not have permission to do that.";

	@Test
	void messageAndReplyReachTheLastPartnerBothWays() {
		// Mia is op and Max holds only the message node, while Moe has no node at all.
		run("join Mia", "op Mia", "join Max", "perm Max xssentials.message", "join Moe");
		List<String> out = run("Mia /tell Max hello there");
		assertSaid(out, "[Mia] §7[Mia -> Max] §fhello there ");
		assertSaid(out, "[Max] §7[Mia -> Max] §fhello there ");
		// A private message sets the reply partner for both sides, so Max's /r reaches Mia and
		// Mia's /reply reaches Max.
		assertSaid(run("Max /r hi back"), "[Mia] §7[Max -> Mia] §fhi back ");
		assertSaid(run("Mia /reply and again"), "[Max] §7[Mia -> Max] §fand again ");
		assertEquals(List.of("[Max] §cThat player is not online."), run("Max /msg Nobody hi"));
		assertEquals(List.of("[Moe] " + NO), run("Moe /m Mia hi"));
	}

	@Test
	void meBroadcastAndChatClearReachEveryone() {
		run("join Ida", "op Ida", "join Ike");
		assertSaid(run("Ida /me waves"), "[Ike] §5* Ida waves ");
		// The double bar splits the broadcast into two lines, the second indented under the
		// header.
		List<String> out = run("Ida /bc Restart||soon");
		assertSaid(out, "[Ike] §6[Broadcast] §fRestart");
		assertSaid(out, "[Ike]        soon ");
		out = run("Ida /clearchat");
		// Ike receives 100 empty lines before the notice.
		assertEquals(100, out.stream().filter("[Ike] "::equals).count());
		assertSaid(out, "[Ike] §eThe chat was cleared.");
		assertEquals(List.of("[Ike] " + NO), run("Ike /broadcast hi"));
	}

	@Test
	void chatColourIsStoredAndUsedAndOtherInputIsRefused() {
		run("join Cora", "op Cora");
		assertEquals(List.of("[Cora] §aYour chat colour was changed."), run("Cora /cc &e"));
		// Both inputs have the wrong length: two characters after the ampersand, or none.
		for (String wrong : List.of("&ab", "&")) {
			assertEquals(List.of("[Cora] §cGive one colour code only: an ampersand and one of 0-9 or a-f."),
					run("Cora /chatcolor " + wrong));
		}
		// A code of the right length but outside 0-9 and a-f gets the usage line instead.
		assertEquals(List.of("[Cora] §cUsage: /chatcolor <code>, where the code is an ampersand and one of 0-9 or a-f."),
				run("Cora /cc &z"));
		// The stored &e becomes §e right before the message text.
		assertSaid(run("Cora hello"), "[Cora] §7[Member] §cCora§r§7: §f§ehello");
	}

	@Test
	void nickIsStoredKeptOnRejoinAndOffRestoresTheName() {
		run("join Nora", "op Nora", "join Ned");
		List<String> out = run("Nora /nick Ned Neddy");
		assertSaid(out, "[Ned] §aYour nickname was changed.");
		assertSaid(out, "[Nora] §aThe nickname was changed.");
		// Quitting and joining again keeps the nickname, which chat shows after a tilde.
		run("quit Ned", "join Ned");
		assertSaid(run("Ned hi"), "[Nora] §7[Member] §7~Neddy§r§7: §fhi");
		// /dname sets the display name that /me uses.
		run("Nora /dname Nory");
		assertSaid(run("Nora /me waves"), "[Ned] §5* Nory waves ");
		run("Nora /nick Ned off");
		assertSaid(run("Ned hi"), "[Nora] §7[Member] Ned§r§7: §fhi");
		// Ned without any nick node is refused. With only the self node he may rename himself, and
		// the &d code becomes a colour, but he still cannot rename another player.
		assertEquals(List.of("[Ned] " + NO), run("Ned /nick Ed"));
		run("perm Ned xssentials.nick.self", "perm Ned xssentials.action.me", "Ned /nick &dQueen");
		assertEquals(List.of("[Ned] " + NO), run("Ned /nick Nora Hacked"));
		assertSaid(run("Ned /me waves"), "[Nora] §5* §dQueen waves ");
	}

	@Test
	void prefixSuffixAndGroupShowInChat() {
		run("join Pia", "op Pia", "join Pat");
		// The underscore in the user prefix shows as a space, and the group prefix comes before
		// the user prefix in the chat line.
		run("Pia /prefix set user Pat [P]_", "Pia /suffix set user Pat !", "Pia /prefix set group admin <A>",
				"Pia /groups set admin Pat");
		assertSaid(run("Pat hi"), "[Pia] <A>[P] Pat!§r§7: §fhi");
		assertEquals(List.of("[Pia] §eGroups: §adefault §aadmin "), run("Pia /group list"));
		assertEquals(List.of("[Pat] " + NO), run("Pat /suffix x"));
	}

	@Test
	void mentionsAreCountedReadAndCleared() {
		// Mo's line names Meg without an @ while she is away, and it still counts as a mention.
		run("join Meg", "op Meg", "join Mo", "Meg /afk", "Mo hey Meg");
		assertEquals(List.of("[Meg] §eYou have 1 mentions. Read them with /mentions read."), run("Meg /mention"));
		// /ment is an alias, and entries are numbered from 0.
		assertSaid(run("Meg /ment read"), "[Meg] §e0. §bMo§7: §fhey Meg ");
		assertEquals(List.of("[Meg] §aYour mentions were cleared."), run("Meg /mentions clear"));
		assertEquals(List.of("[Meg] §eYou have 0 mentions. Read them with /mentions read."), run("Meg /mentions"));
	}

	@Test
	void afkIsAnnouncedToEveryone() {
		run("join Ava", "op Ava", "join Abe");
		assertSaid(run("Ava /away"), "[Abe] §eAva is now away.");
		// An op may set another player's state outright with on or off.
		assertSaid(run("Ava /afk Abe on"), "[Ava] §eAbe is now away.");
		assertSaid(run("Ava /awayfromkeyboard Abe off"), "[Abe] §eAbe is back.");
		assertEquals(List.of("[Abe] " + NO), run("Abe /afk"));
		// From the console, a lone on or off with no player named only gets the usage line.
		for (String mode : List.of("on", "off")) {
			assertEquals(List.of("[console] §cUsage: /afk <player> [on|off]"), run("console /afk " + mode));
		}
	}

	@Test
	void seenTellsWhenAPlayerFirstJoined() {
		run("join Sid", "op Sid", "join Sue", "quit Sue");
		// The join time is read back from Sue's player file, stored as milliseconds since 1970.
		long joined = Configurations.getPlayerConfig("Sue").getLong("JoinDate");
		assertEquals(List.of("[Sid] §eSue first joined at " + joined + " (milliseconds since 1970)."), run("Sid /seen Sue"));
		assertEquals(List.of("[Sid] §cUsage: /seen <player>"), run("Sid /seen"));
		assertEquals(List.of("[Sid] §cThat player is not online."), run("Sid /seen Nobody"));
	}

	@Test
	void helpShowsAMenuFromHelpYml() {
		run("join Hal", "op Hal", "join Hub");
		assertSaid(run("Hal /ehelp help"), "[Hal] §a/balance §7- show your money");
		assertEquals(List.of("[Hub] " + NO), run("Hub /help"));
	}

	@Test
	void groupChatGoesOnlyToItsMembersUntilTheyLeave() {
		run("join Gil", "op Gil", "join Gus", "op Gus", "join Guy");
		// Turning group chat on starts a player in Public.
		assertEquals(List.of("[Gil] §aGroup chat on: you are talking in Public."), run("Gil /gc on"));
		assertEquals(List.of("[Gil] §aCreated the group chat crew."), run("Gil /gc create crew"));
		assertEquals(List.of("[Gus] §aYou joined crew."), run("Gus /chatchannel join crew"));
		List<String> out = run("Gil hello crew");
		// Only Gil and Gus see the line; Guy, outside crew, gets nothing.
		assertEquals(2, out.size());
		assertSaid(out, "[Gus] §8[§bcrew§8] §r§cGil§7: §fhello crew");
		// Leaving puts Gus back in Public in his player file, so Gil's next line reaches only Gil.
		assertEquals(List.of("[Gus] §aYou joined Public."), run("Gus /groupchat leave"));
		assertEquals("Public", Configurations.getPlayerConfig("Gus").getString("groupchat.group"));
		assertEquals(List.of("[Gil] §8[§bcrew§8] §r§cGil§7: §falone"), run("Gil alone"));
		assertEquals(List.of("[Guy] " + NO), run("Guy /gc create club"));
	}
}
