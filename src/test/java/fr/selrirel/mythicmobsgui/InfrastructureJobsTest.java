/*
 * Drives the plugin through run with commands and clicks, then checks the printed inventory
 * titles, the slot lines and the pattern folders under dir. Files that a test needs are written
 * with mm and write before its first run.
 */
package fr.selrirel.mythicmobsgui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/** K1 and K3: the plugin enables, registers its command and routes GUI clicks. */
class InfrastructureJobsTest extends HostTest {

	@Test
	void K3_pluginEnablesWithCommandAndPatternFolders() {
		// The bare command must open the 27-slot main menu, and enabling must already have created
		// the four pattern kind folders.
		String out = run("/mmgui");
		assertTrue(out.contains("MythicMobsGUI (27 slots)"), out);
		for (String kind : new String[] { "Mechanics", "Conditions", "Targeters", "Triggers" }) {
			assertTrue(new File(dir, "plugins/MythicMobsGUI/Patterns/" + kind).isDirectory(), kind);
		}
	}

	@Test
	void K3_patternWithUnknownIconLoadsWithTheDefaultIcon() {
		mm("Skills/a.yml", "SkillA:\n  Skills:\n  - message{m=hi} @self\n");
		// tnt_blok names no material, so the Boom pattern must show DEAD_BUSH; the Targeters
		// pattern has an empty icon string.
		write(new File(dir, "plugins/MythicMobsGUI/Patterns/Mechanics/p.yml"), "Boom:\n  Icon: tnt_blok\n  Mechanics:\n  - explosion @self\n");
		write(new File(dir, "plugins/MythicMobsGUI/Patterns/Targeters/p.yml"), "Me:\n  Icon: ''\n  Targeter: '@self'\n");
		String out = run("/mmgui skills", "click 0", "click 4", "click 2");
		assertTrue(out.contains("0: DEAD_BUSH \"Boom\""), out);
	}

	@Test
	void K1_clickInGuiReachesItsClickHandler() {
		mm("Mobs/a.yml", "Zed:\n  Type: ZOMBIE\n");
		// Slot 9 of the main menu must open the 54-slot mob list, which proves that the click
		// reached a handler.
		String out = run("/mmgui", "click 9");
		assertTrue(out.contains("MythicMobs List (54 slots)"), out);
		assertTrue(out.contains("\"Zed\""), out);
	}
}
