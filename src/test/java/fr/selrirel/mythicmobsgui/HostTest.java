package fr.selrirel.mythicmobsgui;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import host.ConsoleHost;

/**
 * Base of the job tests: writes the MythicMobs files a test needs, boots the console host in a
 * temporary folder on the first console line, and reads back what the plugin wrote. Surefire runs
 * every test once per MythicMobs generation (only one stand-in is on the class path).
 */
public abstract class HostTest {

	/** True on a MythicMobs 5 server, false on a MythicMobs 4 one. */
	protected static final boolean V5 = exists("io.lumine.mythic.bukkit.MythicBukkit");

	@TempDir
	protected File dir;
	protected ConsoleHost host;

	private static boolean exists(String name) {
		try {
			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/** Writes a file under plugins/MythicMobs (e.g. "Mobs/a.yml") before the server starts. */
	protected void mm(String path, String content) {
		write(new File(dir, "plugins/MythicMobs/" + path), content);
	}

	protected static void write(File file, String content) {
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Boots the server (leaving out the named optional plugins) unless it runs already. The real
	 *  ProtocolLib jar is on the class path as a library only: its plugin cannot start here. */
	protected ConsoleHost boot(String... without) {
		if (host == null) {
			String[] skip = Arrays.copyOf(without, without.length + 1);
			skip[without.length] = "ProtocolLib";
			host = ConsoleHost.start(dir, skip);
		}
		return host;
	}

	/** Runs console lines (booting the server first) and gives back what they printed. */
	protected String run(String... lines) {
		boot();
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(host.run(line));
		}
		return out.toString();
	}

	/** Reads a YAML file under plugins/MythicMobs as it is on disk now. */
	protected YamlConfiguration yaml(String path) {
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/MythicMobs/" + path));
	}

	@AfterEach
	void stopServer() {
		if (host != null) {
			host.stop();
		}
	}
}
