/*
 * Shows a nine-slot inventory for one MythicMobs skill and sends the player's clicks to other
 * screens: editors for the skill's cooldown, condition lists and skill lines, a delete
 * confirmation, or the skill list. Each constructor stores exactly one of two skill handles, one
 * from the older xikage API and one from the newer api package. Every method checks which handle
 * is non-null, so only one branch acts for a given instance. setItems turns the skill's config
 * entries into item lore, and click opens the next GUI. The page and filter are passed along so
 * later screens can return to the same list position. Deleting removes the skill's key from its
 * file, saves, deletes the file when no keys are left, and reloads MythicMobs before reopening the
 * list.
 */
package fr.selrirel.mythicmobsgui.guis.skill;

import fr.selrirel.mythicmobsgui.guis.ConditionsSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.ConditionsToggleGUI;
import fr.selrirel.mythicmobsgui.guis.MechanicsSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.RemoveLineListGUI;
import fr.selrirel.mythicmobsgui.guis.SkillsDeleteGUI;
import fr.selrirel.mythicmobsgui.guis.SkillsGUI;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;
import io.lumine.mythic.core.config.IOLoader;
import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.skills.Skill;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class MythicMobsSkillsGUI extends GUI {

	/**
	 * List page the skill was opened from; it is only passed on to the editors and back to
	 * MythicMobsSkillsListGUI, never used for this layout.
	 */
	private int page;
	/**
	 * Older-API skill handle; it stays null when the instance is built from the newer api skill,
	 * and mc is then null too.
	 */
	private Skill ms;
	/**
	 * Newer-API skill handle, set only by the second constructor, which reads mc5 from it through
	 * Utils5.
	 */
	private io.lumine.mythic.api.skills.Skill ms5;
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	/**
	 * Lore lines for slots 1 to 4; they start empty with each instance, and setItems appends every
	 * config entry and then a trailing click hint.
	 */
	private List<String> cond = new ArrayList<>();
	private List<String> targcond = new ArrayList<>();
	private List<String> trigcond = new ArrayList<>();
	private List<String> skills = new ArrayList<>();
	/**
	 * Filter of the skill list, carried unchanged to every GUI opened from here so the list can be
	 * shown again with the same filter.
	 */
	private Filter<?> f;

	/**
	 * Opens the view for an older-API skill; the title uses the skill's internal name, so ms must
	 * be non-null, and mc is read before setItems because setItems depends on it.
	 */
	public MythicMobsSkillsGUI(Player player, Skill ms, int page, Filter<?> f) {
		super(player, 9, ms.getInternalName());
		this.ms = ms;
		this.page = page;
		this.f = f;
		mc = ms.getConfig();

		setItems();

		// Opening comes after setItems, so the first view the player sees already holds every
		// item.
		player.openInventory(inv);
	}

	/**
	 * Same flow for a newer-API skill, except that its config comes from
	 * Utils5.getSkillMythicConfig instead of the skill itself.
	 */
	public MythicMobsSkillsGUI(Player player, io.lumine.mythic.api.skills.Skill ms5, int page, Filter<?> f) {
		super(player, 9, ms5.getInternalName());
		this.ms5 = ms5;
		this.page = page;
		this.f = f;
		mc5 = Utils5.getSkillMythicConfig(ms5);

		setItems();

		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		// Nothing below fills slots 5 and 6, so after the clear they stay empty.
		inv.clear();

		if(ms5 != null) {
			createItem(inv, 0, XMaterial.CLOCK, "§6Cooldown: §f" + mc5.getDouble("Cooldown"), "§a>>Click to edit the Cooldown of the Skill<<");

			// When getStringList returns null the loop is skipped and the lore holds only the
			// click hint; with two Conditions entries it holds two indented dash lines followed by
			// the hint.
			if(mc5.getStringList("Conditions") != null) {
				for(int i = 0; i < mc5.getStringList("Conditions").size(); i++) {
					cond.add("          §6- §a" + mc5.getStringList("Conditions").get(i));
				}
			}
			cond.add("§a>>Click to edit the Conditions of the Skill<<");
			createItem(inv, 1, XMaterial.BRICK, "§6Conditions: §a", cond);

			if(mc5.getStringList("TargetConditions") != null) {
				for(int i = 0; i < mc5.getStringList("TargetConditions").size(); i++) {
					targcond.add("          §6- §a" + mc5.getStringList("TargetConditions").get(i));
				}
			}
			targcond.add("§a>>Click to edit the TargetConditions of the Skill<<");
			createItem(inv, 2, XMaterial.ARROW, "§6TargetConditions:", targcond);

			if(mc5.getStringList("TriggerConditions") != null) {
				for(int i = 0; i < mc5.getStringList("TriggerConditions").size(); i++) {
					trigcond.add("          §6- §a" + mc5.getStringList("TriggerConditions").get(i));
				}
			}
			trigcond.add("§a>>Click to edit the TriggerConditions of the Skill<<");
			createItem(inv, 3, XMaterial.BEACON, "§6TriggerConditions:", trigcond);

			if(mc5.getStringList("Skills") != null) {
				for(int i = 0; i < mc5.getStringList("Skills").size(); i++) {
					skills.add("          §6- §a" + mc5.getStringList("Skills").get(i));
				}
			}
			skills.add("§a>>Click to edit the Skills of the Skill<<");
			createItem(inv, 4, XMaterial.ENCHANTED_BOOK, "§6Skills:", skills);
		}

		// Mirror of the block above for the older API, reading the same keys from mc; only one of
		// the two blocks runs, because each constructor sets just one handle.
		if(ms != null) {
			createItem(inv, 0, XMaterial.CLOCK, "§6Cooldown: §f" + mc.getDouble("Cooldown"), "§a>>Click to edit the Cooldown of the Skill<<");

			if(mc.getStringList("Conditions") != null) {
				for(int i = 0; i < mc.getStringList("Conditions").size(); i++) {
					cond.add("          §6- §a" + mc.getStringList("Conditions").get(i));
				}
			}
			cond.add("§a>>Click to edit the Conditions of the Skill<<");
			createItem(inv, 1, XMaterial.BRICK, "§6Conditions: §a", cond);

			if(mc.getStringList("TargetConditions") != null) {
				for(int i = 0; i < mc.getStringList("TargetConditions").size(); i++) {
					targcond.add("          §6- §a" + mc.getStringList("TargetConditions").get(i));
				}
			}
			targcond.add("§a>>Click to edit the TargetConditions of the Skill<<");
			createItem(inv, 2, XMaterial.ARROW, "§6TargetConditions:", targcond);

			if(mc.getStringList("TriggerConditions") != null) {
				for(int i = 0; i < mc.getStringList("TriggerConditions").size(); i++) {
					trigcond.add("          §6- §a" + mc.getStringList("TriggerConditions").get(i));
				}
			}
			trigcond.add("§a>>Click to edit the TriggerConditions of the Skill<<");
			createItem(inv, 3, XMaterial.BEACON, "§6TriggerConditions:", trigcond);

			if(mc.getStringList("Skills") != null) {
				for(int i = 0; i < mc.getStringList("Skills").size(); i++) {
					skills.add("          §6- §a" + mc.getStringList("Skills").get(i));
				}
			}
			skills.add("§a>>Click to edit the Skills of the Skill<<");
			createItem(inv, 4, XMaterial.ENCHANTED_BOOK, "§6Skills:", skills);
		}

		// Delete and Back are placed for both APIs, in the slots 7 and 8 that click handles.
		createItem(inv, 7, XMaterial.TNT, "§cDelete", "§a>>Click to Delete the Skill<<");
		createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the SkillsListGUI<<");
	}

	/**
	 * Dispatches on slot index and click type; any slot other than 0 to 4, 7 and 8 falls through
	 * the switch and does nothing. Each case tests ms5 and ms separately, and only the non-null
	 * one acts.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void click(Player player, final int i, ItemStack stack, ClickType type) {
		switch(i) {
		case 0:
			if(ms5 != null) {
				// In the first lambda, f is the edited Float value handed to saveMS, while this.f
				// is the list filter. The second lambda takes no parameter, so its f is the filter
				// field, and it rebuilds this view.
				new InfiniteInventoryEditor<Float>(Float.class, player, ms5.getInternalName(), XMaterial.CLOCK, 
						f -> Utils5.saveMS(player, ms5, page, this.f, "Cooldown", f), 
						() -> new MythicMobsSkillsGUI(player, ms5, page, f));
			}

			if(ms != null) {
				new InfiniteInventoryEditor<Float>(Float.class, player, ms.getInternalName(), XMaterial.CLOCK, 
						f -> Utils.saveMS(player, ms, page, this.f, "Cooldown", f), 
						() -> new MythicMobsSkillsGUI(player, ms, page, f));
			}
			break;
		case 1:
			// For the three condition slots the click type picks the screen. A right click opens
			// the toggle view, and a middle click or drop opens line removal. Any other click,
			// such as left or shift, opens the selector, and the config key is passed as a string.
			switch (type) {
			case RIGHT:
				if(ms5 != null) {
					new ConditionsToggleGUI(player, ms5, page, "Conditions", f);
				}

				if(ms != null) {
					new ConditionsToggleGUI(player, ms, page, "Conditions", f);
				}
				break;
			case MIDDLE: case DROP:
				if(ms5 != null) {
					new RemoveLineListGUI(player, ms5, page, "Conditions", f);
				}

				if(ms != null) {
					new RemoveLineListGUI(player, ms, page, "Conditions", f);
				}
				break;
			default:
				if(ms5 != null) {
					new ConditionsSelectorGUI(player, ms5, page, "Conditions", f);
				}

				if(ms != null) {
					new ConditionsSelectorGUI(player, ms, page, "Conditions", f);
				}
				break;
			}	
			break;
		case 2:
			switch (type) {
			case RIGHT:
				if(ms5 != null) {
					new ConditionsToggleGUI(player, ms5, page, "TargetConditions", f);
				}

				if(ms != null) {
					new ConditionsToggleGUI(player, ms, page, "TargetConditions", f);
				}
				break;
			case MIDDLE: case DROP:
				if(ms5 != null) {
					new RemoveLineListGUI(player, ms5, page, "TargetConditions", f);
				}

				if(ms != null) {
					new RemoveLineListGUI(player, ms, page, "TargetConditions", f);
				}
				break;
			default:
				if(ms5 != null) {
					new ConditionsSelectorGUI(player, ms5, page, "TargetConditions", f);
				}

				if(ms != null) {
					new ConditionsSelectorGUI(player, ms, page, "TargetConditions", f);
				}
				break;
			}
			break;
		case 3:
			switch (type) {
			case RIGHT:
				if(ms5 != null) {
					new ConditionsToggleGUI(player, ms5, page, "TriggerConditions", f);
				}

				if(ms != null) {
					new ConditionsToggleGUI(player, ms, page, "TriggerConditions", f);
				}
				break;
			case MIDDLE: case DROP:
				if(ms5 != null) {
					new RemoveLineListGUI(player, ms5, page, "TriggerConditions", f);
				}

				if(ms != null) {
					new RemoveLineListGUI(player, ms, page, "TriggerConditions", f);
				}
				break;
			default:
				if(ms5 != null) {
					new ConditionsSelectorGUI(player, ms5, page, "TriggerConditions", f);
				}

				if(ms != null) {
					new ConditionsSelectorGUI(player, ms, page, "TriggerConditions", f);
				}
				break;
			}
			break;
		case 4:
			// Unlike the condition slots, the Skills slot acts only on left, right, middle and
			// drop clicks; the default branch ignores shift and every other type.
			switch(type) {
			case LEFT:
				if(ms5 != null) {
					new MechanicsSelectorGUI(player, ms5, page, f);
				}

				if(ms != null) {
					new MechanicsSelectorGUI(player, ms, page, f);
				}
				break;
			case RIGHT:
				if(ms5 != null) {
					new SkillsGUI(player, ms5, page, f);
				}

				if(ms != null) {
					new SkillsGUI(player, ms, page, f);
				}
				break;
			case MIDDLE: case DROP:
				if(ms5 != null) {
					new SkillsDeleteGUI(player, ms5, page, f);
				}

				if(ms != null) {
					new SkillsDeleteGUI(player, ms, page, f);
				}
				break;
			default: break;
			}
			break;
		// Deletion first asks through ToggleEditor. A confirmation removes the skill's top-level
		// key by setting it to null, saves, deletes the file if no keys remain, and reloads
		// MythicMobs. Only the reload callback opens the list and reports success. Declining
		// rebuilds this view with the same page and filter.
		case 7:
			if(ms5 != null) {
				// The IOLoader for the skill's file, obtained from Utils5 with the Skills label,
				// supplies the configuration object through getCustomConfig.
				IOLoader ioLoader = Utils5.getIOLoader(mc5.getFile(), "Skills");

				// Try each FileConfiguration type in turn until one matches the loaded MythicMobs build
				try {
					// Class.forName throws ClassNotFoundException when this package is absent,
					// which sends control to the next catch; an exception from the reflective call
					// or the cast below does the same.
					Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
					// getDeclaredMethod only finds methods declared on the loader's own runtime
					// class, not inherited ones.
					FileConfiguration configuration = (FileConfiguration) ioLoader.getClass().getDeclaredMethod("getCustomConfig").invoke(ioLoader);
					new ToggleEditor(player, "Delete " + ms5.getInternalName() + " ?", "Delete", b -> {
						if(b) {
							// Setting the skill name to null removes that whole section from the
							// in-memory configuration, which save then writes to mc5's file.
							configuration.set(ms5.getInternalName(), null);
							try {
								// A failed save is printed and stops here, before the empty-file
								// check and the MythicMobs reload.
								configuration.save(mc5.getFile());
							} catch (Exception e3) {
								e3.printStackTrace();
								return;
							}

							// Remove the file when no entries are left
							if(configuration.getKeys(false) == null || configuration.getKeys(false).isEmpty()) {
								mc5.getFile().delete();
							}

							// After a delete the list GUI opens without page or filter, unlike the
							// Back button, so the player lands on the list's default view.
							Utils5.reloadMM(player, mobs -> {
								new MythicMobsSkillsListGUI(player);
								player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Skill "
										+ ChatColor.GOLD + ms5.getInternalName() + ChatColor.GREEN
										+ " was removed successfully!");
							});
						}
						else {
							new MythicMobsSkillsGUI(player, ms5, page, f);
						}
					});
				}
				catch (Exception e) {
					// Second attempt, for builds that ship the io.lumine.mythic.utils package; its
					// confirmation flow is the same as the first one.
					try {
						Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
						io.lumine.mythic.utils.config.file.FileConfiguration configuration = (io.lumine.mythic.utils.config.file.FileConfiguration) ioLoader.getClass().getDeclaredMethod("getCustomConfig").invoke(ioLoader);
						new ToggleEditor(player, "Delete " + ms5.getInternalName() + " ?", "Delete", b -> {
							if(b) {
								configuration.set(ms5.getInternalName(), null);
								try {
									configuration.save(mc5.getFile());
								} catch (Exception e3) {
									e3.printStackTrace();
									return;
								}

								// Remove the file when no entries are left
								if(configuration.getKeys(false) == null || configuration.getKeys(false).isEmpty()) {
									mc5.getFile().delete();
								}

								Utils5.reloadMM(player, mobs -> {
									new MythicMobsSkillsListGUI(player);
									player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Skill "
											+ ChatColor.GOLD + ms5.getInternalName() + ChatColor.GREEN
											+ " was removed successfully!");
								});
							}
							else {
								new MythicMobsSkillsGUI(player, ms5, page, f);
							}
						});
					}
					catch (Exception e1) {
						// Last attempt casts to the Bukkit FileConfiguration without a class
						// check; a failed cast or reflection error goes to the final catch.
						try {
							org.bukkit.configuration.file.FileConfiguration configuration = (org.bukkit.configuration.file.FileConfiguration) ioLoader.getClass().getDeclaredMethod("getCustomConfig").invoke(ioLoader);
							new ToggleEditor(player, "Delete " + ms5.getInternalName() + " ?", "Delete", b -> {
								if(b) {
									configuration.set(ms5.getInternalName(), null);
									try {
										configuration.save(mc5.getFile());
									} catch (Exception e3) {
										e3.printStackTrace();
										return;
									}

									// Remove the file when no entries are left
									if(configuration.getKeys(false) == null || configuration.getKeys(false).isEmpty()) {
										mc5.getFile().delete();
									}

									Utils5.reloadMM(player, mobs -> {
										new MythicMobsSkillsListGUI(player);
										player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Skill "
												+ ChatColor.GOLD + ms5.getInternalName() + ChatColor.GREEN
												+ " was removed successfully!");
									});
								}
								else {
									new MythicMobsSkillsGUI(player, ms5, page, f);
								}
							});
						} catch (Exception e2) {
							// Here the error is only printed, so no confirmation opens and the
							// skill file is left unchanged.
							e2.printStackTrace();
						}
					}
				}
			}

			// The older-API path gets its configuration from mc. It tries the xikage type directly
			// first, then the Bukkit and io.lumine.utils types, which JavaReflectionUtils fetches
			// by method name.
			if(ms != null) {
				// Try each FileConfiguration type in turn until one matches the loaded MythicMobs build
				try {
					// Probing the class first sends builds without this package to the catch.
					// After the confirmation the flow matches the newer-API one but saves to mc's
					// file and reloads through Utils.
					Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
					io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration fileConfiguration = mc.getFileConfiguration();
					new ToggleEditor(player, "Delete " + ms.getInternalName() + " ?", "Delete", b -> {
						if(b) {
							fileConfiguration.set(ms.getInternalName(), null);
							try {
								fileConfiguration.save(mc.getFile());
							} catch (Exception e3) {
								e3.printStackTrace();
								return;
							}

							// Remove the file when no entries are left
							if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
								mc.getFile().delete();
							}

							Utils.reloadMM(player, mobs -> {
								new MythicMobsSkillsListGUI(player);
								player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Skill "
										+ ChatColor.GOLD + ms.getInternalName() + ChatColor.GREEN
										+ " was removed successfully!");
							});
						}
						else {
							new MythicMobsSkillsGUI(player, ms, page, f);
						}
					});
				}
				catch (Exception e) {
					try {
						org.bukkit.configuration.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, mc, "getFileConfiguration");
						new ToggleEditor(player, "Delete " + ms.getInternalName() + " ?", "Delete", b -> {
							if(b) {
								fileConfiguration.set(ms.getInternalName(), null);
								try {
									fileConfiguration.save(mc.getFile());
								} catch (Exception e3) {
									e3.printStackTrace();
									return;
								}

								// Remove the file when no entries are left
								if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
									mc.getFile().delete();
								}

								Utils.reloadMM(player, mobs -> {
									new MythicMobsSkillsListGUI(player);
									player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Skill "
											+ ChatColor.GOLD + ms.getInternalName() + ChatColor.GREEN
											+ " was removed successfully!");
								});
							}
							else {
								new MythicMobsSkillsGUI(player, ms, page, f);
							}
						});
					}
					catch (Exception e1) {
						try {
							// YamlConfiguration is probed as the marker for the io.lumine.utils
							// package, while the value itself is typed as that package's
							// FileConfiguration.
							Class.forName("io.lumine.utils.config.file.YamlConfiguration");
							io.lumine.utils.config.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, mc, "getFileConfiguration");
							new ToggleEditor(player, "Delete " + ms.getInternalName() + " ?", "Delete", b -> {
								if(b) {
									fileConfiguration.set(ms.getInternalName(), null);
									try {
										fileConfiguration.save(mc.getFile());
									} catch (Exception e3) {
										e3.printStackTrace();
										return;
									}

									// Remove the file when no entries are left
									if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
										mc.getFile().delete();
									}

									Utils.reloadMM(player, mobs -> {
										new MythicMobsSkillsListGUI(player);
										player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Skill "
												+ ChatColor.GOLD + ms.getInternalName() + ChatColor.GREEN
												+ " was removed successfully!");
									});
								}
								else {
									new MythicMobsSkillsGUI(player, ms, page, f);
								}
							});
						} catch (Exception e2) {
							// When all three attempts fail, the error is only printed and no
							// confirmation opens.
							e2.printStackTrace();
						}
					}
				}
			}
			break;
		// Back returns to the list at the stored page with the stored filter.
		case 8:
			new MythicMobsSkillsListGUI(player, page, f);
			break;
		}
	}
}
