package com.aldevik.spigot.xssentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import standin.ConsoleHost;

/** One stand-in server per test class (each runs in its own JVM), in target/server, with the plug-in loaded from target/classes. */
final class TestServer {
	static final File DATA = new File("target/server/plugins/Xssentials");
	/**
	 * Static fields start in order, so HOST must come before STARTUP or STARTUP would read a null
	 * host.
	 */
	private static final ConsoleHost HOST = start();
	/** What the server printed while it started. */
	static final List<String> STARTUP = HOST.printed();

	private TestServer() {
	}

	private static ConsoleHost start() {
		try {
			File root = new File("target/server");
			// Each test class starts from an empty server folder, so files from an earlier run
			// cannot leak in.
			if (root.exists()) {
				try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
					// Reverse order deletes files before the folders that hold them, since
					// File.delete leaves a folder that is not empty.
					files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
				}
			}
			ConsoleHost host = new ConsoleHost(root, null);
			host.load(new File("target/classes"));
			return host;
		} catch (IOException | ReflectiveOperationException e) {
			// An exception here fails class initialisation, so every test in the class fails.
			throw new IllegalStateException(e);
		}
	}

	/** Carries out console lines; what the last one printed is returned. */
	static List<String> run(String... lines) {
		// With no lines given, null is returned.
		List<String> out = null;
		for (String line : lines) {
			out = HOST.run(line);
		}
		return out;
	}

	/** Disables the plug-ins, as the server does when it stops. */
	static void stop() {
		HOST.stop();
	}

	static void assertSaid(List<String> out, String line) {
		assertTrue(out.contains(line), () -> "expected " + line + " in " + out);
	}
}
