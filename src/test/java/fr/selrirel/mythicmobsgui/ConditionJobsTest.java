package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** E1-E4: the condition rows of a skill (Fire in s.yml) and of a spawner. */
class ConditionJobsTest extends HostTest {

	private static final String RELOADED = "MythicMobs has been reloaded!";

	/** Writes Fire (with the given Conditions lines) and Ice, then opens Fire's editor. */
	private String openFire(String conditionLines) {
		mm("Skills/s.yml", "Fire:\n  Conditions:\n" + conditionLines + "Ice:\n  Cooldown: 1\n");
		return run("/mmgui skills", "click 0");
	}

	private List<String> conditions() {
		return yaml("Skills/s.yml").getStringList("Fire.Conditions");
	}

	/** Writes Zed and spawner sp1 with the given Conditions lines. */
	private void spawnerSp1(String conditionLines) {
		mm("Mobs/m.yml", "Zed:\n  Type: ZOMBIE\n");
		String spawner = "MobName: Zed\nWorld: world\nX: 5\nY: 64\nZ: 5\nConditions:\n" + conditionLines;
		mm(V5 ? "Spawners/sp1.yml" : "Spawners/sp.yml", V5 ? spawner : "sp1:\n" + spawner.replaceAll("(?m)^", "  "));
	}

	private List<String> spawnerConditions() {
		return yaml(V5 ? "Spawners/sp1.yml" : "Spawners/sp.yml").getStringList(V5 ? "Conditions" : "sp1.Conditions");
	}

	@Test
	void E1_worldGuardRegionAndLightLevelConditionsAreAppended() {
		openFire("  - day true\n");
		// Conditions page 2 slot 16 is Region (regions spawn, arena); page 1 slot 39 is LightLevel.
		String out = run("click 1", "click 0", "click 53", "click 16");
		assertTrue(out.contains("0: BEACON \"spawn\"") && out.contains("1: BEACON \"arena\""), out);
		out = run("click 1", "click 1", "click 0", "click 39", "click 7");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(List.of("day true", "region{r=arena}", "lightlevel{l=7}"), conditions());
	}

	@Test
	void E2_conditionPatternLinesAreAppended() {
		write(new File(dir, "plugins/MythicMobsGUI/Patterns/Conditions/p.yml"),
				"Night:\n  Icon: clock\n  Conditions:\n  - night true\n  - outside true\nDay:\n  Conditions:\n  - day true\n");
		openFire("  - raining false\n");
		String out = run("click 1", "click 1");
		assertTrue(out.contains("0: DEAD_BUSH \"Day\"") && out.contains("1: CLOCK \"Night\""), out);
		run("click 1");
		assertEquals(List.of("raining false", "night true", "outside true"), conditions());
	}

	@Test
	void E3_toggleFlipsTheResultOrAddsTrue() {
		openFire("  - day true\n  - incombat\n");
		run("click 1 RIGHT", "click 0");
		run("click 1 RIGHT", "click 0");
		assertEquals(List.of("day false", "incombat true"), conditions());
	}

	@Test
	void E4_conditionLineIsRemovedFromASpawner() {
		spawnerSp1("- day true\n- night false\n");
		String out = run("/mmgui spawners", "click 0", "click 13 MIDDLE", "click 0");
		assertTrue(out.contains("sp1 (18 slots)"), out);
		assertEquals(List.of("night false"), spawnerConditions());
	}

	@Test
	void E1_worldConditionKeepsTheWorldNameAndTheWorldtimeLine() {
		openFire("  - worldtime{t=0to6000}\n  - world{w=world}\n");
		// Conditions page 2 slot 27 is World; the world read from the line is already selected.
		String out = run("click 1", "click 0", "click 53", "click 27", "click 49");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(List.of("worldtime{t=0to6000}", "world{w=world}"), conditions());
	}

	@Test
	void E1_mythicMobTypeConditionIsSavedOnASpawner() {
		spawnerSp1("- day true\n");
		// Conditions page 2 slot 2 is MythicMobType; ARMOR_STAND is the first type.
		String out = run("/mmgui spawners", "click 0", "click 13", "click 0", "click 53", "click 2", "click 0");
		assertTrue(out.contains("sp1 (18 slots)"), out);
		assertEquals(List.of("day true", "mythicmobtype{t=ARMOR_STAND}"), spawnerConditions());
	}
}
