/*
 * Shows a one-row inventory for editing the BossBar section of a single MythicMobs mob, and works
 * with either of two MythicMobs APIs: the legacy io.lumine.xikage types or the
 * io.lumine.mythic.api types. Each constructor fills only its own pair of mob and config fields,
 * so every later step checks which mob field is non-null and calls the matching helper (Utils or
 * Utils5). setItems draws the current values from the config, and click dispatches on the slot.
 * Boolean keys are toggled directly, while title, range, color and style are collected through
 * chat or selection editors before being saved.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMatMM;
import fr.selrirel.mythicmobsgui.utils.XMatMM5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.adapters.AbstractBossBar;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Slots 0 to 7 each map to one BossBar key, and slot 8 returns to the mob's menu.
 */
public class BossBarGUI extends GUI {
	
	/**
	 * Passed unchanged to every save helper, every reopened BossBarGUI and the back target, so the
	 * caller's page is carried through the editing flow.
	 */
	private int page;
	
	/**
	 * Set only by the legacy constructor; it stays null when the V5 constructor is used.
	 */
	private MythicMob mythicMob;
	/**
	 * Set only by the V5 constructor; it stays null when the legacy constructor is used.
	 */
	private io.lumine.mythic.api.mobs.MythicMob mythicMobV5;
	
	/**
	 * Taken from the mob when the GUI is built; the toggles invert the value read from here.
	 */
	private MythicConfig config;
	/**
	 * V5 counterpart of config, read the same way by setItems and the toggles.
	 */
	private io.lumine.mythic.api.config.MythicConfig configV5;
	
	/**
	 * Forwarded untouched to save helpers and follow-up GUIs, alongside page.
	 */
	private Filter<?> filter;

	public BossBarGUI(Player p, MythicMob mob, int page, Filter<?> filter) {
		// Nine slots give exactly one row, matching the slots 0 to 8 filled by setItems.
		super(p, 9, mob.getInternalName());
		this.mythicMob = mob;
		this.page = page;
		this.filter = filter;
		this.config = mythicMob.getConfig();
		// The items must be placed before the inventory is opened, or the player would first see
		// an empty row.
		setItems();
		p.openInventory(inv);
	}
	
	public BossBarGUI(Player p, io.lumine.mythic.api.mobs.MythicMob mob, int page, Filter<?> filter) {
		super(p, 9, mob.getInternalName());
		this.mythicMobV5 = mob;
		this.page = page;
		this.filter = filter;
		// Same steps as the legacy constructor, but with the V5 mob and config.
		this.configV5 = mythicMobV5.getConfig();
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		// Clearing first means a repeated call redraws the row instead of keeping old items.
		inv.clear();
		
		// V5 branch: each item's name shows the current config value after the label, and the lore
		// says whether a click toggles or edits it.
		if (mythicMobV5 != null) {
			createItem(inv, 0, XMaterial.DRAGON_HEAD, "§6BossBar Enabled: §f"+configV5.getBoolean("BossBar.Enabled"),"§a>>Click to toggle the BossBar Enabled Statement of the Mob<<");
			createItem(inv, 1, XMaterial.DRAGON_EGG, "§6BossBar Title: §f"+configV5.getString("BossBar.Title"),"§a>>Click to edit the BossBar Title of the Mob<<");
			createItem(inv, 2, XMaterial.ARROW, "§6BossBar Range: §f"+configV5.getString("BossBar.Range"),"§a>>Click to edit the BossBar Range of the Mob<<");
			createItem(inv, 3, XMaterial.INK_SAC, "§6BossBar Color: §f"+configV5.getString("BossBar.Color"),"§a>>Click to edit the BossBar Color of the Mob<<");
			createItem(inv, 4, XMaterial.RED_CARPET, "§6BossBar Style: §f"+configV5.getString("BossBar.Style"),"§a>>Click to edit the BossBar Style of the Mob<<");
			createItem(inv, 5, XMaterial.DARK_OAK_LOG, "§6BossBar CreateFog: §f"+configV5.getBoolean("BossBar.CreateFog"),"§a>>Click to toggle the BossBar CreateFog Statement of the Mob<<");
			createItem(inv, 6, XMaterial.BLACK_WOOL, "§6BossBar DarkenSky: §f"+configV5.getBoolean("BossBar.DarkenSky"),"§a>>Click to toggle the BossBar DarkenSky Statement of the Mob<<");
			createItem(inv, 7, XMaterial.NOTE_BLOCK, "§6BossBar PlayMusic: §f"+configV5.getBoolean("BossBar.PlayMusic"),"§a>>Click to toggle the BossBar PlayMusic Statement of the Mob<<");
			createItem(inv, 8, XMaterial.BARRIER, "§eBack","§a>>Click to return at the MobsListGUI<<");
		}
		// Legacy branch with the same slot layout and keys. Since each constructor sets only one
		// mob field, just one of the two branches runs.
		if (mythicMob != null) {
			createItem(inv, 0, XMaterial.DRAGON_HEAD, "§6BossBar Enabled: §f"+config.getBoolean("BossBar.Enabled"),"§a>>Click to toggle the BossBar Enabled Statement of the Mob<<");
			createItem(inv, 1, XMaterial.DRAGON_EGG, "§6BossBar Title: §f"+config.getString("BossBar.Title"),"§a>>Click to edit the BossBar Title of the Mob<<");
			createItem(inv, 2, XMaterial.ARROW, "§6BossBar Range: §f"+config.getString("BossBar.Range"),"§a>>Click to edit the BossBar Range of the Mob<<");
			createItem(inv, 3, XMaterial.INK_SAC, "§6BossBar Color: §f"+config.getString("BossBar.Color"),"§a>>Click to edit the BossBar Color of the Mob<<");
			createItem(inv, 4, XMaterial.RED_CARPET, "§6BossBar Style: §f"+config.getString("BossBar.Style"),"§a>>Click to edit the BossBar Style of the Mob<<");
			createItem(inv, 5, XMaterial.DARK_OAK_LOG, "§6BossBar CreateFog: §f"+config.getBoolean("BossBar.CreateFog"),"§a>>Click to toggle the BossBar CreateFog Statement of the Mob<<");
			createItem(inv, 6, XMaterial.BLACK_WOOL, "§6BossBar DarkenSky: §f"+config.getBoolean("BossBar.DarkenSky"),"§a>>Click to toggle the BossBar DarkenSky Statement of the Mob<<");
			createItem(inv, 7, XMaterial.NOTE_BLOCK, "§6BossBar PlayMusic: §f"+config.getBoolean("BossBar.PlayMusic"),"§a>>Click to toggle the BossBar PlayMusic Statement of the Mob<<");
			createItem(inv, 8, XMaterial.BARRIER, "§eBack","§a>>Click to return at the MobsListGUI<<");
		}
		
	}

	@Override
	public void click(Player p, int slot, ItemStack items, ClickType clicktype) {
		// Clicks on any slot other than 0 to 8 match no case and do nothing.
		switch (slot) {
		// Saves the opposite of the stored value; for example, if BossBar.Enabled is false, true
		// is saved.
		case 0:
			if (mythicMobV5 != null)
				Utils5.saveMMBossBar(p, mythicMobV5, page, filter, "BossBar.Enabled", !configV5.getBoolean("BossBar.Enabled"));
			if (mythicMob != null)
				Utils.saveMMBossBar(p, mythicMob, page, filter, "BossBar.Enabled", !config.getBoolean("BossBar.Enabled"));
			break;
		case 1:
			// The inventory is closed so the player can type the title in chat. The typed text is
			// passed to the save helper as the new BossBar.Title.
			p.closeInventory();
			if (mythicMobV5 != null)
				new ChatEditor(p, "Type BossBar Title", (title) -> {
					Utils5.saveMMBossBar(p, mythicMobV5, page, filter, "BossBar.Title", title);
				});
			if (mythicMob != null)
				new ChatEditor(p, "Type BossBar Title", (title -> {
					Utils.saveMMBossBar(p, mythicMob, page, filter, "BossBar.Title", title);
				}));
			break;
		case 2:
			// The range is picked as an Integer. The first callback saves the chosen number, and
			// the second reopens this GUI with the same page and filter.
			if (mythicMobV5 != null)
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mythicMobV5.getInternalName(), XMaterial.NAME_TAG, (range) -> {
					Utils5.saveMMBossBar(p, mythicMobV5, page, filter, "BossBar.Range", range);
				}, () -> {
					new BossBarGUI(p, mythicMobV5, page, filter);
				});
			if (mythicMob != null)
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mythicMob.getInternalName(), XMaterial.NAME_TAG, (range) -> {
					Utils.saveMMBossBar(p, mythicMob, page, filter, "BossBar.Range", range);
				}, () -> {
					new BossBarGUI(p, mythicMob, page, filter);
				});
			break;
		case 3:
			// Lists every BarColor constant, labelled by name() and shown as the matching wool
			// item. Slot 51 is the Back button added in the setup callback; a click anywhere else
			// saves the clicked item's display name as the color, not the enum constant itself.
			if (mythicMobV5 != null)
				new InventoryEditor<AbstractBossBar.BarColor>(p, "", ArrayUtils.enumList(AbstractBossBar.BarColor.class), (barcolor) -> barcolor.name(), (barcolor) -> XMatMM5.WoolColorItem(barcolor).parseItem(), (event) -> {
					int slot2 = event.getSlot();
					switch (slot2) {
					case 51:
						new BossBarGUI(p, mythicMobV5, page, filter);
						break;
					default:
						Utils5.saveMMBossBar(p, mythicMobV5, page, filter, "BossBar.Color", event.getItem().getItemMeta().getDisplayName());
						break;
					}
				}, (editor) -> {
					editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
				});
			// Legacy counterpart using the legacy BarColor enum and XMatMM for the wool icons;
			// slot 51 works the same way.
			if (mythicMob != null)
				new InventoryEditor<io.lumine.xikage.mythicmobs.adapters.AbstractBossBar.BarColor>(p, "", ArrayUtils.enumList(io.lumine.xikage.mythicmobs.adapters.AbstractBossBar.BarColor.class), (barcolor) -> barcolor.name(), (barcolor) -> XMatMM.WoolColorItem(barcolor).parseItem(), (event) -> {
					int the_slot = event.getSlot();
					switch (the_slot) {
					case 51:
						new BossBarGUI(p, mythicMob, page, filter);
						break;
					default:
						Utils.saveMMBossBar(p, mythicMob, page, filter, "BossBar.Color", event.getItem().getItemMeta().getDisplayName());
						break;
					}
				}, (editor) -> {
					editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
				});
			break;
		case 4:
			// Styles are listed like colors, but every entry shares the RED_CARPET icon. As with
			// colors, a click outside slot 51 saves the clicked item's display name.
			if (mythicMobV5 != null)
				new InventoryEditor<AbstractBossBar.BarStyle>(p, "", ArrayUtils.enumList(AbstractBossBar.BarStyle.class), (barstyle) -> barstyle.name(), XMaterial.RED_CARPET, (event) -> {
					int slot2 = event.getSlot();
					switch (slot2) {
					case 51:
						new BossBarGUI(p, mythicMobV5, page, filter);
						break;
					default:
						Utils5.saveMMBossBar(p, mythicMobV5, page, filter, "BossBar.Style", event.getItem().getItemMeta().getDisplayName());
						break;
					}
				}, (editor) -> {
					editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
				});
			// Legacy style picker; it mirrors the V5 branch with the legacy BarStyle enum.
			if (mythicMob != null)
				new InventoryEditor<io.lumine.xikage.mythicmobs.adapters.AbstractBossBar.BarStyle>(p, "", ArrayUtils.enumList(io.lumine.xikage.mythicmobs.adapters.AbstractBossBar.BarStyle.class), (barstyle) -> barstyle.name(), XMaterial.RED_CARPET, (event) -> {
					int slot2 = event.getSlot();
					switch (slot2) {
					case 51:
						new BossBarGUI(p, mythicMob, page, filter);
						break;
					default:
						Utils.saveMMBossBar(p, mythicMob, page, filter, "BossBar.Style", event.getItem().getItemMeta().getDisplayName());
						break;
					}
				}, (editor) -> {
					editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
				});
			
			break;
		// Slots 5 to 7 follow the same toggle pattern as slot 0, each on its own boolean key.
		case 5:
			if (mythicMobV5 != null)
				Utils5.saveMMBossBar(p, mythicMobV5, page, filter, "BossBar.CreateFog", !configV5.getBoolean("BossBar.CreateFog"));
			if (mythicMob != null)
				Utils.saveMMBossBar(p, mythicMob, page, filter, "BossBar.CreateFog", !config.getBoolean("BossBar.CreateFog"));
			break;
		case 6:
			if (mythicMobV5 != null)
				Utils5.saveMMBossBar(p, mythicMobV5, page, filter, "BossBar.DarkenSky", !configV5.getBoolean("BossBar.DarkenSky"));
			if (mythicMob != null)
				Utils.saveMMBossBar(p, mythicMob, page, filter, "BossBar.DarkenSky", !config.getBoolean("BossBar.DarkenSky"));
			break;
		case 7:
			if (mythicMobV5 != null)
				Utils5.saveMMBossBar(p, mythicMobV5, page, filter, "BossBar.PlayMusic", !configV5.getBoolean("BossBar.PlayMusic"));
			if (mythicMob != null)
				Utils.saveMMBossBar(p, mythicMob, page, filter, "BossBar.PlayMusic", !config.getBoolean("BossBar.PlayMusic"));
			break;
		// Opens MythicMobsMobsGUI for the same mob, passing the stored page and filter.
		case 8:
			if (mythicMobV5 != null)
				new MythicMobsMobsGUI(p, mythicMobV5, page, filter);
			if (mythicMob != null)
				new MythicMobsMobsGUI(p, mythicMob, page, filter);
			break;
		}
		
	}

}
