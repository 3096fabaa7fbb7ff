/*
 * Shows and edits the Options section of one MythicMobs item in an 18-slot menu, for either the
 * older or the newer MythicMobs API. Slots 0-4 flip the boolean options listed in TOGGLES. Slots
 * 5-9 open a number picker, a chat prompt or the colour editor, and slot 17 goes back to the item
 * menu. Every read and write goes through getBoolean, getString and save. These add the "Options."
 * prefix to the key and pick whichever item and config is set, so the menu code itself does not
 * branch on the API.
 */
package fr.selrirel.mythicmobsgui.guis.item;

import com.cryptomorin.xseries.XMaterial;

import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.items.MythicItem;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * The GUI for the Options part of an Item. Exactly one of mi and mi5 is set, by the matching
 * constructor, together with its config.
 */
public class OptionsGUI extends GUI {

	/**
	 * Page of the item list this menu was opened from, handed on to every save and to each menu
	 * opened from here.
	 */
	private int page;
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem mi5;
	private MythicConfig mc;
	private io.lumine.mythic.api.config.MythicConfig mc5;
	/**
	 * Active list filter, or null; passed along unchanged, like page.
	 */
	private Filter<?> f;

	/**
	 * Toggled keys, by slot (0 to 4).
	 */
	private static final String[] TOGGLES = {"Unbreakable", "Repairable", "Glint", "HideFlags", "PreventStacking"};

	public OptionsGUI(Player p, int page, MythicItem mi, Filter<?> f) {
		super(p, 18, mi.getInternalName());
		this.mi = mi;
		this.mc = mi.getConfig();
		this.page = page;
		this.f = f;
		setItems();
		p.openInventory(inv);
	}

	public OptionsGUI(Player p, int page, io.lumine.mythic.core.items.MythicItem mi5, Filter<?> f) {
		super(p, 18, mi5.getInternalName());
		this.mi5 = mi5;
		this.mc5 = mi5.getConfig();
		this.page = page;
		this.f = f;
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Reads from mc5 when the newer config is set, otherwise from mc.
	 */
	private boolean getBoolean(String key) {
		return mc5 != null ? mc5.getBoolean("Options." + key) : mc.getBoolean("Options." + key);
	}

	private String getString(String key) {
		return mc5 != null ? mc5.getString("Options." + key) : mc.getString("Options." + key);
	}

	/**
	 * Both checks run, but only one item field is set, so exactly one helper is called. The key
	 * gets the same "Options." prefix the getters use, so the saved key is the one setItems shows.
	 */
	private void save(Player p, String key, Object value) {
		if (mi5 != null)
			Utils5.saveMIOption(p, mi5, page, f, "Options." + key, value);
		if (mi != null)
			Utils.saveMIOption(p, mi, page, f, "Options." + key, value);
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Icons line up with TOGGLES by index: slot 0 is BEDROCK for Unbreakable and slot 4 is
		// CHEST for PreventStacking. Both arrays must keep the same length.
		XMaterial[] icons = {XMaterial.BEDROCK, XMaterial.ANVIL, XMaterial.ENCHANTED_BOOK, XMaterial.PAPER, XMaterial.CHEST};
		for (int i = 0; i < TOGGLES.length; i++)
			createItem(inv, i, icons[i], "§6" + TOGGLES[i] + ": §f" + getBoolean(TOGGLES[i]), "§a>>Click to toggle the " + TOGGLES[i] + " Option of the Item<<");
		// An unset option comes back as null, and string concatenation shows it as the text
		// "null".
		createItem(inv, 5, XMaterial.EXPERIENCE_BOTTLE, "§6RepairCost: §f" + getString("RepairCost"), "§a>>Click to edit the RepairCost of the Item<<");
		createItem(inv, 6, XMaterial.SLIME_BALL, "§6StackSize: §f" + getString("StackSize"), "§a>>Click to edit the StackSize of the Item<<");
		createItem(inv, 7, XMaterial.PLAYER_HEAD, "§6Player: §f" + getString("Player"), "§a>>Click to edit the head Player of the Item<<");
		createItem(inv, 8, XMaterial.PLAYER_HEAD, "§6SkinTexture: §f" + getString("SkinTexture"), "§a>>Click to edit the SkinTexture of the Item<<");
		createItem(inv, 9, XMaterial.RED_DYE, "§6Color: §f" + getString("Color"), "§a>>Click to edit the Color of the Item<<");
		createItem(inv, 17, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobsItemsGUI<<");
	}

	@Override
	public void click(Player p, int slot, ItemStack clic, ClickType type) {
		// Slots 10 to 16 match no case, so clicking them does nothing.
		switch (slot) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			// Saves the negation of the value read now; e.g. slot 2 with Glint false saves true
			// under "Options.Glint".
			save(p, TOGGLES[slot], !getBoolean(TOGGLES[slot]));
			break;
		case 5:
		case 6:
			// Assigned once, so it is effectively final and the save lambda below can capture it.
			String key = slot == 5 ? "RepairCost" : "StackSize";
			// Integer-typed picker. Its first callback saves the chosen number, and the second
			// reopens this menu on the same item, page and filter.
			new InfiniteInventoryEditor<Integer>(Integer.class, p, title, XMaterial.EXPERIENCE_BOTTLE, value -> save(p, key, value), () -> {
				if (mi5 != null)
					new OptionsGUI(p, page, mi5, f);
				if (mi != null)
					new OptionsGUI(p, page, mi, f);
			});
			break;
		case 7:
		case 8:
			String text = slot == 7 ? "Player" : "SkinTexture";
			// Closed first so the value is typed in chat.
			p.closeInventory();
			new ChatEditor(p, "Type the " + text + " of the Item", value -> save(p, text, value));
			break;
		case 9:
			// The hopper root menu of the colour editor; its Back returns here.
			if (mi5 != null)
				new ColorableItemGUI(p, mi5, page, null, f);
			if (mi != null)
				new ColorableItemGUI(p, mi, page, null, f);
			break;
		case 17:
			if (mi5 != null)
				new MythicMobsItemsGUI(p, page, mi5, f);
			if (mi != null)
				new MythicMobsItemsGUI(p, page, mi, f);
			break;
		}
	}
}
