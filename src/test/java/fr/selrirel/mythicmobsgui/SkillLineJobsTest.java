package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

/** C1-C7: the Skills lines of a skill (Fire, Ice in s.yml) or a mob (Bob, Zed in m.yml). */
class SkillLineJobsTest extends HostTest {

	private static final String RELOADED = "MythicMobs has been reloaded!";

	/** Writes the skills and mobs, then opens Fire's editor (slot 0 of the skill list). */
	private String openFire(String fireLines) {
		mm("Skills/s.yml", "Fire:\n  Cooldown: 5\n  Skills:\n" + fireLines + "Ice:\n  Skills:\n  - potion{type=SLOW} @target\n");
		mm("Mobs/m.yml", "Zed:\n  Type: ZOMBIE\n  Skills:\n  - skill{s=Fire} ~onAttack\nBob:\n  Type: SKELETON\n");
		String out = run("/mmgui skills", "click 0");
		assertTrue(out.contains("Fire (9 slots)"), out);
		return out;
	}

	private List<String> fireLines() {
		return yaml("Skills/s.yml").getStringList("Fire.Skills");
	}

	@Test
	void C1_customPlayerDisguiseAndGlowColourAreAppended() throws Exception {
		openFire("  - ignite @target\n");
		// Mechanics page 1: Disguise is slot 23, Glow slot 38; Custom Disguise is hopper slot 3.
		String out = run("click 4 LEFT", "click 0", "click 23", "click 3");
		String knight = V5 ? "knight" : "player Knight";
		assertTrue(out.contains("0: PLAYER_HEAD \"" + knight + "\""), out);
		Object meta = host.openInventory().getItem(0).getItemMeta();
		Field profile = meta.getClass().getDeclaredField("profile");
		profile.setAccessible(true);
		assertTrue(String.valueOf(profile.get(meta)).contains("textures"), "the head carries the disguise skin");
		out = run("click 0", "click 4 LEFT", "click 0", "click 38", "click 13", "click 5");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(List.of("ignite @target", "disguise{d=" + knight + "}", "effect:glow{c=RED;d=5}"), fireLines());
	}

	@Test
	void C1_mountOnEitherGenerationAndBossBarOnASkillAreSaved() {
		openFire("  - ignite @target\n");
		// Page 2 slot 7 is Mount (mobs sorted Bob, Zed); page 1 slot 5 is BarCreate.
		run("click 4 LEFT", "click 0", "click 53", "click 7", "click 1");
		run("click 4 LEFT", "click 0", "click 5", "chat bar1", "chat Boss", "click 30", "click 4", "click 4");
		assertEquals(List.of("ignite @target", "mount{type=Zed}", "barCreate{n=bar1;d=Boss;v=3;c=RED;s=SOLID}"), fireLines());
	}

	@Test
	void C1_consumeMechanicKeepsItsKeysApart() {
		openFire("  - ignite @target\n");
		// Page 1 slot 15 is Consume: damage 4, health 2, then the three toggles true, false, true.
		run("click 4 LEFT", "click 0", "click 15", "click 4", "click 2", "click 1", "click 3", "click 1");
		assertEquals(List.of("ignite @target", "consume{d=4;h=2;pkb=true;pi=false;i=true}"), fireLines());
	}

	@Test
	void C2_modelEngineMechanicIsAppendedToAMob() {
		assumeTrue(V5);
		openFire("  - ignite @target\n");
		// Mob list: Bob, Zed; the ModelEngine menu lists Petrify in slot 6, blueprints dragon, knight.
		String out = run("/mmgui mobs", "click 1", "click 15 LEFT", "click 1", "click 6", "click 1");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(List.of("skill{s=Fire} ~onAttack", "petrify{m=knight}"), yaml("Mobs/m.yml").getStringList("Zed.Skills"));
	}

	@Test
	void C3_mechanicPatternLinesAreAppendedToAMob() {
		write(new File(dir, "plugins/MythicMobsGUI/Patterns/Mechanics/p.yml"),
				"Burst:\n  Icon: blaze_powder\n  Mechanics:\n  - ignite @target\n  - damage{a=5} @target\nHeal:\n  Mechanics:\n  - heal{a=10} @self\n");
		openFire("  - ignite @target\n");
		String out = run("/mmgui mobs", "click 1", "click 15 LEFT", "click 2");
		assertTrue(out.contains("0: BLAZE_POWDER \"Burst\"") && out.contains("1: DEAD_BUSH \"Heal\""), out);
		run("click 0");
		assertEquals(List.of("skill{s=Fire} ~onAttack", "ignite @target", "damage{a=5} @target"), yaml("Mobs/m.yml").getStringList("Zed.Skills"));
	}

	@Test
	void C4_targeterGoesBeforeTheTrigger() {
		openFire("  - message{m=hi} ~onAttack\n  - ignite\n");
		String out = run("click 4 RIGHT", "click 0", "click 0", "click 1");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(List.of("ignite", "message{m=hi} @Target ~onAttack"), fireLines());
	}

	@Test
	void C4_entitiesInConeTargeterTakesItsValues() {
		openFire("  - ignite\n");
		// Targeter list slot 33 is @EntitiesInCone: angle, range, rotation.
		String out = run("click 4 RIGHT", "click 0", "click 0", "click 33", "chat 30", "chat 5", "chat 90");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(List.of("ignite @EIC{a=30;r=5;rot=90}"), fireLines());
	}

	@Test
	void C5_onTimerTriggerInSecondsIsWrittenInTicks() {
		openFire("  - heal{a=1} @self\n  - ignite\n");
		// Trigger list slot 7 is ~onTimer:#; slot 3 of the next menu asks seconds.
		String out = run("click 4 RIGHT", "click 0", "click 0", "click 7", "click 3", "click 2");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(List.of("ignite", "heal{a=1} @self ~onTimer:40"), fireLines());
	}

	@Test
	void C6_clickedWordIsStrippedFromTheLine() {
		openFire("  - ignite @target ~onAttack\n");
		String out = run("click 4 RIGHT", "click 0 MIDDLE");
		assertTrue(out.contains("0: ENCHANTED_BOOK \"@target\"") && out.contains("1: ENCHANTED_BOOK \"~onAttack\""), out);
		run("click 1");
		assertEquals(List.of("ignite @target"), fireLines());
	}

	@Test
	void C7_clickedLineIsDeleted() {
		openFire("  - ignite @target\n  - message{m=hi}\n");
		String out = run("click 4 DROP", "click 0");
		assertTrue(out.contains(RELOADED), out);
		assertEquals(List.of("message{m=hi}"), fireLines());
	}
}
