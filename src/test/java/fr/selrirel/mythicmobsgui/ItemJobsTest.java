/*
 * Exercises the item list and the item editor end to end: items seeds two Items files and replays
 * GUI input through run, and the assertions read the printed inventories and the saved YAML
 * through yaml. Later run calls carry on in whatever GUI is still open, so each click list holds
 * only for the layout that the previous step left behind.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** F1-F8: the item list and the item editor. The list reads Bow2 (slot 0), Flag3 (1), Sword1 (2). */
class ItemJobsTest extends HostTest {

	/**
	 * Seeds a.yml with Sword1 and Bow2 and flag.yml with Flag3 before running the lines, so every
	 * test that starts with items sees the same three entries.
	 */
	private String items(String... lines) {
		mm("Items/a.yml", "Sword1:\n  Id: DIAMOND_SWORD\n  Display: '&cFire Sword'\n  Lore:\n  - Hot\nBow2:\n  Id: BOW\n  Amount: 2\n");
		mm("Items/flag.yml", "Flag3:\n  Id: WHITE_BANNER\n");
		return run(lines);
	}

	@Test
	void F1_itemListFiltersAndCreatesAnItem() {
		// Slot 49 opens the filter, slot 0 asks for a name by chat and slot 26 applies it; the
		// text after the last Items List header holds only the filtered page.
		String out = items("/mmgui items", "click 49", "click 0", "chat Sw", "click 26");
		String last = out.substring(out.lastIndexOf("[inventory] Items List"));
		assertTrue(last.contains("\"Sword1\"") && !last.contains("\"Bow2\""), out);
		// After slot 47, the first chat names the file b and the second the item; the dot in Gem.1
		// comes back as an underscore, and slot 0 of the next menu gives the Id ACACIA_BOAT.
		out = run("click 49 MIDDLE", "click 47", "chat b", "chat Gem.1", "click 0");
		assertTrue(out.contains("MythicMobs has been reloaded!") && out.contains("[inventory] Gem_1 (18 slots)"), out);
		assertEquals("ACACIA_BOAT", yaml("Items/b.yml").getString("Gem_1.Id"));
		// a file outside Items is refused: v4 says so, v5 stays silent
		out = run("/mmgui items", "click 47", "chat ../../x", "chat Bad");
		assertEquals(!V5, out.contains("Invalid file name: ../../x"), out);
		// From plugins/MythicMobs/Items, ../../x resolves to plugins/x.yml, and that file must
		// never appear, whether or not a message is printed.
		assertFalse(new File(dir, "plugins/x.yml").exists());
	}

	@Test
	void F2_basicsAreSavedToTheItem() {
		// Lore starts as [Hot]; Cold is appended by chat, then the right click on slot 5 opens the
		// removal list and slot 0 drops Hot, leaving [Cold].
		String out = items("/mmgui items", "click 2", "click 0", "chat &bIce Sword", "click 1", "click 2",
				"click 2", "click 5", "click 3", "click 7", "click 5", "chat Cold", "click 5 RIGHT", "click 0");
		assertTrue(out.contains("\"Amount: 3\"") && out.contains("\"Material: ACACIA_FENCE_GATE\""), out);
		YamlConfiguration y = yaml("Items/a.yml");
		assertEquals("&bIce Sword", y.getString("Sword1.Display"));
		assertEquals(3, y.getInt("Sword1.Amount"));
		assertEquals("ACACIA_FENCE_GATE", y.getString("Sword1.Id"));
		assertEquals(7, y.getInt("Sword1.Data"));
		assertEquals(List.of("Cold"), y.getStringList("Sword1.Lore"));
	}

	@Test
	void F2_dataAndModelSlotsShowTheirOwnKeys() {
		// Data and Model are seeded with different values, 2 and 5, so a slot that showed the
		// wrong key would fail the check.
		mm("Items/m.yml", "Gem:\n  Id: STONE\n  Data: 2\n  Model: 5\n");
		String out = run("/mmgui items", "click 0");
		assertTrue(out.contains("\"Data: 2\"") && out.contains("\"Model: 5\""), out);
	}

	@Test
	void F3_attributeIsSaved() {
		// Slot 6 opens the attributes; this path must save Damage 5 under the MainHand section.
		String out = items("/mmgui items", "click 2", "click 6", "click 1", "click 3", "click 5");
		assertTrue(out.contains("- MainHand:") && out.contains("- Damage: 5"), out);
		assertEquals(5, yaml("Items/a.yml").getInt("Sword1.Attributes.MainHand.Damage"));
	}

	@Test
	void F3_theNinthAttributeCanBePicked() {
		// Slot 8, the ninth choice of the attribute menu, must map to MovementSpeed; a list that
		// is off by one would save a different key.
		items("/mmgui items", "click 2", "click 6", "click 1", "click 8", "click 5");
		assertTrue(yaml("Items/a.yml").contains("Sword1.Attributes.MainHand.MovementSpeed"));
	}

	@Test
	void F4_optionAndRgbColourAreSaved() {
		// Slot 7 opens the options: slot 0 sets Unbreakable, and the last three clicks give the
		// red, green and blue values, which are saved joined by commas as 10,20,30.
		String out = items("/mmgui items", "click 2", "click 7", "click 0", "click 9", "click 3", "click 10", "click 20", "click 30");
		assertTrue(out.contains("\"Color: 10,20,30\""), out);
		YamlConfiguration y = yaml("Items/a.yml");
		assertTrue(y.getBoolean("Sword1.Options.Unbreakable"));
		assertEquals("10,20,30", y.getString("Sword1.Options.Color"));
	}

	@Test
	void F5_enchantmentsAndHideAreSaved() {
		// DURABILITY 3, DAMAGE_ALL 5, then DURABILITY 1 replaces the first line; then Hide ENCHANTS
		items("/mmgui items", "click 2", "click 8", "click 20", "click 2", "click 8", "click 11", "click 4",
				"click 8", "click 20", "click 0", "click 9", "click 1");
		YamlConfiguration y = yaml("Items/a.yml");
		// DURABILITY ends up after DAMAGE_ALL, so a replaced enchantment is re-appended at the end
		// rather than edited where it stood.
		assertEquals(List.of("DAMAGE_ALL:5", "DURABILITY:1"), y.getStringList("Sword1.Enchantments"));
		assertEquals(List.of("ENCHANTS"), y.getStringList("Sword1.Hide"));
	}

	@Test
	void F6_durabilityAndPotionEffectAreSaved() {
		// Slot 53 followed by slot 5 on the durability picker yields 50; the middle click on slot
		// 10 then removes the key entirely.
		String out = items("/mmgui items", "click 2", "click 10", "click 53", "click 5");
		assertTrue(out.contains("\"Durability: 50\""), out);
		run("click 10 MIDDLE");
		assertNull(yaml("Items/a.yml").get("Sword1.Durability"));
		// The second pass sets Durability 7 and adds one potion effect, which is saved as a single
		// string of type and two numbers, SPEED 3 2.
		run("click 10", "click 7", "click 11", "click 0", "click 3", "click 2");
		YamlConfiguration y = yaml("Items/a.yml");
		assertEquals(7, y.getInt("Sword1.Durability"));
		assertEquals(List.of("SPEED 3 2"), y.getStringList("Sword1.PotionEffects"));
	}

	@Test
	void F7_bannerLayerIsSaved() {
		// Flag3 is slot 1; each banner layer is stored as a single string of colour then pattern.
		String out = items("/mmgui items", "click 1", "click 12", "click 13", "click 3");
		assertTrue(out.contains("- RED CIRCLE_MIDDLE"), out);
		assertEquals(List.of("RED CIRCLE_MIDDLE"), yaml("Items/flag.yml").getStringList("Flag3.BannerLayers"));
	}

	@Test
	void F8_deleteRemovesTheItemAndTheEmptyFile() {
		// Sword1 is deleted, but Bow2 in the same a.yml must survive.
		String out = items("/mmgui items", "click 2", "click 16", "click 3", "click 16", "click 1");
		assertTrue(out.contains("Item Sword1 was removed successfully!"), out);
		assertFalse(yaml("Items/a.yml").contains("Sword1"));
		assertTrue(yaml("Items/a.yml").contains("Bow2"));
		// The list is now Bow2, Flag3; Flag3 was the only entry of flag.yml, so removing it must
		// delete the file too.
		out = run("click 1", "click 16", "click 1");
		assertTrue(out.contains("Item Flag3 was removed successfully!"), out);
		assertFalse(new File(dir, "plugins/MythicMobs/Items/flag.yml").exists());
	}
}
