/*
 * Checks the random spawner list reached from slot 26 of the main menu, with two mobs and the
 * entries rsA and rsB in r.yml. Creation runs through a file name, an entry name and a mob pick,
 * and the edits and deletion are checked against r.yml, whose other entry must survive.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** I1-I2: the random spawner list, its filter, creation, editing and deletion. */
class RandomSpawnerJobsTest extends HostTest {

	private void twoRandomSpawners() {
		mm("Mobs/a.yml", "Zed:\n  Type: ZOMBIE\nSkel:\n  Type: SKELETON\n");
		// rsA and rsB differ in name, action and mob, so the filter "B" and the edits can tell
		// them apart.
		mm("RandomSpawns/r.yml", "rsA:\n  Action: ADD\n  Type: Zed\n  Chance: 0.5\nrsB:\n  Action: REPLACE\n  Type: Skel\n");
	}

	@Test
	void I1_randomSpawnerListFiltersAndCreates() {
		twoRandomSpawners();
		String out = run("/mmgui", "click 26", "click 49", "click 0", "chat B", "click 26");
		String list = out.substring(out.lastIndexOf("RandomSpawners List"));
		assertTrue(list.contains("\"rsB\"") && !list.contains("\"rsA\""), out);
		// The file is r2 and the name new.rs is saved as new_rs; the mobs sort Skel then Zed, so
		// slot 1 of the mob picker stores Zed.
		out = run("click 47", "chat r2", "chat new.rs", "click 1");
		assertTrue(out.contains("Select Mob (54 slots)") && out.contains("new_rs (18 slots)"), out);
		assertEquals("Zed", yaml("RandomSpawns/r2.yml").getString("new_rs.Type"));
		// a file name leading out of RandomSpawns is refused (v4 says so, v5 is silent)
		out = run("/mmgui", "click 26", "click 47", "chat ../../evil", "chat x");
		// From plugins/MythicMobs/RandomSpawns, ../../evil would resolve to plugins/evil.yml.
		assertFalse(new File(dir, "plugins/evil.yml").exists());
		assertEquals(!V5, out.contains("Invalid file name: ../../evil"), out);
	}

	@Test
	void I2_randomSpawnerEditsAreSavedAndDeleteKeepsTheOthers() {
		twoRandomSpawners();
		// Opening rsA at slot 0, the edits must end as Action DENY, Level 5 and UseWorldScaling
		// true, both on screen and in r.yml.
		String out = run("/mmgui", "click 26", "click 0", "click 0", "click 1", "click 2", "click 5", "click 5");
		assertTrue(out.contains("Action: DENY") && out.contains("Level: 5") && out.contains("UseWorldScaling: true"), out);
		YamlConfiguration r = yaml("RandomSpawns/r.yml");
		assertEquals("DENY", r.getString("rsA.Action"));
		assertEquals(5, r.getInt("rsA.Level"));
		assertTrue(r.getBoolean("rsA.UseWorldScaling"));
		// Slot 16 followed by 1 deletes rsA, and rsB must keep its Type.
		out = run("click 16", "click 1");
		assertTrue(out.contains("RandomSpawner rsA was removed successfully!"), out);
		r = yaml("RandomSpawns/r.yml");
		assertFalse(r.contains("rsA"));
		assertEquals("Skel", r.getString("rsB.Type"));
	}
}
