/*
 * Checks the spawner list, its filters, the spawner editor and spawner deletion, reached from slot
 * 17 of the main menu. spawner writes each spawner to its own file in the layout that V5 selects,
 * and saved reads a key back the same way, so the assertions hold for both layouts.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** H1-H3: the spawner list, the spawner editor and its extra features. */
class SpawnerJobsTest extends HostTest {

	/** Writes spawner name in the stand-in's file form: v5 one flat file, v4 an entry of its file. */
	private void spawner(String name, String mob, int x, String group) {
		// The group goes under Group when V5 is set and under SpawnerGroup otherwise; a null group
		// writes no line.
		String body = "MobName: " + mob + "\nWorld: world\nX: " + x + "\nY: 64\nZ: " + x + "\n"
				+ (group == null ? "" : (V5 ? "Group: " : "SpawnerGroup: ") + group + "\n");
		// Without V5 each line is indented by two spaces under the spawner name, so sa becomes
		// "sa:" followed by "  MobName: Zed" and so on.
		mm("Spawners/" + name + ".yml", V5 ? body : name + ":\n" + body.replaceAll("(?m)^", "  "));
	}

	/** A key of spawner name as saved now. */
	private Object saved(String name, String key) {
		// Without V5 the key is prefixed with the spawner name, matching the nested layout.
		return yaml("Spawners/" + name + ".yml").get(V5 ? key : name + "." + key);
	}

	private void twoSpawners() {
		mm("Mobs/a.yml", "Zed:\n  Type: ZOMBIE\nSkel:\n  Type: SKELETON\n");
		spawner("sa", "Zed", 5, null);
		// Only sb has a group, g1, so a group filter separates the two spawners.
		spawner("sb", "Skel", 10, "g1");
	}

	@Test
	void H1_spawnerListFiltersByGroupAndRefusesATakenName() {
		twoSpawners();
		String out = run("/mmgui", "click 17");
		assertTrue(out.contains("Spawners List (54 slots)") && out.contains("\"sa\"") && out.contains("\"sb\""), out);
		// Slot 1 of the filter menu takes a group; "g1" must keep only sb.
		out = run("click 49", "click 1", "chat g1", "click 26");
		assertTrue(out.contains("Group Contains: g1"), out);
		String list = out.substring(out.lastIndexOf("Spawners List"));
		assertTrue(list.contains("\"sb\"") && !list.contains("\"sa\""), list);
		assertTrue(run("click 0").contains("Mob: Skel"));
		// Creating a spawner named sb must be refused because that name is already taken.
		out = run("click 17", "click 47", "chat sb");
		assertTrue(out.contains("The spawner named sb already exist"), out);
	}

	@Test
	void H1_spawnerFilterCriteriaCombine() {
		twoSpawners();
		// name "s" keeps both spawners, then mob "Skel" must narrow them to sb
		String out = run("/mmgui", "click 17", "click 49", "click 0", "chat s", "click 2", "chat Skel", "click 26");
		String list = out.substring(out.lastIndexOf("Spawners List"));
		assertTrue(list.contains("\"sb\"") && !list.contains("\"sa\""), list);
	}

	@Test
	void H2_spawnerSettingsConditionsAndDeleteAreSaved() {
		twoSpawners();
		// on a v4 server the number picker must open without touching a v5 class
		String out = run("/mmgui", "click 17", "click 0", "click 1", "click 4", "click 2", "click 6");
		assertTrue(out.contains("MobLevel: 4") && out.contains("MaxMob: 6"), out);
		// The values are read through Number and String.valueOf, so the checks hold whether the
		// YAML reads back as an integer type or as text.
		assertEquals(4, ((Number) saved("sa", "MobLevel")).intValue());
		assertEquals("6", String.valueOf(saved("sa", "MaxMobs")));
		// Slot 13 leads to conditions; the one added must be saved as the list [day true].
		out = run("click 13", "click 0", "click 8", "click 1");
		assertTrue(out.contains("- day true"), out);
		assertEquals("[day true]", String.valueOf(saved("sa", "Conditions")));
		out = run("click 14", "click 1");
		assertTrue(out.contains("Spawner sa was removed successfully!"), out);
		assertTrue(out.substring(out.lastIndexOf("Spawners List")).contains("\"sb\""), out);
		// Deleting sa must leave sb's file and MobName unchanged.
		assertEquals(null, saved("sa", "MobName"));
		assertEquals("Skel", saved("sb", "MobName"));
	}

	@Test
	void H3_extraFeaturesToggleAndGroupAreSaved() {
		twoSpawners();
		// sb is slot 1 of the list; the printed label reads SpawnerGroup in both layouts, while
		// the saved key depends on V5.
		String out = run("/mmgui", "click 17", "click 1", "click 12", "click 3", "click 0", "chat grp");
		assertTrue(out.contains("ShowFlames: true") && out.contains("SpawnerGroup: grp"), out);
		assertEquals(true, saved("sb", "ShowFlames"));
		assertEquals("grp", saved("sb", V5 ? "Group" : "SpawnerGroup"));
		// Slot 8 must return to sb's 18-slot editor.
		assertTrue(run("click 8").contains("sb (18 slots)"));
	}

	@Test
	void A22_deleteSpawnersLeavesTheSpawnersPickedForAGroup() {
		twoSpawners();
		// sa at slot 0 is picked for group g2, and the later deletion command, given slot 1, must
		// remove only sb and leave sa's file in place.
		run("/mmgui spawnersetgroup g2", "click 0", "click 49");
		String out = run("/mmgui deletespawners", "click 1", "click 49");
		assertTrue(out.contains("Spawner sb removed successfully!"), out);
		assertEquals("Zed", saved("sa", "MobName"));
	}
}
