/*
 * Shows and toggles the ThreatTable and ImmunityTable modules of one mob in a 9-slot menu, for
 * either the older or the newer MythicMobs API. Each constructor fills only its own mob and config
 * fields, so setItems and click test mm5 and mm in turn and use the matching config. A click reads
 * the current boolean and saves its negation through the Utils5 or Utils helper. Slot 8 goes back
 * to the mob menu.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import com.cryptomorin.xseries.XMaterial;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * The GUI for the Modules part of a Mob
 */
public class ModulesGUI extends GUI {
	/**
	 * Exactly one of mm and mm5 is set, depending on which constructor ran, and mc or mc5 is set
	 * with it.
	 */
	private int page;
	private MythicMob mm;
	private io.lumine.mythic.api.mobs.MythicMob mm5;
	private MythicConfig mc;
	private io.lumine.mythic.api.config.MythicConfig mc5;
	private Filter<?> f;

	public ModulesGUI(Player p, MythicMob mm, int page, Filter<?> f) {
		super(p, 9, mm.getInternalName());
		this.mm = mm;
		this.page = page;
		this.f = f;
		// The config is taken once here, and setItems and click read this field rather than asking
		// mm again.
		mc = mm.getConfig();
		setItems();
		p.openInventory(inv);
	}

	public ModulesGUI(Player p, io.lumine.mythic.api.mobs.MythicMob mm, int page, Filter<?> f) {
		super(p, 9, mm.getInternalName());
		this.mm5 = mm;
		this.page = page;
		this.f = f;
		// Same as the older constructor: mc5 is read once and used by every later display and
		// toggle.
		mc5 = mm.getConfig();
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Both blocks fill the same slots with the same labels; only the config they read differs.
		if (mm5 != null) {
			createItem(inv, 0, XMaterial.IRON_SWORD, "§6ThreatTable: §f" + mc5.getBoolean("Modules.ThreatTable"), "§a>>Click to toggle the ThreatTable Module of the Mob<<");
			createItem(inv, 1, XMaterial.SHIELD, "§6ImmunityTable: §f" + mc5.getBoolean("Modules.ImmunityTable"), "§a>>Click to toggle the ImmunityTable Module of the Mob<<");
		}
		if (mm != null) {
			createItem(inv, 0, XMaterial.IRON_SWORD, "§6ThreatTable: §f" + mc.getBoolean("Modules.ThreatTable"), "§a>>Click to toggle the ThreatTable Module of the Mob<<");
			createItem(inv, 1, XMaterial.SHIELD, "§6ImmunityTable: §f" + mc.getBoolean("Modules.ImmunityTable"), "§a>>Click to toggle the ImmunityTable Module of the Mob<<");
		}
		createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobsMobsGUI<<");
	}

	@Override
	public void click(Player p, int slot, ItemStack clic, ClickType type) {
		// Slots 2 to 7 match no case, so clicking them does nothing.
		switch (slot) {
		case 0: //ThreatTable
			if (mm5 != null) {
				// E.g. ThreatTable currently false saves true under "Modules.ThreatTable"; only
				// the branch for the set mob runs.
				Utils5.saveMMModule(p, mm5, page, f, "Modules.ThreatTable", !mc5.getBoolean("Modules.ThreatTable"));
			}
			if (mm != null) {
				Utils.saveMMModule(p, mm, page, f, "Modules.ThreatTable", !mc.getBoolean("Modules.ThreatTable"));
			}
			break;
		case 1: //ImmunityTable
			if (mm5 != null) {
				Utils5.saveMMModule(p, mm5, page, f, "Modules.ImmunityTable", !mc5.getBoolean("Modules.ImmunityTable"));
			}
			if (mm != null) {
				Utils.saveMMModule(p, mm, page, f, "Modules.ImmunityTable", !mc.getBoolean("Modules.ImmunityTable"));
			}
			break;
		// Back returns to MythicMobsMobsGUI with the same mob type, page and filter.
		case 8:
			if (mm5 != null) {
				new MythicMobsMobsGUI(p, mm5, page, f);
			}
			if (mm != null) {
				new MythicMobsMobsGUI(p, mm, page, f);
			}
			break;
		}
	}
}
