/*
 * Drives the mob list and the mob editor through chat, clicks and item use, then checks the
 * printed GUI and the saved Mobs YAML. openZed seeds a.yml and reaches Zed's editor by name, walk
 * resolves "=Name" steps against the output gathered so far, and a reads a.yml back after each
 * sequence. Because run carries on in whatever GUI is open, each click list holds only for the
 * slot layout left by the step before it. Some tests branch on V5 or are skipped unless it is set.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

/** B1-B17: the mob list and the mob editor, driven from "/mmgui mobs" (Skel and Zed in a.yml). */
class MobEditorJobsTest extends HostTest {

	/**
	 * Printed when a save triggers a reload; several tests take it as proof that a write happened.
	 */
	private static final String RELOADED = "MythicMobs has been reloaded!";

	/** Writes the two mobs of a.yml (plus any extra lines for Zed) and opens Zed's editor. */
	private String openZed(String zedLines, String... more) {
		// The extra lines are spliced between Zed's keys and Skel, so callers pass them already
		// indented by two spaces, as the tests do with String.indent(2).
		mm("Mobs/a.yml", "Zed:\n  Type: ZOMBIE\n  Health: 30\n" + zedLines + "Skel:\n  Type: SKELETON\n  Faction: undead\n");
		String out = walk("/mmgui mobs", "=Zed");
		assertTrue(out.contains("Zed (27 slots)"), out);
		// The opening output is joined to the output of the extra lines, so callers can assert on
		// both.
		return out + run(more);
	}

	/** The click line for the last slot printed with that display name. */
	private static String click(String out, String name) {
		// Matches a slot line of two spaces, a slot number, a colon, one material word and the
		// quoted name; the (?m) flag anchors ^ at each line, and quoting the name makes its regex
		// characters match literally.
		Matcher m = Pattern.compile("(?m)^  (\\d+): \\S+ \"" + Pattern.quote(name) + "\"").matcher(out);
		String slot = null;
		// The loop keeps the last match, so a name shown in several menus resolves to the most
		// recent one.
		while (m.find())
			slot = m.group(1);
		// When the name never appeared, the test fails and the message shows the whole output.
		assertTrue(slot != null, name + " not shown in:\n" + out);
		return "click " + slot;
	}

	/** Runs the lines; a line "=Name" clicks the slot that the output so far shows as Name. */
	private String walk(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(run(line.startsWith("=") ? click(out.toString(), line.substring(1)) : line));
		return out.toString();
	}

	private YamlConfiguration a() {
		return yaml("Mobs/a.yml");
	}

	@Test
	void B1_listFiltersByNameAndSpawnsOnMiddleClick() {
		openZed("");
		// The mob list sorts Skel then Zed, so the middle click on slot 1 spawns Zed as a zombie;
		// then the filter "Sk" must leave only Skel.
		String out = run("click 26", "click 1 MIDDLE", "click 49", "click 0", "chat Sk", "click 26");
		assertTrue(host.player().getWorld().getLivingEntities().stream().anyMatch(e -> e.getType() == EntityType.ZOMBIE));
		// The last "Size: 1" header marks the filtered page.
		String list = out.substring(out.lastIndexOf("MythicMobs List - Size: 1"));
		assertTrue(list.contains("\"Skel\"") && !list.contains("\"Zed\""), out);
		assertTrue(run("click 0").contains("Skel (27 slots)"));
	}

	@Test
	void B2_createFromTheListWritesTheTypeToTheNewFile() {
		openZed("");
		// Slot 47 starts creation: the file b, the name Bob.v2 saved as Bob_v2, and then the type
		// picked by name.
		String out = walk("click 26", "click 47", "chat b", "chat Bob.v2", "=CREEPER");
		assertTrue(out.contains(RELOADED) && out.contains("Bob_v2 (27 slots)"), out);
		assertEquals("CREEPER", yaml("Mobs/b.yml").getString("Bob_v2.Type"));
		// The traversal path would land on plugins/x.yml; that file must never appear, and the
		// message is printed only when V5 is unset.
		out = run("click 26", "click 47", "chat ../../x", "chat Evil");
		assertEquals(!V5, out.contains("Invalid file name: ../../x"), out);
		assertFalse(new File(dir, "plugins/x.yml").exists());
	}

	@Test
	void B3_coreFieldsAreSaved() {
		// Health reaches 40 through slots 0 and 40; a "back" reply saves nothing, as B12 shows, so
		// "orcs" is the faction that gets stored.
		openZed("", "click 0", "click 40", "click 5", "chat back", "click 5", "chat orcs", "click 6",
				"click 8", "chat &cBoss");
		String out = walk("click 4", "=HUSK");
		assertTrue(out.contains(RELOADED) && out.contains("MobType: HUSK"), out);
		YamlConfiguration y = a();
		assertEquals(40, y.getDouble("Zed.Health"));
		assertEquals("orcs", y.getString("Zed.Faction"));
		assertTrue(y.getBoolean("Zed.HealthBar.Enabled"));
		assertEquals("&cBoss", y.getString("Zed.Display"));
		assertEquals("HUSK", y.getString("Zed.Type"));
	}

	@Test
	void B4_optionsArmorStandAndHorseAreSaved() {
		// c.yml adds Stand and Nag, so the list reads Nag, Skel, Stand, Zed and Zed moves to slot
		// 3.
		mm("Mobs/c.yml", "Stand:\n  Type: ARMOR_STAND\nNag:\n  Type: HORSE\n");
		// entries: Nag, Skel, Stand, Zed
		openZed("");
		// The printed label says Invincible, while the key checked later is Options.Invulnerable.
		String out = run("click 26", "click 3", "click 9", "click 0", "click 27");
		assertTrue(out.contains("Invincible: true") && out.contains("Baby: true"), out);
		// The list then serves Stand (slot 2) for Marker and Nag (slot 0) for horse armour and
		// horse type; the separate click 1 that follows must print the reload message.
		run("click 35", "click 26", "click 2", "click 9", "click 28", "click 11", "click 17", "click 26", "click 0",
				"click 9", "click 32", "click 1", "click 9", "click 28");
		assertTrue(run("click 1").contains(RELOADED));
		YamlConfiguration c = yaml("Mobs/c.yml");
		assertTrue(a().getBoolean("Zed.Options.Invulnerable") && a().getBoolean("Zed.Options.Baby"));
		assertTrue(c.getBoolean("Stand.Options.Marker"));
		assertEquals("GOLDEN_HORSE_ARMOR", c.getString("Nag.Options.HorseArmor"));
		assertEquals("SKELETON_HORSE", c.getString("Nag.Options.HorseType"));
	}

	@Test
	void B4_snowmanDerpItemTogglesDerp() {
		// Snowy replaces the whole of a.yml, so it is the only mob in the list.
		mm("Mobs/a.yml", "Snowy:\n  Type: SNOWMAN\n");
		assertTrue(walk("/mmgui mobs", "=Snowy", "click 9", "=Derp: false").contains(RELOADED));
		assertTrue(a().getBoolean("Snowy.Options.Derp"));
		// Toggling Derp must not set the neighbouring PreventSnowFormation key.
		assertFalse(a().contains("Snowy.Options.PreventSnowFormation"));
	}

	@Test
	void B5_bossBarIsSaved() {
		openZed("", "click 10", "click 0", "click 1", "chat &4Boss", "click 2", "click 30");
		// Colour and style are chosen by name through walk, so their slot positions do not matter
		// here.
		String out = walk("click 3", "=GREEN", "click 4", "=SOLID", "click 7");
		assertTrue(out.contains("BossBar PlayMusic: true"), out);
		YamlConfiguration y = a();
		assertTrue(y.getBoolean("Zed.BossBar.Enabled") && y.getBoolean("Zed.BossBar.PlayMusic"));
		assertEquals("&4Boss", y.getString("Zed.BossBar.Title"));
		assertEquals(30, y.getInt("Zed.BossBar.Range"));
		assertEquals("GREEN", y.getString("Zed.BossBar.Color"));
		assertEquals("SOLID", y.getString("Zed.BossBar.Style"));
	}

	@Test
	void B6_disguiseIsSavedAndNeedsLibsDisguises() {
		openZed("");
		String out = walk("click 3", "click 0", "click 1", "=COW", "click 1");
		assertTrue(out.contains(RELOADED), out);
		// With V5 the disguise is saved as a plain string; otherwise it is a section holding Type
		// and Burning.
		if (V5) {
			assertEquals("COW", a().getString("Zed.Disguise"));
		} else {
			assertEquals("COW", a().getString("Zed.Disguise.Type"));
			assertTrue(a().getBoolean("Zed.Disguise.Burning"));
		}
		// A fresh host is booted with LibsDisguises as the argument, and after that, slot 3 in
		// Zed's editor (Zed is slot 1 of the list) must print the install prompt.
		host.stop();
		host = null;
		boot("LibsDisguises");
		assertTrue(run("/mmgui mobs", "click 1", "click 3").contains("Please Install LibsDisguises"));
	}

	@Test
	void B6_customPlayerDisguiseIsSavedUnderItsListedName() {
		openZed("");
		// The saved value must equal the name shown in the list, and its form depends on V5.
		String knight = V5 ? "knight" : "player Knight";
		assertTrue(walk("click 3", "click 0", "click 3", "=" + knight).contains(RELOADED));
		assertEquals(knight, a().getString("Zed.Disguise"));
	}

	@Test
	void B7_equipmentFromEverySourceIsSaved() {
		mm("Items/i.yml", "Gem:\n  Id: DIAMOND\nRuby:\n  Id: REDSTONE\n");
		openZed("");
		// Each pass opens slot 11, picks the equipment slot, then the source, then an entry by
		// name; the expected strings show the format of each source, such as Gem:0 for slot 0 and
		// "mypack:emerald_crown CHEST" for slot 3.
		walk("click 11", "click 0", "click 0", "=Gem", "click 11", "click 4", "click 1", "=ACACIA_BOAT",
				"click 11", "click 1", "click 2", "=SWORD", "=KATANA", "click 11", "click 3", "click 3",
				"=mypack:emerald_crown", "click 11", "click 5", "click 4", "=ruby");
		assertEquals(Arrays.asList("Gem:0", "ACACIA_BOAT:4", "mmoitems{type=SWORD;id=KATANA}:1",
				"mypack:emerald_crown CHEST", "oraxen 5ruby"), a().getStringList("Zed.Equipment"));
	}

	@Test
	void B8_aiGoalAndTargetSelectorsAreAppended() {
		openZed("");
		// Goals are appended in click order with priorities 0 and 1; the four use lines are the
		// only input between patrol and slot 13, and the two 0,64,0 points saved with patrol come
		// from them.
		walk("click 12", "=breakdoors", "click 12", "=patrol");
		String out = run("use right", "use right", "use left", "use right", "click 13", "click 0");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(Arrays.asList("0 breakdoors", "1 patrol 0,64,0;0,64,0;"), a().getStringList("Zed.AIGoalSelectors"));
		assertEquals(Arrays.asList("0 clear"), a().getStringList("Zed.AITargetSelectors"));
	}

	@Test
	void B9_dropsFromEverySourceAreAppended() {
		mm("Items/i.yml", "Gem:\n  Id: DIAMOND\n");
		mm("DropTables/d.yml", "Loot:\n  Drops:\n  - DIAMOND 1 1\n");
		openZed("");
		// Each source appends one drop; the chance is the clicked slot divided by 100, as the
		// assertions show: slot 25 gives 0.25 and slot 1 gives 0.01, and the drop table is saved
		// bare as Loot.
		walk("click 14", "click 0", "=ACACIA_BOAT", "click 2", "click 25", "click 1", "=exp", "click 5", "click 1",
				"click 2", "=Loot", "click 3", "=Gem", "click 1", "click 10", "click 4", "=SWORD", "=KATANA",
				"click 1", "click 5", "click 5", "=mypack:magic_dust", "click 1", "click 10", "click 6", "=ruby",
				"click 1", "click 20");
		assertEquals(Arrays.asList("ACACIA_BOAT 2 0.25", "exp 5 0.01", "Loot", "Gem 1 0.1",
				"mmoitems{type=SWORD;id=KATANA} 1 0.05", "mypack:magic_dust 1 0.1", "oraxen ruby 1 0.2"),
				a().getStringList("Zed.Drops"));
	}

	@Test
	void B10_damageModifierIsAppendedAndReplaced() {
		// Starting from [FIRE_TICK 0.3, FIRE 0.5], FALL with slot 25 is appended; FIRE with slot
		// 30 replaces 0.5 in place; FALL again with slot 40 replaces 0.25, so no cause appears
		// twice.
		openZed("DamageModifiers: [FIRE_TICK 0.3, FIRE 0.5]\n".indent(2));
		walk("click 18", "=FALL", "click 25", "click 18", "=FIRE", "click 30", "click 18", "=FALL", "click 40");
		assertEquals(Arrays.asList("FIRE_TICK 0.3", "FIRE 0.3", "FALL 0.4"), a().getStringList("Zed.DamageModifiers"));
	}

	@Test
	void B11_levelModifiersAreSaved() {
		// Health with slot 5 saves 5.0, while MovementSpeed with slot 12 saves 0.12, so the
		// picker's scale differs per attribute.
		String out = openZed("", "click 19", "click 0", "click 5", "click 19", "click 5", "click 12", "click 19");
		assertTrue(out.contains("Health: 5.0") && out.contains("MovementSpeed: 0.12"), out);
		assertEquals(5, a().getDouble("Zed.LevelModifiers.Health"));
		// A tolerance is needed because 0.12 has no exact double form.
		assertEquals(0.12, a().getDouble("Zed.LevelModifiers.MovementSpeed"), 1e-6);
	}

	@Test
	void B12_killMessagesAreAppended() {
		// The "back" reply adds nothing, so the list gains only the second message after a.
		openZed("KillMessages: [a]\n".indent(2), "click 20", "chat back", "click 20", "chat <target.name> fell");
		assertEquals(Arrays.asList("a", "<target.name> fell"), a().getStringList("Zed.KillMessages"));
	}

	@Test
	void B13_modulesAreToggled() {
		// Slots 0 and 1 of the modules menu set ThreatTable and ImmunityTable.
		String out = openZed("", "click 16", "click 0", "click 1");
		assertTrue(out.contains("ThreatTable: true") && out.contains("ImmunityTable: true"), out);
		assertTrue(a().getBoolean("Zed.Modules.ThreatTable") && a().getBoolean("Zed.Modules.ImmunityTable"));
	}

	@Test
	void B14_modelEngineModelAndStateAreSaved() {
		// Skipped unless V5 is set.
		assumeTrue(V5);
		String out = openZed("", "click 17", "click 0", "click 1");
		// Asking for a state before any model prints a prompt instead of saving.
		assertTrue(out.contains("Please set a Model first"), out);
		// Model and state are stored as onSpawn skill lines, not as keys of their own.
		walk("click 0", "=dragon", "click 1", "=roar");
		assertEquals(Arrays.asList("model{m=dragon} @self ~onSpawn", "state{m=dragon;s=roar} @self ~onSpawn"),
				a().getStringList("Zed.Skills"));
	}

	@Test
	void B15_templateAndExcludeAreSaved() {
		assumeTrue(V5);
		openZed("", "click 21");
		// Armor is clicked twice and drops out again, so Exclude keeps only Health and Display, in
		// click order.
		String out = walk("click 0", "=Skel", "click 1", "=Armor", "=Health", "=Armor", "=Display", "click 49");
		assertTrue(out.contains("Template: Skel"), out);
		assertEquals("Skel", a().getString("Zed.Template"));
		assertEquals(Arrays.asList("Health", "Display"), a().getStringList("Zed.Exclude"));
	}

	@Test
	void B16_deleteRemovesTheMobAndAnEmptyFile() {
		// s.yml holds only Solo, so the list reads Skel, Solo, Zed.
		mm("Mobs/s.yml", "Solo:\n  Type: COW\n");
		// entries: Skel, Solo, Zed
		openZed("");
		// Zed is slot 2; slot 25 asks for deletion and slot 3 must lead back to Zed's editor,
		// which still exists for the next step.
		String out = run("click 26", "click 2", "click 25", "click 3");
		assertTrue(out.substring(out.lastIndexOf("[inventory]")).startsWith("[inventory] Zed (27 slots)"), out);
		// Slot 1 of the same prompt confirms the deletion.
		out = run("click 25", "click 1");
		assertTrue(out.contains(RELOADED) && out.contains("Mob Zed was removed successfully!"), out);
		assertNull(a().get("Zed"));
		assertEquals("SKELETON", a().getString("Skel.Type"));
		// The list is now Skel, Solo; Solo at slot 1 was the only entry of s.yml, so its file must
		// go.
		run("click 1", "click 25", "click 1");
		assertFalse(new File(dir, "plugins/MythicMobs/Mobs/s.yml").exists());
	}

	@Test
	void B17_removeLineListRemovesTheClickedLine() {
		mm("Items/i.yml", "Gem:\n  Id: DIAMOND\n  Lore: [one, two]\n");
		// Each of the six lists starts with two entries; a right click on its slot opens the
		// removal list, and the next click picks the line to drop.
		openZed("Equipment: [IRON_SWORD:0, DIAMOND_HELMET:4]\nAIGoalSelectors: [0 clear, 1 meleeattack]\n".indent(2)
				+ "AITargetSelectors: [0 clear, 1 players]\nDrops: [DIAMOND 1 1, exp 5 1]\n".indent(2)
				+ "DamageModifiers: [FALL 0.5, FIRE 0]\nKillMessages: [a, b]\n".indent(2),
				"click 11 RIGHT", "click 0", "click 12 RIGHT", "click 1", "click 13 RIGHT", "click 0",
				"click 14 RIGHT", "click 1", "click 18 RIGHT", "click 0", "click 20 RIGHT", "click 1");
		YamlConfiguration y = a();
		String[][] left = { { "Equipment", "DIAMOND_HELMET:4" }, { "AIGoalSelectors", "0 clear" },
				{ "AITargetSelectors", "1 players" }, { "Drops", "DIAMOND 1 1" }, { "DamageModifiers", "FIRE 0" },
				{ "KillMessages", "a" } };
		for (String[] k : left)
			assertEquals(List.of(k[1]), y.getStringList("Zed." + k[0]), k[0]);
		assertTrue(run("/mmgui items", "click 0", "click 5 RIGHT", "click 0").contains(RELOADED));
		assertEquals(List.of("two"), yaml("Items/i.yml").getStringList("Gem.Lore"));
	}
}
