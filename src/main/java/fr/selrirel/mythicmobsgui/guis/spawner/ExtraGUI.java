/*
 * Shows five extra spawner settings in a nine-slot menu and edits them on either API. Every read,
 * toggle and save is written twice behind null checks on spawner and spawner5, so only the field
 * its constructor set acts. A toggle flips one boolean on the spawner object, then save() writes
 * it with the matching Utils or Utils5 helper and opens a fresh ExtraGUI to show the new value.
 * The group is typed in chat, and slot 8 returns to the main spawner editor with the list page and
 * filter kept.
 */
package fr.selrirel.mythicmobsgui.guis.spawner;

import com.cryptomorin.xseries.XMaterial;

import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * The spawner settings that MythicMobsMythicSpawnersGUI does not show: group, HealOnLeash,
 * LeashResetsThreat, ShowFlames and Breakable. Exactly one of spawner and spawner5 is set.
 */
public class ExtraGUI extends GUI {
	/**
	 * Legacy spawner, left null by the constructor that takes the newer type.
	 */
	private MythicSpawner spawner;
	/**
	 * Newer-API spawner, left null by the constructor that takes the legacy type.
	 */
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
	private int page;
	private Filter<?> f;

	/**
	 * Legacy entry point; the title is the spawner's name.
	 */
	public ExtraGUI(Player p, MythicSpawner spawner, int page, Filter<?> f) {
		super(p, 9, spawner.getName());
		this.spawner = spawner;
		this.page = page;
		this.f = f;
		setItems();
		p.openInventory(inv);
	}

	public ExtraGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner, int page, Filter<?> f) {
		super(p, 9, spawner.getName());
		this.spawner5 = spawner;
		this.page = page;
		this.f = f;
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Both blocks fill slots 0-4, and each constructor sets only one field, so only one block
		// runs.
		if (spawner5 != null) {
			createItem(inv, 0, XMaterial.NAME_TAG, "§6SpawnerGroup: §f" + spawner5.getGroup(), "§a>>Click to edit SpawnerGroup<<");
			createItem(inv, 1, XMaterial.GOLDEN_APPLE, "§6HealOnLeash: §f" + spawner5.isHealOnLeash(), "§a>>Click to toggle HealOnLeash<<");
			createItem(inv, 2, XMaterial.LEAD, "§6LeashResetsThreat: §f" + spawner5.isLeashResetsThreat(), "§a>>Click to toggle LeashResetsThreat<<");
			createItem(inv, 3, XMaterial.BLAZE_POWDER, "§6ShowFlames: §f" + spawner5.isShowFlames(), "§a>>Click to toggle ShowFlames<<");
			createItem(inv, 4, XMaterial.IRON_PICKAXE, "§6Breakable: §f" + spawner5.isBreakable(), "§a>>Click to toggle Breakable<<");
		}
		if (spawner != null) {
			createItem(inv, 0, XMaterial.NAME_TAG, "§6SpawnerGroup: §f" + spawner.getGroup(), "§a>>Click to edit SpawnerGroup<<");
			createItem(inv, 1, XMaterial.GOLDEN_APPLE, "§6HealOnLeash: §f" + spawner.isHealOnLeash(), "§a>>Click to toggle HealOnLeash<<");
			createItem(inv, 2, XMaterial.LEAD, "§6LeashResetsThreat: §f" + spawner.isLeashResetsThreat(), "§a>>Click to toggle LeashResetsThreat<<");
			createItem(inv, 3, XMaterial.BLAZE_POWDER, "§6ShowFlames: §f" + spawner.isShowFlames(), "§a>>Click to toggle ShowFlames<<");
			createItem(inv, 4, XMaterial.IRON_PICKAXE, "§6Breakable: §f" + spawner.isBreakable(), "§a>>Click to toggle Breakable<<");
		}
		createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the SpawnerGUI<<");
	}

	/**
	 * Saves the spawner after a change and reopens this GUI with its new values.
	 */
	private void save(Player p) {
		// The reopened menu is a new instance built from the saved spawner; this one is not
		// redrawn.
		if (spawner5 != null) {
			Utils5.saveMythicSpawner(spawner5);
			new ExtraGUI(p, spawner5, page, f);
		}
		if (spawner != null) {
			Utils.saveMythicSpawner(spawner);
			new ExtraGUI(p, spawner, page, f);
		}
	}

	@Override
	public void click(Player p, int slot, ItemStack clicked, ClickType click) {
		// Slots 5-7 have no item and no case, so clicks there do nothing.
		switch (slot) {
		case 0:
			// Closed first so the group is typed in chat.
			p.closeInventory();
			// The typed text is set as the group unchanged, then save writes it and reopens this
			// menu.
			new ChatEditor(p, "Type a spawner group", group -> {
				if (spawner5 != null)
					spawner5.setGroup(group);
				if (spawner != null)
					spawner.setGroup(group);
				save(p);
			});
			break;
		case 1:
			// Each click flips the value once: HealOnLeash true becomes false, is saved, and the
			// reopened menu shows false.
			if (spawner5 != null)
				spawner5.setHealOnLeash(!spawner5.isHealOnLeash());
			if (spawner != null)
				spawner.setHealOnLeash(!spawner.isHealOnLeash());
			save(p);
			break;
		case 2:
			if (spawner5 != null)
				spawner5.setLeashResetsThreat(!spawner5.isLeashResetsThreat());
			if (spawner != null)
				spawner.setLeashResetsThreat(!spawner.isLeashResetsThreat());
			save(p);
			break;
		case 3:
			if (spawner5 != null)
				spawner5.setShowFlames(!spawner5.isShowFlames());
			if (spawner != null)
				spawner.setShowFlames(!spawner.isShowFlames());
			save(p);
			break;
		case 4:
			if (spawner5 != null)
				spawner5.setBreakable(!spawner5.isBreakable());
			if (spawner != null)
				spawner.setBreakable(!spawner.isBreakable());
			save(p);
			break;
		// Nothing is saved here, since each change was already saved when it was clicked.
		case 8:
			if (spawner5 != null)
				new MythicMobsMythicSpawnersGUI(p, spawner5, page, f);
			if (spawner != null)
				new MythicMobsMythicSpawnersGUI(p, spawner, page, f);
			break;
		}
	}
}
