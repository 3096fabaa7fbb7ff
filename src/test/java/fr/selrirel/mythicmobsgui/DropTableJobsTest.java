/*
 * Covers the drop-table list, its editor, and tables referenced from other tables and from mobs.
 * tables seeds Loot1, Loot2 and the mob Zed before running the given lines, so every test starts
 * from the same files. Results are checked in the printed inventories and in the YAML read back
 * from disk.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** G1-G3: the drop-table list, the drop-table editor and drop-table references. */
class DropTableJobsTest extends HostTest {

	private String tables(String... lines) {
		// Loot1 has TotalItems while Loot2 has only MinItems; G2 uses that difference for the
		// refused bonus.
		mm("DropTables/d.yml", "Loot1:\n  TotalItems: 2\n  Drops:\n  - Sword1 1 1\nLoot2:\n  MinItems: 1\n  Drops:\n  - exp 10 1\n");
		mm("Mobs/m.yml", "Zed:\n  Type: ZOMBIE\n");
		return run(lines);
	}

	@Test
	void G1_dropTableListFiltersAndCreatesATable() {
		String out = tables("/mmgui droptables", "click 49", "click 0", "chat 2", "click 26");
		// The output holds several list screens, so only the text from the last list title on is
		// checked for the filtered result.
		String last = out.substring(out.lastIndexOf("[inventory] DropTables List"));
		assertTrue(last.contains("\"Loot2\"") && !last.contains("\"Loot1\""), out);
		// Creates table "Loot.3" in file e, which is saved as Loot_3 with TotalItems 4 from slot
		// 4.
		out = run("click 49 MIDDLE", "click 47", "chat e", "chat Loot.3", "click 4");
		assertTrue(out.contains("[inventory] Loot_3 (18 slots)") && out.contains("\"TotalItems: 4\""), out);
		assertEquals(4, yaml("DropTables/e.yml").getInt("Loot_3.TotalItems"));
		// closing the TotalItems picker leaves no file; a file outside DropTables is refused
		run("/mmgui droptables", "click 47", "chat f", "chat Gone", "close");
		assertFalse(new File(dir, "plugins/MythicMobs/DropTables/f.yml").exists());
		out = run("/mmgui droptables", "click 47", "chat ../../x", "chat Bad");
		assertEquals(!V5, out.contains("Invalid file name: ../../x"), out);
		// a table whose file is gone since the start is still listed
		new File(dir, "plugins/MythicMobs/DropTables/d.yml").delete();
		// Loot1 is still listed after its file is deleted, so the list does not re-read the files
		// on each open.
		out = run("/mmgui droptables");
		assertTrue(out.contains("\"Loot1\""), out);
	}

	@Test
	void G2_editorSavesNumbersAndDropsThenDeletes() {
		// TotalItems 5, BonusLuckItems 2to5, then drops: exp x3 at 0.1 and ItemsAdder magic_dust x2 at 0.25
		String out = tables("/mmgui droptables", "click 0", "click 0", "click 5", "click 3", "click 2",
				"click 8", "click 1", "click 4", "click 3", "click 10", "click 5", "click 1", "click 2", "click 25");
		// The new drop line is shown in the editor in the form item, amount, chance.
		assertTrue(out.contains("- mypack:magic_dust 2 0.25"), out);
		YamlConfiguration y = yaml("DropTables/d.yml");
		assertEquals(5, y.getInt("Loot1.TotalItems"));
		assertEquals("2to5", y.getString("Loot1.BonusLuckItems"));
		assertEquals(List.of("Sword1 1 1", "exp 3 0.1", "mypack:magic_dust 2 0.25"), y.getStringList("Loot1.Drops"));
		out = run("click 8", "click 12", "click 1");
		assertTrue(out.contains("DropTable Loot1 was removed successfully!"), out);
		assertFalse(yaml("DropTables/d.yml").contains("Loot1"));
		// a bonus without TotalItems is refused
		out = run("click 0", "click 3", "click 2");
		assertTrue(out.contains("TotalItems is null"), out);
		assertFalse(yaml("DropTables/d.yml").contains("Loot2.BonusLuckItems"));
	}

	@Test
	void G3_anotherDropTableIsReferenced() {
		tables("/mmgui droptables", "click 1", "click 8", "click 2", "click 0");
		// Loot1 is appended after Loot2's existing drop and not in its place.
		assertEquals(List.of("exp 10 1", "Loot1"), yaml("DropTables/d.yml").getStringList("Loot2.Drops"));
		// A mob's Drops can take a table name too; Zed is expected to end up with Loot2 as its
		// only drop.
		String out = run("/mmgui mobs Zed", "click 0", "click 14", "click 2", "click 1");
		assertTrue(out.contains("- Loot2"), out);
		assertEquals(List.of("Loot2"), yaml("Mobs/m.yml").getStringList("Zed.Drops"));
	}
}
