/*
 * Exercises the create wizards and the spawner, tool and hologram commands through console lines,
 * and checks both the printed inventories and the YAML the plugin writes. Helpers seed mobs and
 * spawners in the layout of the running generation, and sp reads spawner keys back as text. pick
 * finds the slot of a named item in the output, so tests click entries without hard-coded slots.
 * Several tests run a second create against an existing file and then check that the older entries
 * kept their values. Tool tests read the player's held item through the host.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** A13-A16 and A18-A27: the create wizards and the spawner, tool and hologram commands. */
class CreateCommandJobsTest extends HostTest {

	private void twoMobs() {
		// Two mobs give the pickers more than one choice; note that Alpha is written after Zed in
		// the file.
		mm("Mobs/a.yml", "Zed:\n  Type: ZOMBIE\nAlpha:\n  Type: SKELETON\n");
	}

	/** One spawner per file (v5 keeps flat keys, v4 a section named after the spawner). */
	private void spawner(String name, String mob, int x) {
		// Every spawner gets Y 64, Z 5 and world "world"; only X differs.
		String keys = "MobName: " + mob + "\nWorld: world\nX: " + x + "\nY: 64\nZ: 5\n";
		// On MythicMobs 4, (?m)^ matches at the start of each line, so every key is indented two
		// spaces under the spawner's section; "X: 1" becomes "  X: 1".
		mm("Spawners/" + name + ".yml", V5 ? keys : name + ":\n" + keys.replaceAll("(?m)^", "  "));
	}

	private void twoMobsThreeSpawners() {
		twoMobs();
		spawner("sp1", "Zed", 1);
		spawner("sp2", "Zed", 2);
		spawner("sp3", "Zed", 3);
	}

	/** A key of a spawner's file as text, or null. */
	private String sp(String name, String key) {
		// V5 keys are read flat; on 4 they are prefixed with the spawner name, and Group is read
		// from SpawnerGroup, so sp("sp1", "Group") reads "sp1.SpawnerGroup".
		Object v = yaml("Spawners/" + name + ".yml").get((V5 ? "" : name + ".") + (key.equals("Group") && !V5 ? "SpawnerGroup" : key));
		// toString turns numbers into text, so Y is compared as "64".
		return v == null ? null : v.toString();
	}

	private boolean spFile(String name) {
		return new File(dir, "plugins/MythicMobs/Spawners/" + name + ".yml").isFile();
	}

	/** The console line that clicks the first slot shown with this name. */
	private static String pick(String out, String name) {
		// Matches a listing line of the form newline, two spaces, slot, colon, material and quoted
		// name; the name is quoted literally, and find returns the first match, which can come
		// from an earlier screen when out holds several.
		Matcher m = Pattern.compile("\n  (\\d+): \\S+ \"" + Pattern.quote(name) + "\"").matcher(out);
		assertTrue(m.find(), name + " not shown:\n" + out);
		return "click " + m.group(1);
	}

	private ItemMeta hand() {
		// The tool tests check the meta of whatever the player holds after each command.
		return host.player().getInventory().getItemInMainHand().getItemMeta();
	}

	@Test
	void A13_createWritesTheTypeAndOpensTheMobEditor() {
		twoMobs();
		// The file argument "Demo/Tower" creates the subfolder Demo under Mobs.
		String out = run("/mmgui create Demo/Tower DarkEye");
		assertTrue(out.contains("[inventory] Select MobType (54 slots)"), out);
		out = run(pick(out, "CREEPER"));
		assertEquals("CREEPER", yaml("Mobs/Demo/Tower.yml").getString("DarkEye.Type"));
		assertTrue(out.contains("[inventory] DarkEye (27 slots)"), out);
		// The dot in "Beta.2" is saved as an underscore, so the entry is read as Beta_2; Zed in
		// the same file must keep its type.
		out = run(pick(run("/mmgui create a Beta.2"), "PIG"));
		assertEquals("PIG", yaml("Mobs/a.yml").getString("Beta_2.Type"));
		assertEquals("ZOMBIE", yaml("Mobs/a.yml").getString("Zed.Type"));
		// Only on MythicMobs 4: a file name that climbs out with "../" is refused before the type
		// picker opens.
		if (!V5) {
			out = run("close", "/mmgui create ../x");
			assertTrue(out.contains("Invalid file name"), out);
			assertFalse(out.contains("Select MobType"), out);
		}
	}

	@Test
	void A14_createItemWritesTheIdAndOpensTheItemEditor() {
		mm("Items/i.yml", "Sword1:\n  Id: DIAMOND_SWORD\nShield2:\n  Id: SHIELD\n");
		String out = run("/mmgui createitem Common/Shields Dwarven_Shield");
		assertTrue(out.contains("[inventory] Select Item Type (54 slots)"), out);
		out = run(pick(out, "APPLE"));
		assertEquals("APPLE", yaml("Items/Common/Shields.yml").getString("Dwarven_Shield.Id"));
		assertTrue(out.contains("[inventory] Dwarven_Shield (18 slots)"), out);
		// With a single argument, "i" serves as both the file name and the entry name, and Shield2
		// in that file must stay unchanged.
		run(pick(run("/mmgui createitem i"), "ANVIL"));
		assertEquals("ANVIL", yaml("Items/i.yml").getString("i.Id"));
		assertEquals("SHIELD", yaml("Items/i.yml").getString("Shield2.Id"));
	}

	@Test
	void A15_createSkillWritesTheCooldownAndOpensTheSkillEditor() {
		mm("Skills/s.yml", "SkA:\n  Skills:\n  - message{m=hi}\nSkB:\n  Cooldown: 2\n");
		String out = run("/mmgui createskill Proj/Fireballs Giga_Fireball");
		assertTrue(out.contains("[inventory] Select Cooldown (54 slots)"), out);
		// pick("3") clicks the cooldown item whose name is 3, so the stored Cooldown is the number
		// 3.
		out = run(pick(out, "3"));
		assertEquals(3, yaml("Skills/Proj/Fireballs.yml").getInt("Giga_Fireball.Cooldown"));
		assertTrue(out.contains("[inventory] Giga_Fireball ("), out);
		// Slot 7 of the cooldown picker is expected to store 7; SkB's cooldown of 2 must survive
		// the write.
		run("/mmgui createskill s SkC", "click 7");
		assertEquals(7, yaml("Skills/s.yml").getInt("SkC.Cooldown"));
		assertEquals(2, yaml("Skills/s.yml").getInt("SkB.Cooldown"));
	}

	@Test
	void A16_createRandomSpawnerWritesTheMobTypeAndOpensItsEditor() {
		twoMobs();
		mm("RandomSpawns/r.yml", "RsA:\n  Type: Zed\n  Action: ADD\n");
		String out = run("/mmgui createrandomspawner dz Zombies");
		assertTrue(out.contains("[inventory] Select Mob (54 slots)"), out);
		out = run(pick(out, "Zed"));
		assertEquals("Zed", yaml("RandomSpawns/dz.yml").getString("Zombies.Type"));
		assertTrue(out.contains("[inventory] Zombies (18 slots)"), out);
		run(pick(run("/mmgui createrandomspawner r RsB"), "Alpha"));
		assertEquals("Alpha", yaml("RandomSpawns/r.yml").getString("RsB.Type"));
		assertEquals("ADD", yaml("RandomSpawns/r.yml").getString("RsA.Action"));
	}

	@Test
	void A17_createDropTableWritesTotalItemsAndOpensTheTableEditor() {
		mm("DropTables/d.yml", "Loot1:\n  TotalItems: 2\n");
		// Slot 4 of the picker stores TotalItems 4, and "Big.Loot" is saved as Big_Loot.
		String out = run("/mmgui createdroptable Boss/Tables Big.Loot", "click 4");
		assertEquals(4, yaml("DropTables/Boss/Tables.yml").getInt("Big_Loot.TotalItems"));
		assertTrue(out.contains("[inventory] Big_Loot (18 slots)"), out);
		// Only MythicMobs 4 prints the invalid-name message; on V5 it is expected to be absent.
		assertEquals(!V5, run("/mmgui createdroptable ../../x").contains("Invalid file name"));
	}

	@Test
	void A18_createSpawnerAsksForTheMobAndOpensTheSpawnerEditor() {
		twoMobsThreeSpawners();
		String out = run("/mmgui createspawner sp1");
		// An existing spawner name is refused before any picker opens.
		assertTrue(out.contains("The spawner named sp1 already exist"), out);
		out = run("/mmgui createspawner new.one");
		assertTrue(out.contains("[inventory] Select MythicMob for The Spawner (54 slots)"), out);
		out = run(pick(out, "Alpha"));
		assertTrue(out.contains("Spawner new_one was created successfully!"), out);
		assertTrue(out.contains("[inventory] new_one (18 slots)"), out);
		assertEquals("Alpha", sp("new_one", "MobName"));
		assertEquals("64", sp("new_one", "Y"));
	}

	/**
	 * A name is required first, then a mob type; each missing argument gets its own message.
	 */
	@Test
	void A19_quickCreateNumbersATakenNameAndOpensTheMenuOnRequest() {
		twoMobsThreeSpawners();
		spawner("camp2", "Zed", 4);
		String out = run("/mmgui createspawner+");
		assertTrue(out.contains("You must enter a name for the spawner."), out);
		out = run("/mmgui createspawner+ sp1");
		assertTrue(out.contains("You must enter a mob type for the spawner."), out);
		// Both calls run in one run call, with camp2 already on disk; only the message naming
		// camp3 is checked, whichever call printed it.
		out = run("/mmgui createspawner+ camp Zed", "/mmgui createspawner+ camp Zed");
		assertTrue(out.contains("Spawner camp3 was created successfully!"), out);
		out = run("/mmgui createspawner+ sp1 Alpha");
		// sp1 is taken, so the new spawner is expected as sp11, with the mob given in the command.
		assertTrue(out.contains("Spawner sp11 was created successfully!"), out);
		assertEquals("Alpha", sp("sp11", "MobName"));
		// The -menu flag opens the new spawner's editor right after it is created.
		out = run("/mmgui createspawner+ tower Zed -menu");
		assertTrue(out.contains("Spawner tower was created successfully!"), out);
		assertTrue(out.contains("[inventory] tower (18 slots)"), out);
		assertEquals("Zed", sp("tower", "MobName"));
	}

	@Test
	void A20_cloneSpawnerCopiesAtThePlayerOrAtAPickedPoint() {
		twoMobs();
		spawner("sp1", "Zed", 1);
		spawner("sp2", "Alpha", 2);
		// Slot 1 holds the spawner whose clone later reads Alpha, so it is sp2.
		String out = run("/mmgui clonespawner", "click 1");
		assertTrue(out.contains("[inventory] At current location ? (5 slots)"), out);
		out = run("click 1", "chat copy.one");
		assertTrue(out.contains("Spawner copy_one was created successfully!"), out);
		assertEquals("Alpha", sp("copy_one", "MobName"));
		// X comes back as 0 and not sp2's 2, so the copy sits at the player's location and not at
		// the source's.
		assertEquals("0", sp("copy_one", "X"));
		// copy_one now exists, so slot 1 holds a different spawner and the clone reads Zed; slot 3
		// asks for a point, and the right click sets the point shown in the title.
		out = run("/mmgui clonespawner", "click 1", "click 3", "use right", "chat far");
		assertTrue(out.contains("[title] Point add / X:0 Y:64 Z:0"), out);
		assertTrue(out.contains("Spawner far was created successfully!"), out);
		assertEquals("Zed", sp("far", "MobName"));
	}

	@Test
	void A21_setGroupOnTheSelectedSpawners() {
		twoMobsThreeSpawners();
		String out = run("/mmgui spawnersetgroup");
		assertTrue(out.contains("please add a group name /mmgui spawnersetgroup <group>"), out);
		// Slots 0 and 1 select sp1 and sp2, and slot 49 applies the group; sp3 is left unselected
		// and must get no group.
		out = run("/mmgui spawnersetgroup north", "click 0", "click 1", "click 49");
		assertTrue(out.contains("Spawner sp1 group set to north"), out);
		assertTrue(out.contains("Spawner sp2 group set to north"), out);
		assertTrue(out.contains("[inventory] Spawners List (54 slots)"), out);
		assertEquals("north", sp("sp1", "Group"));
		assertEquals("north", sp("sp2", "Group"));
		assertEquals(null, sp("sp3", "Group"));
	}

	@Test
	void A22_deleteSpawnersRemovesTheSelectedOnes() {
		twoMobsThreeSpawners();
		// Slot 2 is clicked twice and sp3 is expected to survive, so a second click removes a
		// spawner from the selection.
		String out = run("/mmgui deletespawners", "click 0", "click 2", "click 2", "click 1", "click 49");
		assertTrue(out.contains("Spawner sp1 removed successfully!"), out);
		assertTrue(out.contains("Spawner sp2 removed successfully!"), out);
		assertFalse(out.contains("Spawner sp3 removed"), out);
		assertFalse(spFile("sp1") || spFile("sp2"));
		assertTrue(spFile("sp3"));
	}

	@Test
	void A23_settingsMobTypeAndMaxMobsAreWrittenToBothSpawners() {
		twoMobsThreeSpawners();
		String out = run("/mmgui spawnerssettings", "click 0");
		// Alpha becomes the mob type and MaxMobs is set to 7; both values are shown in the
		// settings menu before they are applied.
		out = run(pick(out, "Alpha"), "click 2", "click 7");
		assertTrue(out.contains("\"MobType: Alpha\""), out);
		assertTrue(out.contains("\"MaxMob: 7\""), out);
		// Only sp1 and sp2 are expected to receive the settings; sp3 must keep Zed and have no
		// MaxMobs key.
		out = run("click 17", "click 0", "click 0", "click 1", "click 49");
		assertTrue(out.contains("Spawner sp1 Settings defined"), out);
		assertTrue(out.contains("Spawner sp2 Settings defined"), out);
		for (String s : new String[] { "sp1", "sp2" }) {
			assertEquals("Alpha", sp(s, "MobName"), s);
			assertEquals("7", sp(s, "MaxMobs"), s);
		}
		assertEquals("Zed", sp("sp3", "MobName"));
		assertEquals(null, sp("sp3", "MaxMobs"));
	}

	@Test
	void A24_spawnerToolNeedsABlazeRodAndGetsTheDefaultSettings() {
		twoMobs();
		String out = run("/mmgui spawnertool");
		// The player holds no BLAZE_ROD yet; the "hand" line gives one before the command is
		// retried.
		assertTrue(out.contains("You need a BLAZE_ROD in your Hand"), out);
		run("hand BLAZE_ROD", "/mmgui spawnertool");
		assertEquals("MythicMobs Spawner Tool", hand().getDisplayName());
		// The lore holds 15 lines, and its first line names Alpha as the default mob, though Zed
		// comes first in the file.
		assertEquals(15, hand().getLore().size());
		assertEquals("§6Mobs: §aAlpha", hand().getLore().get(0));
		out = run("use left");
		// A left click with the tool opens its settings menu, which shows the same mob.
		assertTrue(out.contains("[inventory] MythicMobs Spawner Tool (18 slots)"), out);
		assertTrue(out.contains("\"Mobs: Alpha\""), out);
	}

	@Test
	void A25_mobToolRenamesTheBlazeRod() {
		twoMobs();
		String out = run("hand STICK", "/mmgui mobtool");
		assertTrue(out.contains("You need a BLAZE_ROD in your Hand"), out);
		run("hand BLAZE_ROD", "/mmgui mobtool");
		assertEquals("MythicMobs Editor Tool", hand().getDisplayName());
	}

	@Test
	void A26_modelEngineToolFillsTheHotbarAndSpawnsTheStickMob() {
		assumeTrue(V5);
		twoMobs();
		run("/mmgui modelenginetool");
		// The tool fills the hotbar from slot 0, a STICK, to slot 8, a BARRIER.
		assertEquals("STICK", host.player().getInventory().getItem(0).getType().name());
		assertEquals("BARRIER", host.player().getInventory().getItem(8).getType().name());
		// Selecting slot 0 and right-clicking opens the mob list; picking Zed renames the stick.
		String out = run("held 0", "use right");
		assertTrue(out.contains("[inventory] MythicMobs List (54 slots)"), out);
		out = run(pick(out, "Zed"));
		ItemStack stick = host.player().getInventory().getItem(0);
		assertEquals("Mob: Zed", stick.getItemMeta().getDisplayName(), out);
		// World.getLivingEntities also counts the player, so one is subtracted and exactly one mob
		// must have spawned.
		assertEquals(1, host.player().getWorld().getLivingEntities().size() - 1, out);
	}

	@Test
	void A27_showAllTogglesTheSpawnerHologramsWithLiveLines() {
		twoMobs();
		spawner("sp1", "Zed", 1);
		spawner("sp2", "Zed", 2);
		String out = run("/mmgui showall");
		// One "shown to" line is expected per spawner, so both spawners get a hologram.
		assertEquals(2, out.split("shown to Steve", -1).length - 1, out);
		// The group is set on one spawner, and after 40 ticks its hologram line is expected to
		// show the new group.
		out = run("/mmgui spawnersetgroup north", "click 0", "click 49", "close", "tick 40");
		assertTrue(out.contains("set: SpawnerGroup: north"), out);
		// A second showall hides both holograms again.
		out = run("/mmgui showall");
		assertEquals(2, out.split("hidden from Steve", -1).length - 1, out);
	}

	@Test
	void A26_A27_missingPluginsAreNamed() {
		// Booting without all three hologram and model plugins: on V5 the message names either
		// hologram plugin, on 4 only HolographicDisplays.
		boot("HolographicDisplays", "DecentHolograms", "ModelEngine");
		String out = run("/mmgui showall");
		assertTrue(out.contains("Please Install HolographicDisplays" + (V5 ? " or DecentHolograms" : "")), out);
		if (V5) {
			out = run("/mmgui modelenginetool");
			assertTrue(out.contains("Please Install ModelEngine"), out);
		}
	}
}
