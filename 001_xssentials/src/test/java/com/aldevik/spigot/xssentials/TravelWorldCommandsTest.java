package com.aldevik.spigot.xssentials;

import static com.aldevik.spigot.xssentials.TestServer.assertSaid;
import static com.aldevik.spigot.xssentials.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aldevik.spigot.xssentials.api.Warps;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Issue 4: the travel and world commands. */
class TravelWorldCommandsTest {

	/** Puts the player at x, 64, x in the world and gives back the player. */
	private static Player at(String name, double x) {
		// The player must have joined first: otherwise getPlayer finds no one, and teleport throws
		// a NullPointerException.
		Player player = Bukkit.getPlayer(name);
		player.teleport(new Location(Bukkit.getWorld("world"), x, 64, x));
		return player;
	}

	private static double x(String name) {
		return Bukkit.getPlayer(name).getLocation().getX();
	}

	@Test
	void teleportGoesToAPlayerAndTeleportHereBringsThem() {
		run("join Tara", "op Tara", "join Tom", "join Ted");
		at("Tara", 10);
		at("Tom", 20);
		at("Ted", 30);
		// Tara goes from 10 to Tom's 20, and only Tom is told.
		assertSaid(run("Tara /tp Tom"), "[Tom] §eTara teleported to you.");
		assertEquals(20, x("Tara"));
		// With two names, the first player is moved onto the second: Ted goes from 30 to Tara's
		// 20.
		run("console /teleport Ted Tara");
		assertEquals(20, x("Ted"));
		// Tara is moved to 40 first, so that /tphere visibly brings Tom from 20 to 40.
		at("Tara", 40);
		List<String> out = run("Tara /tphere Tom");
		assertSaid(out, "[Tom] §aTeleported to Tara.");
		assertSaid(out, "[Tara] §eTom teleported to you.");
		assertEquals(40, x("Tom"));
		// Ted was never made op, so his refusal is the only line printed.
		assertEquals(List.of("[Ted] §cYou do not have permission to do that."), run("Ted /tphere Tara"));
	}

	@Test
	void tpaAndTpahereSendTheirRequests() {
		// Asa gets just the two request permissions and Abe gets none, which the refused /tpahere
		// below relies on.
		run("join Asa", "perm Asa xssentials.teleport.ask", "perm Asa xssentials.teleport.ask.here", "join Abe");
		List<String> out = run("Asa /tpa Abe");
		assertSaid(out, "[Asa] §aYou asked Abe to let you teleport to them.");
		assertSaid(out, "[Abe] §eAsa asks to teleport to you.");
		out = run("Asa /tpahere Abe");
		assertSaid(out, "[Asa] §aYou asked Abe to teleport to you.");
		assertSaid(out, "[Abe] §eAsa asks you to teleport to them.");
		assertEquals(List.of("[Abe] §cYou do not have permission to do that."), run("Abe /tpahere Asa"));
		assertEquals(List.of("[Asa] §cThat player is not online."), run("Asa /tpahere Nobody"));
		assertEquals(List.of("[Asa] §cUsage: /tpa <player>"), run("Asa /tpa"));
		assertEquals(List.of("[Asa] §cUsage: /tpahere <player>"), run("Asa /tpahere"));
	}

	@Test
	void spawnAndHomesTakeThePlayerBack() {
		// Sue holds only xssentials.spawn.self, so her own /spawn works but /spawn Sam is refused.
		run("join Sam", "op Sam", "join Sue", "perm Sue xssentials.spawn.self");
		assertEquals(List.of("[Sue] §cThe spawn has not been set."), run("Sue /spawn"));
		at("Sam", 50);
		// The spawn is taken from Sam's place at x 50, so Sue's move from 5 to 50 proves it was
		// used.
		run("Sam /setspawn");
		at("Sue", 5);
		assertSaid(run("Sue /spawn"), "[Sue] §aTeleported to the spawn.");
		assertEquals(50, x("Sue"));
		assertEquals(List.of("[Sue] §cYou do not have permission to do that."), run("Sue /spawn Sam"));

		// With no homes at all, the bare and the named /home give the same answer.
		assertEquals(List.of("[Sam] §cYou have no homes. Set one with /sethome <home>."), run("Sam /home"));
		assertEquals(List.of("[Sam] §cYou have no homes. Set one with /sethome <home>."), run("Sam /home base"));
		at("Sam", 60);
		assertSaid(run("Sam /sethome base"), "[Sam] §aHome base set.");
		at("Sam", 0);
		// Each home name is followed by a space, including the last.
		assertSaid(run("Sam /homes"), "[Sam] §eHomes: §abase ");
		assertSaid(run("Sam /home base"), "[Sam] §aTeleported to home base.");
		assertEquals(60, x("Sam"));
	}

	@Test
	void warpFamilySharesOneLayout() {
		run("join Wes", "op Wes", "join Wil");
		// An empty list still prints the heading with nothing after it.
		assertEquals(List.of("[Wes] §eWarps: "), run("Wes /warp"));
		at("Wes", 70);
		assertSaid(run("Wes /setwarp hub"), "[Wes] §aWarp hub set.");
		// The Warps API reads the stored warp directly, without going through a command.
		assertEquals("world", Warps.getWorld("hub"));
		assertEquals(List.of("[Wes] §eWarps: §ahub "), run("Wes /warps"));
		assertSaid(run("console /warp hub Wil"), "[Wil] §aWarped to hub.");
		assertEquals(70, x("Wil"));
		assertSaid(run("Wes /delwarp hub"), "[Wes] §aWarp hub deleted.");
		at("Wes", 0);
		// After /delwarp, a named /warp lists the warps instead of reporting the missing one, and
		// Wes stays at 0.
		assertEquals(List.of("[Wes] §eWarps: "), run("Wes /warp hub"));
		assertEquals(0, x("Wes"));
		// /undelwarp brings hub back with its old place, x 70.
		run("Wes /undelwarp hub");
		assertSaid(run("Wes /warp hub"), "[Wes] §aWarped to hub.");
		assertEquals(70, x("Wes"));
		assertEquals(List.of("[Wes] §cThere is no warp called spa."), run("Wes /warp spa"));
		assertEquals(List.of("[Wes] §cThere is no warp called spa."), run("Wes /delwarp spa"));
		assertEquals(List.of("[Wes] §cNot enough arguments."), run("Wes /delwarp"));
		assertEquals(List.of("[Wes] §cNot enough arguments."), run("Wes /undelwarp"));
		assertEquals(List.of("[Wil] §cYou do not have permission to do that."), run("Wil /setwarp mine"));
	}

	@Test
	void timeDayAndNightSetTheWorldTime() {
		run("join Tim", "op Tim", "join Tia");
		// Night is 13000 ticks and day is 1000; adding 500 to 1000 gives 1500.
		assertSaid(run("Tim /time set night"), "[Tim] §aTime set to night.");
		assertEquals(13000, Bukkit.getWorld("world").getTime());
		run("Tim /day");
		assertEquals(1000, Bukkit.getWorld("world").getTime());
		run("Tim /time add 500");
		assertEquals(1500, Bukkit.getWorld("world").getTime());
		// The console must name the world: given as a number here, night is reported as 13000,
		// while bare /night only gets the usage line.
		assertSaid(run("console /night world"), "[console] §aTime set to 13000.");
		assertEquals(13000, Bukkit.getWorld("world").getTime());
		run("console /day world");
		assertEquals(1000, Bukkit.getWorld("world").getTime());
		assertEquals(List.of("[console] §cUsage: /time [set|add] <ticks|day|night> [world]"), run("console /night"));
		assertEquals(List.of("[console] §cnowhere is not a loaded world."), run("console /time set 500 nowhere"));
		assertEquals(List.of("[Tia] §cYou do not have permission to do that."), run("Tia /night"));
	}
}
