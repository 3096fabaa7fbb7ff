/*
 * Drives the /mmgui command family through the console host and checks the printed menus, messages
 * and tab lists, and the files on disk. Most tests first seed MythicMobs YAML with twoOfEach and
 * then call run. Run boots the server on its first call, so the seeded files are in place when it
 * starts, and later calls in the same test reuse that server. Output is searched for inventory
 * titles, quoted slot names and log lines. The V5 branches cover what differs between the two
 * MythicMobs generations: spawner file layout, hook versions, filters and tab entries.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

/** A1-A12 and A28: the /mmgui commands that open menus, print help and info, reload, back up and browse. */
class CommandJobsTest extends HostTest {

	/** Two of each kind of MythicMobs entry (spawner files differ per generation). */
	private void twoOfEach() {
		// Each file holds two entries, so A1 can expect a count of 2 for every kind and each
		// filter test has one name that matches and one that does not.
		mm("Mobs/a.yml", "Zed:\n  Type: ZOMBIE\nBob:\n  Type: SKELETON\n");
		mm("Items/a.yml", "Sword1:\n  Id: DIAMOND_SWORD\nShield2:\n  Id: SHIELD\n");
		mm("Skills/a.yml", "SkillA:\n  Cooldown: 1\n  Skills:\n  - message{m=hi} @self\nSkillB:\n  Skills:\n  - heal{a=1} @self\n");
		mm("DropTables/a.yml", "TableA:\n  TotalItems: 1\n  Drops:\n  - DIAMOND 1\nTableB:\n  Drops:\n  - STONE 1\n");
		mm("RandomSpawns/a.yml", "RsA:\n  Type: Zed\n  Action: ADD\n  Chance: 0.1\nRsB:\n  Type: Bob\n  Action: ADD\n  Chance: 0.2\n");
		// On V5 each spawner is a file of its own with top-level keys; otherwise both share one
		// file, each nested under a section named after the spawner.
		if (V5) {
			mm("Spawners/sp1.yml", "MobName: Zed\nWorld: world\nX: 5\nY: 64\nZ: 5\n");
			mm("Spawners/sp2.yml", "MobName: Bob\nWorld: world\nX: 9\nY: 64\nZ: 9\n");
		} else {
			mm("Spawners/s.yml", "sp1:\n  MobName: Zed\n  World: world\n  X: 5\n  Y: 64\n  Z: 5\n"
					+ "sp2:\n  MobName: Bob\n  World: world\n  X: 9\n  Y: 64\n  Z: 9\n");
		}
	}

	/** Asserts that the output shows a list with the given title holding exactly the expected of two entries. */
	private static void shows(String out, String title, String in, String out2) {
		// The title includes the slot count, so a filtered title such as "MythicMobs List - Size:
		// 1 (54 slots)" must be passed whole.
		assertTrue(out.contains("[inventory] " + title), out);
		// Names are matched with their surrounding double quotes, so "Zed" is not found inside a
		// longer quoted name such as "Zed2".
		assertTrue(out.contains("\"" + in + "\""), out);
		// A null out2 skips the absence check, which the unfiltered lists rely on.
		if (out2 != null)
			assertFalse(out.contains("\"" + out2 + "\""), out);
	}

	@Test
	void A1_mainMenuCountsEntriesAndEachButtonOpensItsList() {
		twoOfEach();
		String out = run("/mmgui");
		// The main menu shows a total per kind, and twoOfEach put two of each in place, so every
		// total is expected to read 2.
		assertTrue(out.contains("[inventory] MythicMobsGUI (27 slots)"), out);
		for (String kind : new String[] { "MythicMobs", "MythicItems", "MythicDropTables", "MythicSkills", "MythicSpawners", "RandomSpawners" })
			assertTrue(out.contains("Total of " + kind + ": 2"), kind + "\n" + out);
		// Each row holds the main-menu slot to click, the list title expected after the click, and
		// one name that list must show.
		String[][] buttons = { { "11", "Items List", "Shield2" }, { "13", "DropTables List", "TableB" }, { "15", "Skills List", "SkillB" },
				{ "17", "Spawners List", "sp2" }, { "26", "RandomSpawners List", "RsB" } };
		// "/mmgui" is run again before every click, so each click starts from a freshly opened
		// main menu.
		for (String[] b : buttons)
			shows(run("/mmgui", "click " + b[0]), b[1] + " (54 slots)", b[2], null);
	}

	@Test
	void A2_helpListsTheCommandsOnBothAliases() {
		// Both aliases must print the same help lines.
		for (String alias : new String[] { "help", "?" }) {
			String out = run("/mmgui " + alias);
			assertTrue(out.contains("[ MythicMobsGUI ]"), out);
			assertTrue(out.contains("/mmgui create < file name> <name> -> Create a MythicMob"), out);
			assertTrue(out.contains("/mmgui createspawner <name> -> Create a Spawner"), out);
			assertTrue(out.contains("/mmgui version -> Show the version of the plugin"), out);
		}
	}

	@Test
	void A3_versionListsEachHookAndTheMissingOne() {
		// boot runs first and leaves LibsDisguises out; the later run call finds the host already
		// up and does not boot again, so the report can name LibsDisguises as Not Found.
		boot("LibsDisguises");
		String out = run("/mmgui version");
		assertTrue(out.contains("MythicMobsGUI: 1.0"), out);
		// Only the major digit and its dot are checked, which is enough to tell the two
		// generations apart.
		assertTrue(out.contains("MythicMobs: Success! version: " + (V5 ? "5." : "4.")), out);
		assertTrue(out.contains("HolographicDisplays: Success! version: "), out);
		assertTrue(out.contains("LibsDisguises: Not Found!"), out);
		assertTrue(out.contains("contains malware"), out);
		// The "info" subcommand is checked as well, through its WorldGuard line.
		assertTrue(run("/mmgui info").contains("WorldGuard: Success! version: "));
	}

	@Test
	void A3_aSubcommandThatRanPrintsNoUsageLine() {
		// A line holding only "/mmgui" counts as the usage line here, and it must not appear after
		// a subcommand that ran.
		assertFalse(run("/mmgui version").contains("/mmgui\n"));
	}

	@Test
	void A4_debugLinesGoToTheLogAndTheChat() {
		// In chat the warning is split across two lines, hence the newline inside the expected
		// text.
		String out = run("/mmgui debug");
		assertTrue(out.contains("[WARNING] [MythicMobsGUI] Thanks for\nusing"), out);
		out = run("/mmgui debug3");
		// Split with a limit of -1 keeps trailing empty pieces, so pieces minus one is the match
		// count even when the output ends with the marker; for example, three matches give four
		// pieces.
		assertEquals(3, out.split("\\[WARNING\\] \\[MythicMobsGUI\\] Thanks for using", -1).length - 1, out);
		assertTrue(out.contains("Thanks for\nusing"), out);
	}

	@Test
	void A5_reloadRereadsPatternFilesWrittenAfterStart() {
		mm("Skills/a.yml", "SkillA:\n  Skills:\n  - message{m=hi} @self\nSkillB:\n  Cooldown: 2\n");
		// This click path is run again after the reload below, where it lists the mechanic
		// patterns; before the reload Heal2 is not among them.
		String out = run("/mmgui skills", "click 0", "click 4", "click 2");
		assertFalse(out.contains("\"Heal2\""), out);
		File patterns = new File(dir, "plugins/MythicMobsGUI/Patterns/Mechanics");
		// One pattern sits in a subfolder and the other in a .txt file; both appear after the
		// reload, so loading descends into folders and accepts files without the .yml extension.
		write(new File(patterns, "sub/h.yml"), "Heal2:\n  Icon: apple\n  Mechanics:\n  - heal{a=2} @self\n  - message{m=ok} @self\n");
		write(new File(patterns, "b.txt"), "Boom:\n  Mechanics:\n  - explosion @self\n");
		// "close" shuts the inventory left open by the earlier clicks before the reload command
		// runs.
		out = run("close", "/mmgui reload");
		assertTrue(out.contains("[MythicMobsGUI] has been reloaded!"), out);
		// The reload message is expected both in chat and as an INFO log line.
		assertTrue(out.contains("[INFO] [MythicMobsGUI] has been reloaded!"), out);
		out = run("/mmgui skills", "click 0", "click 4", "click 2");
		// Boom has no Icon key and is shown as DEAD_BUSH, while Heal2's "apple" icon is shown as
		// APPLE; Boom comes before Heal2, which matches name order.
		assertTrue(out.contains("0: DEAD_BUSH \"Boom\""), out);
		assertTrue(out.contains("1: APPLE \"Heal2\""), out);
		// Clicking Heal2 appends both of its lines, in pattern order, after SkillA's existing
		// line.
		run("click 1");
		assertEquals(java.util.List.of("message{m=hi} @self", "heal{a=2} @self", "message{m=ok} @self"), yaml("Skills/a.yml").getStringList("SkillA.Skills"));
	}

	@Test
	void A6_backupZipsTheMythicMobsFolderIntoNumberedFiles() throws IOException {
		twoOfEach();
		// Two backups in one run call are expected to produce files numbered 0 and 1.
		String out = run("/mmgui backup", "/mmgui backup");
		assertEquals(2, out.split("\\[MythicMobsGUI\\] Backup Complete!", -1).length - 1, out);
		File backups = new File(dir, "plugins/MythicMobsGUI/Backups");
		assertTrue(new File(backups, "MythicMobs-Backup-0.zip").isFile());
		// Entries start with "MythicMobs/", so the zip root is the folder itself and not its
		// contents.
		try (ZipFile zip = new ZipFile(new File(backups, "MythicMobs-Backup-1.zip"))) {
			assertNotNull(zip.getEntry("MythicMobs/Mobs/a.yml"));
			assertNotNull(zip.getEntry("MythicMobs/Items/a.yml"));
		}
		// after an older backup is deleted, the next one takes a free number instead of overwriting
		assertTrue(new File(backups, "MythicMobs-Backup-0.zip").delete());
		// Numbers 0 and 1 were taken; with 0 deleted and 1 still present, the new backup must be
		// numbered 2, not 0.
		run("/mmgui backup");
		assertTrue(new File(backups, "MythicMobs-Backup-2.zip").isFile());
	}

	/** On MythicMobs 4 too, the no-argument form opens the list of that generation. */
	@Test
	void A7_mobsWithoutArgumentOpensTheFullList() {
		twoOfEach();
		// No filter argument is given, so both mobs must be listed.
		String out = run("/mmgui mobs");
		shows(out, "MythicMobs List (54 slots)", "Zed", null);
		shows(out, "MythicMobs List (54 slots)", "Bob", null);
	}

	@Test
	void A7_mobListColoursDisplayNamesOnNewServers() {
		// On MythicMobs 4 the assumption skips this test instead of failing it.
		assumeTrue(V5);
		// The &c code and the six-digit hex tag are removed from the shown name, while the
		// three-digit tag stays as plain text.
		mm("Mobs/a.yml", "Zed:\n  Type: ZOMBIE\n  Display: '&cBoss <#ff0000>Red <#abc>'\n");
		String out = run("/mmgui mobs");
		assertTrue(out.contains("DisplayName: Boss Red <#abc>"), out);
	}

	@Test
	void A7_mobsFilterIsACaseSensitiveNameSubstring() {
		twoOfEach();
		// A filtered list shows its match count in the title; "Ze" matches Zed only.
		shows(run("/mmgui mobs Ze"), "MythicMobs List - Size: 1 (54 slots)", "Zed", "Bob");
		// Lowercase "ze" matches nothing, so the title reads Size: 0.
		String out = run("/mmgui mobs ze");
		assertTrue(out.contains("MythicMobs List - Size: 0 (54 slots)"), out);
		assertFalse(out.contains("\"Zed\""), out);
	}

	@Test
	void A8_itemsFilter() {
		twoOfEach();
		shows(run("/mmgui items Sw"), "Items List (54 slots)", "Sword1", "Shield2");
	}

	@Test
	void A9_skillsFilter() {
		twoOfEach();
		shows(run("/mmgui skills B"), "Skills List (54 slots)", "SkillB", "SkillA");
	}

	@Test
	void A10_spawnersFilter() {
		twoOfEach();
		// The filter also applies to spawner names: "2" keeps sp2 and drops sp1.
		shows(run("/mmgui spawners 2"), "Spawners List (54 slots)", "sp2", "sp1");
	}

	@Test
	void A11_randomSpawnersListFillsAsyncAndFilters() {
		twoOfEach();
		// RsB must be at slot 1 with a SPAWNER icon in the output of this same run call, so both
		// entries are present once it returns.
		String out = run("/mmgui randomspawners");
		shows(out, "RandomSpawners List (54 slots)", "RsA", null);
		assertTrue(out.contains("1: SPAWNER \"RsB\""), out);
		shows(run("/mmgui randomspawners A"), "RandomSpawners List (54 slots)", "RsA", "RsB");
	}

	@Test
	void A12_dropTablesFilterOnV5OnlyV4IgnoresIt() {
		twoOfEach();
		// The filter B keeps TableB either way; TableA is shown only when not on V5, hence the
		// comparison with !V5.
		String out = run("/mmgui droptables B");
		shows(out, "DropTables List (54 slots)", "TableB", null);
		assertEquals(!V5, out.contains("\"TableA\""), out);
	}

	@Test
	void A28_tabCompletesTheFirstArgumentSorted() {
		// Completion prints the matches sorted and separated by spaces, so createspawner+ follows
		// createspawner.
		assertTrue(run("tab /mmgui cr").contains("[tab] create createdroptable createitem createrandomspawner createskill createspawner createspawner+\n"));
		String all = run("tab /mmgui");
		assertTrue(all.startsWith("[tab] ? backup clonespawner create "), all);
		assertEquals(V5, all.contains(" modelenginetool "), all);
		// Subtracting one drops the "[tab]" token: 27 commands on V5 and 26 without
		// modelenginetool.
		assertEquals(V5 ? 27 : 26, all.trim().split(" ").length - 1, all);
		// The debug subcommands run (see A4) but are left out of completion.
		assertFalse(all.contains("debug"), all);
		// The second argument gets no completions, printed as "(none)".
		assertTrue(run("tab /mmgui mobs Z").contains("[tab] (none)"));
	}
}
