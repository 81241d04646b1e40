/*
 * Checks /balance and /economy through scripted players, tracing each balance from its default of
 * 100.
 */
package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.assertSaid;
import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class EconomyCommandsTest {

	@Test
	void balanceShowsOwnAndNeedsBalanceOtherForOthers() {
		run("join Bo", "perm Bo xssentials.balance.self", "join Bree", "perm Bree xssentials.balance.other");
		assertEquals(List.of("[Bo] §eBalance: 100.0"), run("Bo /balance"));
		// Bo holds only the self node, so looking at Bree's balance is refused.
		assertEquals(List.of("[Bo] §cYou do not have permission to do that."), run("Bo /balance Bree"));
		assertEquals(List.of("[Bree] §eBalance of Bo: 100.0"), run("Bree /balance Bo"));
	}

	@Test
	void economyChangesTheBalanceAndTellsTheNewOne() {
		run("join Eli", "op Eli", "join Eva");
		// Eva's balance goes to 50, then 0 after taking 50, then 2.5 after giving 2.5, back to the
		// default 100 on reset, and 0 on clear.
		assertSaid(run("Eli /eco set Eva 50"), "[Eva] §eYour balance is now 50.0.");
		assertSaid(run("Eli /economy take Eva 50"), "[Eva] §eYour balance is now 0.0.");
		assertSaid(run("Eli /eco give Eva 2.5"), "[Eva] §eYour balance is now 2.5.");
		assertSaid(run("Eli /eco reset Eva"), "[Eva] §eYour balance is now 100.0.");
		assertSaid(run("Eli /eco clear Eva"), "[Eva] §eYour balance is now 0.0.");
		// A non-numeric amount gets the usage line.
		assertEquals(List.of("[Eli] §cUsage: /economy <set|add|take|reset|clear> <player> [amount]"),
				run("Eli /eco set Eva lots"));
		// Eva is not op, so /eco is refused even on herself.
		assertEquals(List.of("[Eva] §cYou do not have permission to do that."), run("Eva /eco set Eva 1000"));
	}
}
