/*
 * Drives the plugin's tools and holograms through scripted steps given to run(), then checks the
 * returned text, the living entities of the player's world and the spawner YAML read back with
 * yaml(). Each test first writes the MOBS definitions with mm() before any step. V5 switches
 * between two layouts: the ModelEngine tests run only when it is true, and without it each spawner
 * file nests its keys under the spawner's name. The hologram test also triggers a mob death itself
 * through the Bukkit scheduler, then advances ticks and looks for the hologram's deletion line.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** J1-J3 (spawner tool, editor tool, ModelEngine hotbar tool) and K2 (hologram lifecycle). */
class ToolJobsTest extends HostTest {

	/**
	 * Zed's Health of 30 is what J2 later expects to see as "Health: 30/30.0" on the hologram.
	 */
	private static final String MOBS = "Zed:\n  Type: ZOMBIE\n  Health: 30\nSkel:\n  Type: SKELETON\n";

	/** The living entities of the world other than the player. */
	private long mobs() {
		// Players are filtered out, so one spawned mob gives 1; the J3 tests use this to see that
		// closing the tool removes the mob it spawned.
		return host.player().getWorld().getLivingEntities().stream().filter(e -> !(e instanceof Player)).count();
	}

	@Test
	void J1_spawnerToolCreatesNamedSpawnersWithTheLoreSettings() {
		mm("Mobs/a.yml", MOBS);
		// without a SpawnerName line the right click does nothing
		String out = run("hand BLAZE_ROD", "/mmgui spawnertool", "use right");
		assertFalse(out.contains("created"), out);
		out = run("use left", "click 0", "click 1", "click 1", "click 4", "click 7", "click 15", "chat tsp", "close");
		assertTrue(out.contains("MythicMobs Spawner Tool (18 slots)") && out.contains("SpawnerName: tsp"), out);
		// The first right click names the spawner tsp; because tsp is then taken, the second one
		// is expected to produce tsp1.
		out = run("use right", "use right");
		assertTrue(out.contains("Spawner tsp was created successfully!"), out);
		assertTrue(out.contains("Spawner tsp1 was created successfully!"), out);
		host.stop(); // MythicMobs writes the spawners it holds when the server stops
		// With V5 the keys sit at the top of Spawners/tsp.yml; otherwise they sit under the
		// top-level key tsp, the same layout K2 builds by hand.
		String p = V5 ? "" : "tsp.";
		assertEquals("Zed", yaml("Spawners/tsp.yml").getString(p + "MobName"));
		assertEquals(4, yaml("Spawners/tsp.yml").getInt(p + "MobLevel"));
		assertTrue(yaml("Spawners/tsp.yml").getBoolean(p + "HealOnLeash"));
	}

	@Test
	void J1_spawnerToolSkipsANumberedNameStillInUse() {
		mm("Mobs/a.yml", MOBS);
		// Three right clicks make tsp, tsp1 and tsp2, and one spawner is then deleted from the
		// deletespawners menu; the assertion below expects the next name to be tsp3.
		run("hand BLAZE_ROD", "/mmgui spawnertool", "use left", "click 15", "chat tsp", "close", "use right", "use right",
				"use right", "/mmgui deletespawners", "click 1", "click 49", "close");
		assertTrue(run("use right").contains("Spawner tsp3 was created successfully!"));
	}

	@Test
	void J2_editorToolTogglesTheMobHologramAndSneakOpensTheMob() {
		mm("Mobs/a.yml", MOBS);
		run("/mmgui", "click 9", "click 1 MIDDLE", "close");
		String out = run("hand BLAZE_ROD", "/mmgui mobtool", "useentity 1");
		// The health line reads current 30 over the maximum 30.0 taken from Health: 30.
		assertTrue(out.contains("line 0 added: Mob: Zed") && out.contains("Health: 30/30.0") && out.contains("shown to Steve"), out);
		// A second use on the same entity reverses the first one.
		assertTrue(run("useentity 1").contains("hidden from Steve"));
		assertTrue(run("useentity 1 sneak").contains("Zed (27 slots)"));
	}

	@Test
	void J3_modelEngineToolSpawnsModelsAnimatesAndCloses() {
		// assumeTrue skips the test instead of failing it when V5 is false.
		assumeTrue(V5);
		mm("Mobs/a.yml", MOBS);
		String out = run("hand DIAMOND kept", "/mmgui modelenginetool", "held 1", "use right");
		assertTrue(out.contains("Please spawn a mob before with the STICK item"), out);
		out = run("held 0", "use right", "click 1", "held 1", "use right", "click 0");
		assertTrue(out.contains("model dragon added to Zombie (entity hidden)"), out);
		out = run("held 2", "use left", "click 1", "click 2", "click 3", "click 4", "use right");
		assertTrue(out.contains("model dragon plays animation idle (lerp in 0.15s, lerp out 0.2s, speed 2.0)"), out);
		assertEquals(1, mobs());
		out = run("held 8", "use right");
		assertTrue(out.contains("model dragon removed from Zombie"), out);
		assertEquals(0, mobs());
		// Slot 0 still holding the DIAMOND given with "kept" shows that closing the tool put that
		// item back.
		assertEquals(Material.DIAMOND, host.player().getInventory().getItem(0).getType());
	}

	@Test
	void J3_closingTheModelToolRemovesAMobThatHasNoModel() {
		assumeTrue(V5);
		mm("Mobs/a.yml", MOBS);
		run("/mmgui modelenginetool", "held 0", "use right", "click 1");
		assertEquals(1, mobs());
		run("held 8", "use right");
		assertEquals(0, mobs());
	}

	@Test
	void K2_hologramsFollowSpawnersAndGoWithDeadMobs() {
		mm("Mobs/a.yml", MOBS);
		for (String s : new String[] { "sa", "sb" }) {
			// X comes from the second letter: sa gives ('a'-'a')*5 = 0 and sb gives ('b'-'a')*5 =
			// 5, so the two spawners stand 5 blocks apart.
			String body = "MobName: Zed\nWorld: world\nX: " + (s.charAt(1) - 'a') * 5 + "\nY: 64\nZ: 5\n";
			// Without V5 the body goes under the key sa: or sb:, and the multiline "^" pattern
			// indents every line by two spaces.
			mm("Spawners/" + s + ".yml", V5 ? body : s + ":\n" + body.replaceAll("(?m)^", "  "));
		}
		// one hologram per spawner from startup, shown and refreshed once showall is on
		String out = run("/mmgui showall", "tick 20");
		// The -1 limit keeps a trailing empty piece, so the piece count minus one equals the
		// number of matches even when the text ends with one; 2 means one per spawner.
		assertEquals(2, out.split("shown to Steve", -1).length - 1, out);
		assertEquals(2, out.split("line 9 set: SpawnerGroup: null", -1).length - 1, out);
		out = run("/mmgui", "click 17", "click 0", "click 1", "click 7", "tick 20");
		assertTrue(out.contains("line 3 set: MobsLevel: 7"), out);
		out = run("click 14", "click 1", "tick 20");
		// Exactly one deletion line is expected after these clicks.
		assertEquals(1, out.split("] deleted", -1).length - 1, out);
		// the info hologram of a watched mob goes when the mob dies
		run("close", "/mmgui", "click 9", "click 1 MIDDLE", "close", "hand BLAZE_ROD", "/mmgui mobtool", "useentity 1");
		LivingEntity mob = host.player().getWorld().getLivingEntities().stream().filter(e -> !(e instanceof Player)).findFirst().get();
		// The health change runs as a task scheduled for the MythicMobs plugin, so it happens only
		// when the following "tick 2" advances the scheduler.
		Bukkit.getScheduler().runTask(Bukkit.getPluginManager().getPlugin("MythicMobs"), () -> mob.setHealth(0));
		assertTrue(run("tick 2").contains("] deleted"));
	}
}
