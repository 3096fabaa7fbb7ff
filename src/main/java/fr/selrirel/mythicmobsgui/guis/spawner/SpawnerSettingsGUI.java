/*
 * Shows a 54-slot number picker for one setting of a MythicMobs spawner and writes the clicked
 * number into that spawner. The two constructors take either the legacy or the core spawner type
 * and fill only the matching field, so each later step checks both fields for null and acts on the
 * one that is set. setItems lists 45 consecutive numbers for the current page, and click pages
 * through them, goes back, or parses the clicked number and applies it. After a value is applied
 * the spawner is saved through Utils or Utils5, and MythicMobsMythicSpawnersGUI is reopened at
 * backPage with the same filter.
 */
package fr.selrirel.mythicmobsgui.guis.spawner;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.utils.numbers.RandomInt;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class SpawnerSettingsGUI extends GUI {

	/**
	 * One-based page; page n lists the numbers (n - 1) * 45 up to (n - 1) * 45 + 44.
	 */
	private int page;
	/**
	 * Page of the spawner list to return to, handed back unchanged on Back or after a value is
	 * set.
	 */
	private int backPage;
	/**
	 * Legacy spawner; null when the core constructor was used.
	 */
	private MythicSpawner spawner;
	/**
	 * Core spawner; null when the legacy constructor was used.
	 */
	private io.lumine.mythic.core.spawning.spawners.MythicSpawner coreSpawner;
	/**
	 * Picks the icon in setItems and the setter called in click.
	 */
	private SettingsType settingsType;
	private Filter<?> filter;

	public SpawnerSettingsGUI(Player p, MythicSpawner spawner, int backPage, SettingsType settingsType, Filter<?> filter) {
		super(p, 54, spawner.getName());
		this.backPage = backPage;
		this.spawner = spawner;
		this.filter =  filter;
		this.settingsType = settingsType;
		// page is set before setItems because setItems derives the first number from it, and the
		// inventory is filled before it is opened.
		page = 1;
		setItems();
		p.openInventory(inv);
	}

	/**
	 * Same steps as the legacy constructor but for the core spawner type, leaving spawner null.
	 */
	public SpawnerSettingsGUI(Player p, io.lumine.mythic.core.spawning.spawners.MythicSpawner coreSpawner, int backPage, SettingsType settingsType, Filter<?> filter) {
		super(p, 54, coreSpawner.getName());
		this.backPage = backPage;
		this.coreSpawner = coreSpawner;
		this.filter =  filter;
		this.settingsType = settingsType;
		page = 1;
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		// Clears the inventory first so no items from the previous page remain.
		inv.clear();
		int max = 45;
		int finish = 0;
		// For page 3 this walks 90 to 134; click later parses the clicked item's display name back
		// into this number.
		for(int i = (page - 1) * 45; i < (page - 1) * 45 + max; i++) {
			XMaterial mat = XMaterial.STONE;
			String num = String.valueOf(i);
			// STONE stays the icon for any type not listed.
			switch (settingsType) {
			case ACTIVATIONRANGE:
				mat = XMaterial.COMPASS;
				break;
			case COOLDOWN:
			case REMEANINGCOOLDOWN:
				mat = XMaterial.CLOCK;
				break;
			case LEASHRANGE:
				mat = XMaterial.LEAD;
				break;
			case LEVEL:
				mat = XMaterial.EXPERIENCE_BOTTLE;
				break;
			case MOBMAX:
			case PERSPAWN:
				mat = XMaterial.SHEEP_SPAWN_EGG;
				break;
			case RADIUS:
				mat = XMaterial.SPAWNER;
				break;
			// Skipped numbers leave slots empty, so page 6 (225 to 269) ends after 255 and every
			// later page is empty.
			case RADIUSY:
				// vertical radius values stop below 256
				if(i >= 256)
					continue;
				mat = XMaterial.SPAWNER;
				break;
			case REMEAINGWARMUP:
			case WARMUP:
				mat = XMaterial.BLAZE_POWDER;
				break;
			default:
				break;
			}
			addItem(inv, mat.parseItem(), num);
			finish++;
			// finish counts only added items, so on RADIUSY pages the loop bound, not this check,
			// ends the loop.
			if(finish == max)
				break;
		}
		// Fills slots 45 to 52 with the filler item; slot 51 is then replaced by Back.
		for(int i = 45; i < 53; i++) {
			inv.setItem(i, blank);
		}
		itemPage(inv, page);
		createItem(inv, 51, XMaterial.BARRIER, "Back");
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType type) {
		// Slot 45 pages back and slot 53 pages forward; the rest of the bottom row ignores clicks.
		switch (slot) {
		case 45:
			// Going back never drops below page 1: a shift jump is taken only when it fits, so
			// page 15 with shift-left gives 5 but page 7 stays at 7.
			if(page != 1) {
				switch (type) {
				case SHIFT_LEFT:
					if(page > 10) {
						page -= 10;
					}
					break;
				case SHIFT_RIGHT:
					if(page > 100) {
						page -= 100;
					}
					break;
				default:
					page--;
					break;
				}
				setItems();
			}
			break;
		case 51:// BACK
			if(coreSpawner != null) {
				new MythicMobsMythicSpawnersGUI(p, coreSpawner, backPage, filter);
			}
			if(spawner != null) {
				new MythicMobsMythicSpawnersGUI(p, spawner, backPage, filter);
			}
			break;
		// Forward paging has no upper limit: shift-left adds 10, shift-right adds 100.
		case 53:
			switch (type) {
			case SHIFT_LEFT:
				page += 10;
				break;
			case SHIFT_RIGHT:
				page += 100;
				break;
			default:
				page++;
				break;
			}
			setItems();
			break;
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 52:

			break;
		default:
			// Any other slot holds a number item, so its display name, such as "37", is parsed
			// into the value to apply.
			String itemName = item.getItemMeta().getDisplayName();
			int itemsNum = Integer.parseInt(itemName);
			switch (settingsType) {
			case ACTIVATIONRANGE:
				if(coreSpawner != null) {
					// The core setter is first looked up reflectively with a double parameter; if
					// that lookup or call throws, the direct int call is used instead.
					try {
						coreSpawner.getClass().getDeclaredMethod("setActivationRange", double.class).invoke(coreSpawner, Double.parseDouble(String.valueOf(itemsNum)));
					} catch (Exception e) {
						coreSpawner.setActivationRange(itemsNum);
					}
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					spawner.setActivationRange(itemsNum);
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case COOLDOWN:
				if(coreSpawner != null) {
					// Sets the cooldown length and then puts the spawner on cooldown at once.
					coreSpawner.setCooldownSeconds(itemsNum);
					coreSpawner.setOnCooldown();
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					spawner.setCooldownSeconds(itemsNum);
					spawner.setOnCooldown();
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case REMEANINGCOOLDOWN:
				if(coreSpawner != null) {
					coreSpawner.setRemainingCooldownSeconds(itemsNum);
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					spawner.setRemainingCooldownSeconds(itemsNum);
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case LEASHRANGE:
				if(coreSpawner != null) {
					try {
						// Same double-then-int fallback as for activation range.
						coreSpawner.getClass().getDeclaredMethod("setLeashRange", double.class).invoke(coreSpawner, Double.parseDouble(String.valueOf(itemsNum)));
					} catch (Exception e) {
						coreSpawner.setLeashRange(itemsNum);
					}
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					spawner.setLeashRange(itemsNum);
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case LEVEL:
				if(coreSpawner != null) {
					try {
						// Class.forName throws when this RandomInt class is absent, which sends
						// control to the catch and the other RandomInt type.
						Class<?> clazz = Class.forName("io.lumine.mythic.utils.numbers.RandomInt");
						coreSpawner.getClass().getDeclaredMethod("setMobLevel", clazz).invoke(coreSpawner, clazz.getConstructor(int.class).newInstance(itemsNum));
					} catch (Exception e) {
						coreSpawner.setMobLevel(new RandomInt(itemsNum));
					}
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					try {
						// If this RandomInt class is absent the call throws and the utils.numbers
						// RandomInt is used instead.
						Class.forName("io.lumine.xikage.mythicmobs.util.types.RandomInt");
						spawner.getClass().getDeclaredMethod("setMobLevel", io.lumine.xikage.mythicmobs.util.types.RandomInt.class).invoke(spawner, new io.lumine.xikage.mythicmobs.util.types.RandomInt(itemsNum));
					} catch (Exception e) {
						spawner.setMobLevel(new io.lumine.xikage.mythicmobs.utils.numbers.RandomInt(itemsNum));
					}
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case MOBMAX:
				if(coreSpawner != null) {
					// The core path passes the raw name text, not the parsed int, to
					// Utils5.setMaxMobs.
					Utils5.setMaxMobs(coreSpawner, itemName);
				}
				if(spawner != null) {
					try {
						// The placeholder type is tried first with the raw text; if its class is
						// absent the int setter is invoked reflectively, and a failure there is
						// only printed while the spawner is still saved.
						Class.forName("io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt");
						spawner.setMaxMobs(new PlaceholderInt(itemName));
					} catch (Exception e) {
						Class<?> clazz = spawner.getClass();
						try {
							clazz.getDeclaredMethod("setMaxMobs", int.class).invoke(spawner, itemsNum);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case PERSPAWN:
				if(coreSpawner != null) {
					coreSpawner.setMobsPerSpawn(itemsNum);
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					spawner.setMobsPerSpawn(itemsNum);
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case RADIUS:
				if(coreSpawner != null) {
					try {
						coreSpawner.getClass().getDeclaredMethod("setSpawnRadius", double.class).invoke(coreSpawner, Double.parseDouble(String.valueOf(itemsNum)));
					} catch (Exception e) {
						coreSpawner.setSpawnRadius(itemsNum);
					}
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					spawner.setSpawnRadius(itemsNum);
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case RADIUSY:
				if(coreSpawner != null) {
					try {
						coreSpawner.getClass().getDeclaredMethod("setSpawnRadiusY", double.class).invoke(coreSpawner, Double.parseDouble(String.valueOf(itemsNum)));
					} catch (Exception e) {
						coreSpawner.setSpawnRadiusY(itemsNum);
					}
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					spawner.setSpawnRadiusY(itemsNum);
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case REMEAINGWARMUP:
				if(coreSpawner != null) {
					coreSpawner.setRemainingWarmupSeconds(itemsNum);
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {					
					spawner.setRemainingWarmupSeconds(itemsNum);
					Utils.saveMythicSpawner(spawner);
				}
				break;
			case WARMUP:
				if(coreSpawner != null) {
					coreSpawner.setWarmupSeconds(itemsNum);
					// Sets the warmup length and then puts the spawner on warmup at once.
					coreSpawner.setOnWarmup();
					Utils5.saveMythicSpawner(coreSpawner);
				}
				if(spawner != null) {
					spawner.setWarmupSeconds(itemsNum);
					spawner.setOnWarmup();
					Utils.saveMythicSpawner(spawner);
				}
				break;
			default:
				break;
			}
			// After any number click the player returns to the spawner list on backPage, keeping
			// the filter.
			if(coreSpawner != null) {
				new MythicMobsMythicSpawnersGUI(p, coreSpawner, backPage, filter);
			}
			if(spawner != null) {
				new MythicMobsMythicSpawnersGUI(p, spawner, backPage, filter);
			}
			break;
		}
	}

	/**
	 * Which spawner setting the picker edits.
	 */
	public enum SettingsType {
		LEVEL,
		MOBMAX,
		PERSPAWN,
		RADIUS, 
		RADIUSY,
		LEASHRANGE,
		COOLDOWN,
		REMEANINGCOOLDOWN,
		WARMUP,
		REMEAINGWARMUP,
		ACTIVATIONRANGE;
	}

}
