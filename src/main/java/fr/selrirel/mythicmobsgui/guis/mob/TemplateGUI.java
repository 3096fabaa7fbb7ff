/*
 * A nine-slot menu shows a mob's Template and Exclude values from its config and routes each
 * click. Slot 0 opens a mob picker whose choice is saved as Template. Slot 1 opens a paged
 * TemplateElement editor where clicks toggle entries in a local list. Slot 8 returns to the mob
 * editor. The page and filter given to the constructor are only passed on, so every screen reached
 * from here can be reopened with them.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import com.cryptomorin.xseries.XMaterial;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsMM5;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.MythicalEnums.TemplateElement;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import io.lumine.mythic.api.config.MythicConfig;
import io.lumine.mythic.api.mobs.MythicMob;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The GUI for the Template part of a Mob (newer API only): the parent mob and the elements
 * excluded from it.
 */
public class TemplateGUI extends GUI {

	private int page;
	private MythicMob mm5;
	private MythicConfig mc5;
	private Filter<?> f;

	public TemplateGUI(Player p, MythicMob mm, int page, Filter<?> f) {
		super(p, 9, mm.getInternalName());
		this.mm5 = mm;
		this.page = page;
		this.f = f;
		// setItems reads Template and Exclude from this config, so the shown values are those the
		// config holds when the menu is built.
		mc5 = mm.getConfig();
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		createItem(inv, 0, XMaterial.MAP, "§6Template: §f" + mc5.getString("Template"), "§a>>Click to edit the Template of the Mob<<");
		List<String> exclude = new ArrayList<>();
		// Each excluded element becomes one indented lore line; with no entries the lore holds
		// only the click hint.
		for (String s : mc5.getStringList("Exclude"))
			exclude.add("          §6- §a" + s);
		exclude.add("§a>>Click to edit the Exclude of the Mob<<");
		createItem(inv, 1, XMaterial.STRUCTURE_VOID, "§6Exclude: §f", exclude);
		createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobsMobsGUI<<");
	}

	/**
	 * Selected elements glint; HIDE_ENCHANTS leaves only the glint as the marker.
	 */
	private static ItemStack icon(boolean glint) {
		ItemStack item = XMaterial.PAPER.parseItem();
		if (glint) {
			item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
			ItemMeta meta = item.getItemMeta();
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			item.setItemMeta(meta);
		}
		return item;
	}

	@Override
	public void click(Player p, int slot, ItemStack clic, ClickType type) {
		switch (slot) {
		case 0:
			// The picker's second callback reopens this menu and serves as its way back.
			FilterUtilsMM5.mmfilter(p, "Select the Template Mob", mob -> Utils5.saveMMTemplate(p, mm5, page, f, "Template", mob.getInternalName()), () -> new TemplateGUI(p, mm5, page, f));
			break;
		case 1:
			// Starts from the saved list. Each click toggles one element, and slot 49 saves them.
			List<String> selected = new ArrayList<>(mc5.getStringList("Exclude"));
			// Icons and toggles both compare element toString values, so a saved entry that
			// matches no element stays in selected and is saved back unchanged.
			new InventoryEditor<TemplateElement>(p, " ", ArrayUtils.enumList(TemplateElement.class), TemplateElement::toString, e -> icon(selected.contains(e.toString())), trigger -> {
				switch (trigger.getSlot()) {
				case 49:
					Utils5.saveMMTemplate(p, mm5, page, f, "Exclude", selected);
					break;
				case 51:
					new TemplateGUI(p, mm5, page, f);
					break;
				default:
					String element = trigger.getT().toString();
					// remove returns false when the element is absent, so one call removes or
					// adds: with [A], a click on A gives [] and then a click on B gives [B].
					if (!selected.remove(element))
						selected.add(element);
					// Redraws the same page so the glint follows the selection.
					trigger.getInventoryEditor().setPage(trigger.getInventoryEditor().getPage());
					break;
				}
			}, editor -> {
				// These two slots are the ones the trigger switch handles as save and back instead
				// of toggles.
				editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Exclude Selected");
				editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;
		case 8:
			// Same page and filter as received, so the mob editor gets back the context it opened
			// this menu with.
			new MythicMobsMobsGUI(p, mm5, page, f);
			break;
		}
	}
}
