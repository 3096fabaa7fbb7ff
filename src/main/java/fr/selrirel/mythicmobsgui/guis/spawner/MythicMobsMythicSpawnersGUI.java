/*
 * Shows an 18-slot chest menu for one MythicMobs spawner and sends clicks on it to sub-editors
 * that change that spawner. The spawner is held in one of two fields, one for each spawner API the
 * plugin supports. Every slot in setItems and click checks both fields, so the same layout works
 * for either. Each constructor fills the inventory and opens it for the player. click then
 * replaces this menu with another GUI and hands on the page number and filter, so the spawner list
 * can be reopened where the player left it.
 */
package fr.selrirel.mythicmobsgui.guis.spawner;

import fr.selrirel.mythicmobsgui.guis.ConditionsSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.ConditionsToggleGUI;
import fr.selrirel.mythicmobsgui.guis.RemoveLineListGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.SpawnerSettingsGUI.SettingsType;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMatMM;
import fr.selrirel.mythicmobsgui.utils.XMatMM5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class MythicMobsMythicSpawnersGUI extends GUI {
	/**
	 * Spawner from the io.lumine.xikage API; set only by the first constructor and null otherwise.
	 */
	private MythicSpawner spawner;
	/**
	 * Spawner from the io.lumine.mythic.core API; set only by the second constructor. Each
	 * constructor calls getName on its argument before anything else, so a null spawner fails
	 * there, and exactly one of the two fields is non-null in a built menu.
	 */
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner5;
	/**
	 * Lore lines for the Conditions item in slot 13. The newer-API branch replaces this list,
	 * while the older-API branch appends to whatever it already holds.
	 */
	private List<String> cond = new ArrayList<>();
	/**
	 * Page of the spawner list this menu was opened from, passed unchanged to every sub-editor and
	 * back to MythicMobsSpawnersListGUI.
	 */
	private int page;
	/**
	 * Filter of the spawner list, carried along with page so that returning lands on the same
	 * filtered view.
	 */
	private Filter<?> f;
	
	/**
	 * Builds the menu for an older-API spawner, titled with the spawner's name.
	 */
	public MythicMobsMythicSpawnersGUI(Player p, MythicSpawner spawner, int page, Filter<?> f) {
		super(p, 18, spawner.getName());
		this.page = page;
		this.spawner = spawner;
		this.f = f;
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Same as the constructor above, but for a spawner of the newer API, stored in spawner5.
	 */
	public MythicMobsMythicSpawnersGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner, int page, Filter<?> f) {
		super(p, 18, spawner.getName());
		this.page = page;
		this.spawner5 = spawner;
		this.f = f;
		setItems();
		p.openInventory(inv);
	}
	
	@Override
	protected void setItems() {
		// Clears first so the slots hold only what this pass writes.
		inv.clear();
		// Each slot is written by a pair of checks, one per API, and only the branch for the
		// non-null field runs. Where the spawner object is not queried directly, the shown value
		// is read through Utils or Utils5.
		if (spawner5 != null) {
			createItem(inv, 0, XMaterial.SHEEP_SPAWN_EGG, "§6Mob: §f" + spawner5.getTypeName(), "§a>>Click to edit Mob<<");
		}
		if (spawner != null) {
			createItem(inv, 0, XMaterial.SHEEP_SPAWN_EGG, "§6Mob: §f" + spawner.getTypeName(), "§a>>Click to edit Mob<<");
		}
		if (spawner5 != null) {
			createItem(inv, 1, XMaterial.EXPERIENCE_BOTTLE, "§6MobLevel: §f" + Utils5.getMobLevel(spawner5), "§a>>Click to edit MobLevel<<");
		}
		if (spawner != null) {
			createItem(inv, 1, XMaterial.EXPERIENCE_BOTTLE, "§6MobLevel: §f" + Utils.getMobLevel(spawner), "§a>>Click to edit MobLevel<<");
		}
		if (spawner5 != null) {
			createItem(inv, 2, XMaterial.SHEEP_SPAWN_EGG, "§6MaxMob: §f" + spawner5.getMaxMobs().get(), "§a>>Click to edit MaxMob<<");
		}
		if (spawner != null) {
			createItem(inv, 2, XMaterial.SHEEP_SPAWN_EGG, "§6MaxMob: §f" + Utils.getMaxMobs(spawner), "§a>>Click to edit MaxMob<<");
		}
		if (spawner5 != null) {
			createItem(inv, 3, XMaterial.SHEEP_SPAWN_EGG, "§6MobsPerSpawn: §f" + spawner5.getMobsPerSpawn(), "§a>>Click to edit MobsPerSpawn<<");
		}
		if (spawner != null) {
			createItem(inv, 3, XMaterial.SHEEP_SPAWN_EGG, "§6MobsPerSpawn: §f" + spawner.getMobsPerSpawn(), "§a>>Click to edit MobsPerSpawn<<");
		}
		if (spawner5 != null) {
			createItem(inv, 4, XMaterial.SPAWNER, "§6SpawnRadius: §f" + Utils5.getSpawnerRadius(spawner5), "§a>>Click to edit SpawnRadius<<");
		}
		if (spawner != null) {
			createItem(inv, 4, XMaterial.SPAWNER, "§6SpawnRadius: §f" + spawner.getSpawnRadius(), "§a>>Click to edit SpawnRadius<<");	
		}
		if (spawner5 != null) {
			createItem(inv, 5, XMaterial.SPAWNER, "§6SpawnRadiusY: §f" + Utils5.getSpawnerRadiusY(spawner5), "§a>>Click to edit SpawnRadiusY<<");
		}
		if (spawner != null) {
			createItem(inv, 5, XMaterial.SPAWNER, "§6SpawnRadiusY: §f" + spawner.getSpawnRadiusY(), "§a>>Click to edit SpawnRadiusY<<");	
		}
		if (spawner5 != null) {
			createItem(inv, 6, XMaterial.LEAD, "§6LeashRange: §f" + Utils5.getLeashRange(spawner5), "§a>>Click to edit LeashRange<<");
		}
		if (spawner != null) {
			createItem(inv, 6, XMaterial.LEAD, "§6LeashRange: §f" + spawner.getLeashRange(), "§a>>Click to edit LeashRange<<");
		}
		if (spawner5 != null) {
			createItem(inv, 7, XMaterial.CLOCK, "§6CoolDown: §f" + spawner5.getCooldownSeconds(), "§a>>Click to edit CoolDown<<");
		}
		if (spawner != null) {
			createItem(inv, 7, XMaterial.CLOCK, "§6CoolDown: §f" + spawner.getCooldownSeconds(), "§a>>Click to edit CoolDown<<");
		}
		if (spawner5 != null) {
			createItem(inv, 8, XMaterial.CLOCK, "§6RemainingCoolDown: §f" + spawner5.getRemainingCooldownSeconds(), "§a>>Click to edit RemainingCoolDown<<");
		}
		if (spawner != null) {
			createItem(inv, 8, XMaterial.CLOCK, "§6RemainingCoolDown: §f" + spawner.getRemainingCooldownSeconds(), "§a>>Click to edit RemainingCoolDown<<");
		}
		if (spawner5 != null) {
			createItem(inv, 9, XMaterial.COMPASS, "§6ActivationRange: §f" + Utils5.getActivationRange(spawner5), "§a>>Click to edit ActivationRange<<");
		}
		if (spawner != null) {
			createItem(inv, 9, XMaterial.COMPASS, "§6ActivationRange: §f" + spawner.getActivationRange(), "§a>>Click to edit ActivationRange<<");
		}
		if (spawner5 != null) {
			createItem(inv, 10, XMaterial.BLAZE_POWDER, "§6Warmup: §f" + spawner5.getWarmupSeconds(), "§a>>Click to edit Warmup<<");
		}
		if (spawner != null) {
			createItem(inv, 10, XMaterial.BLAZE_POWDER, "§6Warmup: §f" + spawner.getWarmupSeconds(), "§a>>Click to edit Warmup<<");
		}
		if (spawner5 != null) {
			createItem(inv, 11, XMaterial.BLAZE_POWDER, "§6RemainingWarmup: §f" + spawner5.getRemainingWarmupSeconds(), "§a>>Click to edit RemainingWarmup<<");
		}
		if (spawner != null) {
			createItem(inv, 11, XMaterial.BLAZE_POWDER, "§6RemainingWarmup: §f" + spawner.getRemainingWarmupSeconds(), "§a>>Click to edit RemainingWarmup<<");
		}
		// Extra and Delete appear in slots 12 and 14 whenever a spawner is set. Slots 15 and 16
		// stay empty, and slot 17 always holds Back.
		if (spawner5 != null || spawner != null) {
			createItem(inv, 12, XMaterial.WHITE_WOOL, "§eExtra", "§a>>Click to use the Extra-Features<<");
		}
		if (spawner5 != null) {
			// The newer-API conditions come already formatted from Utils5, and the click hint is
			// added as the last lore line.
			cond = Utils5.getStringConditions(spawner5);
			cond.add("§a>>Click to edit the Conditions of the Spawner<<");
			
			createItem(inv, 13, XMaterial.BRICK, "§6Conditions: §f", cond);
		}
		
		if (spawner != null) {
			// A null condition list is treated like an empty one, so the lore then has only the
			// click hint. Each condition becomes an indented "- " line; for example, two
			// conditions give three lore lines.
			if (spawner.getConditionList() != null) {
				for (int i = 0; i < spawner.getConditionList().size(); i++) {
					cond.add("          §6- §a" + spawner.getConditionList().get(i));
				}
			}

			cond.add("§a>>Click to edit the Conditions of the Spawner<<");
			createItem(inv, 13, XMaterial.BRICK, "§6Conditions: §f", cond);	
		}
		if (spawner5 != null || spawner != null) {
			createItem(inv, 14, XMaterial.TNT, "§eDelete", "§a>>Click to delete the Spawner<<");
		}
		
		createItem(inv, 17, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the SpawnerListGUI<<");
	}

	/**
	 * Dispatches on the clicked slot; slots not listed, such as 15 and 16, do nothing. Every
	 * branch opens a new GUI rather than editing in place, and that GUI receives page and f so it
	 * can come back here or to the list.
	 */
	@Override
	public void click(Player p, int slot, ItemStack clicked, ClickType click) {
		switch(slot) {
		case 0:
			// Opens a picker of all mobs for the newer API; clicking a mob changes the spawner's
			// type. Slot 51, added by the last lambda as a barrier, returns without changes.
			if (spawner5 != null)
				new InventoryEditor<>(p, "", Utils5.getMM5List(), MythicMob::getInternalName, 
						XMatMM5::mmItem, (e) -> {

					// e.getSlot() is the slot clicked in the picker. 51 is the back button, and
					// any other slot falls to the default branch, which takes e.getT() as the
					// chosen mob.
					switch(e.getSlot()) {
					case 51:
						new MythicMobsMythicSpawnersGUI(p, spawner5, page, f);
						break;
					default:
						MythicMob m = e.getT();
						// The type is set from the chosen mob, the spawner is unloaded, and the
						// type is set again from the clicked item's display name before saving.
						// The menu is then rebuilt so the new mob name shows in slot 0.
						spawner5.setType(m);
						spawner5.unloadSpawner();
						spawner5.setType(e.getItem().getItemMeta().getDisplayName());
						Utils5.saveMythicSpawner(spawner5);
						new MythicMobsMythicSpawnersGUI(p, spawner5, page, f);
						break;
					}
				}, (e) -> e.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
			
			// The older-API picker sorts mobs by internal name before listing them. On a pick it
			// only sets the type and saves, without unloading.
			if (spawner != null)
				new InventoryEditor<>(p, "", ArrayUtils.sortList(Utils.getMMList(), io.lumine.xikage.mythicmobs.mobs.MythicMob::getInternalName), 
						io.lumine.xikage.mythicmobs.mobs.MythicMob::getInternalName, 
						XMatMM::mmItem, (e) -> {

					switch(e.getSlot()) {
					case 51:
						new MythicMobsMythicSpawnersGUI(p, spawner, page, f);
						break;
					default:
						io.lumine.xikage.mythicmobs.mobs.MythicMob m = e.getT();
						spawner.setType(m);
						Utils.saveMythicSpawner(spawner);
						new MythicMobsMythicSpawnersGUI(p, spawner, page, f);
						break;
					}
				}, (e) -> e.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
			break;
		// Slots 1 to 11 each open SpawnerSettingsGUI with the SettingsType matching the value
		// shown in that slot; for example, slot 7 shows CoolDown and opens it with COOLDOWN.
		case 1:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.LEVEL, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.LEVEL, f);
			break;
		case 2:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.MOBMAX, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.MOBMAX, f);
			break;
		case 3:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.PERSPAWN, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.PERSPAWN, f);
			break;
		case 4:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.RADIUS, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.RADIUS, f);
			break;
		case 5:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.RADIUSY, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.RADIUSY, f);
			break;	
		case 6:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.LEASHRANGE, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.LEASHRANGE, f);
			break;
		case 7:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.COOLDOWN, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.COOLDOWN, f);
			break;	
		case 8:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.REMEANINGCOOLDOWN, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.REMEANINGCOOLDOWN, f);
			break;
		case 9:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.ACTIVATIONRANGE, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.ACTIVATIONRANGE, f);
			break;
		case 10:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.WARMUP, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.WARMUP, f);
			break;
		case 11:
			if (spawner5 != null)
				new SpawnerSettingsGUI(p, spawner5, page, SettingsType.REMEAINGWARMUP, f);
			if (spawner != null)
				new SpawnerSettingsGUI(p, spawner, page, SettingsType.REMEAINGWARMUP, f);
			break;
		// Only one of the two calls runs, because only one spawner field is non-null.
		case 12:
			if (spawner5 != null)
				new ExtraGUI(p, spawner5, page, f);
			if (spawner != null)
				new ExtraGUI(p, spawner, page, f);
			break;
		// The click type picks the conditions editor. Right click opens the toggle menu, middle
		// click or the drop key opens the line remover, and any other click, such as a left click,
		// opens the selector.
		case 13:
			if (spawner5 != null) {
				switch(click) {
				case RIGHT:
					new ConditionsToggleGUI(p, spawner5, page, f);
					break;
				case MIDDLE:	
				case DROP:
					new RemoveLineListGUI(p, spawner5, page, f);
					break;
				default:
					new ConditionsSelectorGUI(p, spawner5, page, f);
					break;
				}
			}
			if (spawner != null) {
				switch(click) {
				case RIGHT:
					new ConditionsToggleGUI(p, spawner, page, f);
					break;
				case MIDDLE:
				case DROP:
					new RemoveLineListGUI(p, spawner, page, f);
					break;
				default:
					new ConditionsSelectorGUI(p, spawner, page, f);
					break;
				}
			}
			break;
		case 14:
			if (spawner5 != null) {
				// Asks for confirmation first. Yes removes the spawner through the plugin's
				// spawner manager, returns to the spawner list at the saved page and filter, and
				// reports the removal to the player; no reopens this menu.
				new ToggleEditor(p, "Delete " + spawner5.getName() + " ?", "Delete", b -> {
					
					if (b) {
						MythicBukkit.inst().getSpawnerManager().removeSpawner(spawner5);
						new MythicMobsSpawnersListGUI(p, page, f);
						p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner5.getName() + ChatColor.GREEN + " was removed successfully!");
					} else {
						new MythicMobsMythicSpawnersGUI(p, spawner5, page, f);
					}
				});
			}
			if (spawner != null) {
				new ToggleEditor(p, "Delete " + spawner.getName() + " ?", "Delete", b -> {
					
					if (b) {
						MythicMobs.inst().getSpawnerManager().removeSpawner(spawner);
						new MythicMobsSpawnersListGUI(p, page, f);
						p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was removed successfully!");
					} else {
						new MythicMobsMythicSpawnersGUI(p, spawner, page, f);
					}
				});
			}
			break;
		// Back goes to the spawner list at the same page and filter, whichever API the spawner
		// uses.
		case 17:
			new MythicMobsSpawnersListGUI(p, page, f);
			break;
		}
	}
}
