/*
 * Checks the skill list filter, skill creation with a cooldown, cooldown editing and deletion,
 * using the printed Skills List and the saved files. Deleting the only skill in a file must also
 * remove that file.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/** D1-D2: the skill list (filter, create) and the skill editor (cooldown, delete). */
class SkillJobsTest extends HostTest {

	@Test
	void D1_listFiltersByNameAndCreatesASkillWithItsCooldown() {
		mm("Skills/s.yml", "Fire:\n  Cooldown: 5\nIce:\n  Cooldown: 1\n");
		// The filter "Ic" must leave Ice alone at slot 0.
		String out = run("/mmgui skills", "click 49", "click 0", "chat Ic", "click 26");
		String list = out.substring(out.lastIndexOf("Skills List (54 slots)"));
		assertTrue(list.contains("0: ENCHANTED_BOOK \"Ice\"") && !list.contains("\"Fire\""), out);
		// Creation takes the file name new and the skill name Bolt, then slot 7 of the 54-slot
		// cooldown picker saves 7.
		out = run("click 49 MIDDLE", "click 47", "chat new", "chat Bolt", "click 7");
		assertTrue(out.contains("Select Cooldown (54 slots)") && out.contains("Bolt (9 slots)"), out);
		assertEquals(7, yaml("Skills/new.yml").getInt("Bolt.Cooldown"));
	}

	@Test
	void D2_cooldownIsEditedAndTheSkillDeletedWithItsEmptyFile() {
		mm("Skills/s.yml", "Fire:\n  Cooldown: 5\n  Skills:\n  - ignite @target\n");
		mm("Skills/t.yml", "Ice:\n  Cooldown: 1\n");
		// The float picker's multiplier goes to 0.5 with a shift-right click: slot 5 is 2.5.
		String out = run("/mmgui skills", "click 0", "click 0", "click 49 SHIFT_RIGHT", "click 5");
		assertTrue(out.contains("Cooldown: 2.5"), out);
		assertEquals(2.5, yaml("Skills/s.yml").getDouble("Fire.Cooldown"));
		out = run("click 7", "click 1");
		assertTrue(out.contains("Skill Fire was removed successfully!"), out);
		assertTrue(out.substring(out.lastIndexOf("Skills List")).contains("0: ENCHANTED_BOOK \"Ice\""), out);
		// Fire was the only skill in s.yml; Ice lives in t.yml and stays listed.
		assertFalse(new File(dir, "plugins/MythicMobs/Skills/s.yml").exists());
	}
}
