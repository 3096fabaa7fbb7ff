/*
 * Builds an 18-slot inventory menu that shows the armor-stand options of one MythicMobs mob and
 * turns clicks on its boolean options into saves. Two constructors accept either the
 * io.lumine.xikage mob type or the io.lumine.mythic.api type. Each constructor fills only one of
 * the mm/mc or mm5/mc5 pairs, and setItems and click choose between the mc/Utils and mc5/Utils5
 * paths by checking which mob field is non-null. A click on a toggle slot sends the negated
 * current value, along with page and f, to saveMMMArmorStand, and slot 17 opens MythicMobsMobsGUI
 * with the same page and filter.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * The GUI for the Armor Stand part of a Mob
 */
public class ArmorStandGUI extends GUI {
	/**
	 * The page and f fields are never displayed here; they are only passed on to the save helpers
	 * and to the back button's MythicMobsMobsGUI.
	 */
	private int page;
    /**
     * Only the first constructor sets mm and mc, and only the second sets mm5 and mc5, so the
     * unused pair stays null and every null check below picks exactly one branch.
     */
    private MythicMob mm;
    private io.lumine.mythic.api.mobs.MythicMob mm5;
    /**
     * The config is captured once at construction, and click reads its current value to work out
     * the toggled value it saves.
     */
    private MythicConfig mc;
    private io.lumine.mythic.api.config.MythicConfig mc5;
    private Filter<?> f;
	
	public ArmorStandGUI(Player p, MythicMob mm, int page, Filter<?> f) {
		// The menu has 18 slots, indices 0 to 17, which is why the back button can sit in slot 17,
		// and the mob's internal name is the title.
		super(p, 18, mm.getInternalName());
		this.mm = mm;
		this.page = page;
		this.f = f;
		mc = mm.getConfig();
		
		// The fields must be assigned before setItems runs, because setItems reads mc and uses the
		// null check on mm to choose its branch.
		setItems();
		
		// The inventory opens only after it has been filled, so the player never sees it empty.
		p.openInventory(inv);
	}

	public ArmorStandGUI(Player p, io.lumine.mythic.api.mobs.MythicMob mm, int page, Filter<?> f) {
		super(p, 18, mm.getInternalName());
		this.mm5 = mm;
		this.page = page;
		this.f = f;
		mc5 = mm.getConfig();
		
		setItems();
		
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		// Clearing first means that any rebuild starts from an empty inventory, so no stale items
		// remain.
		inv.clear();
		if (mm5 != null) {
			// Slots 0 to 5, 11 and 12 show booleans read with getBoolean, while slots 6 to 10 show
			// item strings read with getString, all under the "Options." config section.
			createItem(inv, 0, XMaterial.SUGAR, "§6CanMove: §f" + mc5.getBoolean("Options.CanMove"), "§a>>Click to toggle the CanMove Statement of the Mob<<");
			createItem(inv, 1, XMaterial.CLOCK, "§6CanTick: §f" + mc5.getBoolean("Options.CanTick"), "§a>>Click to toggle the CanTick Statement of the Mob<<");
			createItem(inv, 2, XMaterial.ARMOR_STAND, "§6HasArms: §f" + mc5.getBoolean("Options.HasArms"), "§a>>Click to toggle the HasArms Statement of the Mob<<");
			createItem(inv, 3, XMaterial.ARMOR_STAND, "§6HasBasePlate: §f" + mc5.getBoolean("Options.HasBasePlate"), "§a>>Click to toggle the HasBasePlate Statement of the Mob<<");
			createItem(inv, 4, XMaterial.ANVIL, "§6HasGravity: §f" + mc5.getBoolean("Options.HasGravity"), "§a>>Click to toggle the HasGravity Statement of the Mob<<");
			createItem(inv, 5, XMaterial.GLASS_PANE, "§6Invisible: §f" + mc5.getBoolean("Options.Invisible"), "§a>>Click to toggle the Invisible Statement of the Mob<<");
			createItem(inv, 6, XMaterial.DIAMOND_CHESTPLATE, "§6ItemBody: §f" + mc5.getString("Options.ItemBody"), "§a>>Click to edit the ItemBody of the Mob<<");
			createItem(inv, 7, XMaterial.DIAMOND_BOOTS, "§6ItemFeet: §f" + mc5.getString("Options.ItemFeet"), "§a>>Click to edit the ItemFeet of the Mob<<");
			createItem(inv, 8, XMaterial.SHEARS, "§6ItemHand: §f" + mc5.getString("Options.ItemHand"), "§a>>Click to edit the ItemHand of the Mob<<");
			createItem(inv, 9, XMaterial.DIAMOND_HELMET, "§6ItemHead: §f" + mc5.getString("Options.ItemHead"), "§a>>Click to edit the ItemHead of the Mob<<");
			createItem(inv, 10, XMaterial.DIAMOND_LEGGINGS, "§6ItemLegs: §f" + mc5.getString("Options.ItemLegs"), "§a>>Click to edit the ItemLegs of the Mob<<");
			createItem(inv, 11, XMaterial.ARMOR_STAND, "§6Marker: §f" + mc5.getBoolean("Options.Marker"), "§a>>Click to toggle the Marker Statement of the Mob<<");
			createItem(inv, 12, XMaterial.ARMOR_STAND, "§6Small: §f" + mc5.getBoolean("Options.Small"), "§a>>Click to toggle the Small Statement of the Mob<<");
		}

		// This uses the same slot layout and keys as the branch above, but reads from the older
		// API's config mc.
		if (mm != null) {
			createItem(inv, 0, XMaterial.SUGAR, "§6CanMove: §f" + mc.getBoolean("Options.CanMove"), "§a>>Click to toggle the CanMove Statement of the Mob<<");
			createItem(inv, 1, XMaterial.CLOCK, "§6CanTick: §f" + mc.getBoolean("Options.CanTick"), "§a>>Click to toggle the CanTick Statement of the Mob<<");
			createItem(inv, 2, XMaterial.ARMOR_STAND, "§6HasArms: §f" + mc.getBoolean("Options.HasArms"), "§a>>Click to toggle the HasArms Statement of the Mob<<");
			createItem(inv, 3, XMaterial.ARMOR_STAND, "§6HasBasePlate: §f" + mc.getBoolean("Options.HasBasePlate"), "§a>>Click to toggle the HasBasePlate Statement of the Mob<<");
			createItem(inv, 4, XMaterial.ANVIL, "§6HasGravity: §f" + mc.getBoolean("Options.HasGravity"), "§a>>Click to toggle the HasGravity Statement of the Mob<<");
			createItem(inv, 5, XMaterial.GLASS_PANE, "§6Invisible: §f" + mc.getBoolean("Options.Invisible"), "§a>>Click to toggle the Invisible Statement of the Mob<<");
			createItem(inv, 6, XMaterial.DIAMOND_CHESTPLATE, "§6ItemBody: §f" + mc.getString("Options.ItemBody"), "§a>>Click to edit the ItemBody of the Mob<<");
			createItem(inv, 7, XMaterial.DIAMOND_BOOTS, "§6ItemFeet: §f" + mc.getString("Options.ItemFeet"), "§a>>Click to edit the ItemFeet of the Mob<<");
			createItem(inv, 8, XMaterial.SHEARS, "§6ItemHand: §f" + mc.getString("Options.ItemHand"), "§a>>Click to edit the ItemHand of the Mob<<");
			createItem(inv, 9, XMaterial.DIAMOND_HELMET, "§6ItemHead: §f" + mc.getString("Options.ItemHead"), "§a>>Click to edit the ItemHead of the Mob<<");
			createItem(inv, 10, XMaterial.DIAMOND_LEGGINGS, "§6ItemLegs: §f" + mc.getString("Options.ItemLegs"), "§a>>Click to edit the ItemLegs of the Mob<<");
			createItem(inv, 11, XMaterial.ARMOR_STAND, "§6Marker: §f" + mc.getBoolean("Options.Marker"), "§a>>Click to toggle the Marker Statement of the Mob<<");
			createItem(inv, 12, XMaterial.ARMOR_STAND, "§6Small: §f" + mc.getBoolean("Options.Small"), "§a>>Click to toggle the Small Statement of the Mob<<");
		}
		
		// The back button is placed after either branch, so it appears whichever mob type was
		// supplied.
		createItem(inv, 17, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobsMobsGUI<<");
	}

	@Override
	public void click(Player p, int slot, ItemStack clic, ClickType type) {
		// Only slots 0 to 5, 11, 12 and 17 have cases, so a click on any other slot, such as the
		// item slots 6 to 10, matches nothing and has no effect.
		switch (slot) {
		case 0: //CanMove
			if (mm5 != null) {
				// The saved value is the inverse of the value read now; for example, if
				// Options.CanMove reads true, then false is passed under that key together with
				// the player, mob, page and filter.
				Utils5.saveMMMArmorStand(p, mm5, page, f, "Options.CanMove", !mc5.getBoolean("Options.CanMove"));
			}
			if (mm != null) {
				// Only one of these two calls runs, because exactly one of mm and mm5 is non-null.
				Utils.saveMMMArmorStand(p, mm, page, f, "Options.CanMove", !mc.getBoolean("Options.CanMove"));
			}
			break;
		case 1: //CanTick
			if (mm5 != null) {
				Utils5.saveMMMArmorStand(p, mm5, page, f, "Options.CanTick", !mc5.getBoolean("Options.CanTick"));
			}
			if (mm != null) {
				Utils.saveMMMArmorStand(p, mm, page, f, "Options.CanTick", !mc.getBoolean("Options.CanTick"));
			}
			break;
		case 2: //HasArms
			if (mm5 != null) {
				Utils5.saveMMMArmorStand(p, mm5, page, f, "Options.HasArms", !mc5.getBoolean("Options.HasArms"));
			}
			if (mm != null) {
				Utils.saveMMMArmorStand(p, mm, page, f, "Options.HasArms", !mc.getBoolean("Options.HasArms"));
			}
			break;
		case 3: //HasBasePlate
			if (mm5 != null) {
				Utils5.saveMMMArmorStand(p, mm5, page, f, "Options.HasBasePlate", !mc5.getBoolean("Options.HasBasePlate"));
			}
			if (mm != null) {
				Utils.saveMMMArmorStand(p, mm, page, f, "Options.HasBasePlate", !mc.getBoolean("Options.HasBasePlate"));
			}
			break;
		case 4: //HasGravity
			if (mm5 != null) {
				Utils5.saveMMMArmorStand(p, mm5, page, f, "Options.HasGravity", !mc5.getBoolean("Options.HasGravity"));
			}
			if (mm != null) {
				Utils.saveMMMArmorStand(p, mm, page, f, "Options.HasGravity", !mc.getBoolean("Options.HasGravity"));
			}
			break;
		case 5: //Invisible
			if (mm5 != null) {
				Utils5.saveMMMArmorStand(p, mm5, page, f, "Options.Invisible", !mc5.getBoolean("Options.Invisible"));
			}
			if (mm != null) {
				Utils.saveMMMArmorStand(p, mm, page, f, "Options.Invisible", !mc.getBoolean("Options.Invisible"));
			}
			break;
		case 11: //Marker
			if (mm5 != null) {
				Utils5.saveMMMArmorStand(p, mm5, page, f, "Options.Marker", !mc5.getBoolean("Options.Marker"));
			}
			if (mm != null) {
				Utils.saveMMMArmorStand(p, mm, page, f, "Options.Marker", !mc.getBoolean("Options.Marker"));
			}
			break;
		case 12: //Small
			if (mm5 != null) {
				Utils5.saveMMMArmorStand(p, mm5, page, f, "Options.Small", !mc5.getBoolean("Options.Small"));
			}
			if (mm != null) {
				Utils.saveMMMArmorStand(p, mm, page, f, "Options.Small", !mc.getBoolean("Options.Small"));
			}
			break;
		// Slot 17 is the back button placed in setItems.
		case 17:
			if (mm5 != null) {
				// The same page and filter are passed back, so MythicMobsMobsGUI receives the
				// state this menu was opened with.
				new MythicMobsMobsGUI(p, mm5, page, f);
			}
			if (mm != null) {
				new MythicMobsMobsGUI(p, mm, page, f);
			}
			break;
		}
	}
}
