package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.guis.RemoveLineListGUI;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditorUtils;
import fr.selrirel.mythicmobsgui.utils.JavaReflectionUtils;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMaterial;
import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.items.MythicItem;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

/**
 * Editor for one MythicMobs item, with one slot per item property. Two item models are held: mi
 * with mc, and mi5 with mc5. Each action is run once for each of mi5 and mi that is non-null.
 */
public class MythicMobsItemsGUI extends GUI {
	
	/**
	 * page and f are handed to every sub-editor and back to the list, so returning lands on the
	 * same list page with the same filter.
	 */
	private int page;
	
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem mi5;
	private MythicConfig mc;
	private io.lumine.mythic.api.config.MythicConfig mc5;
	private Filter<?> f;

	/**
	 * Dispatches a click by slot. Slots 13 to 15 and any slot past 17 do nothing.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void click(Player p, int slot, ItemStack item, ClickType click) {
		switch(slot) {
		case 0:
			// The inventory is closed first so the player can type the value in chat.
			p.closeInventory();
			new ChatEditor(p, "Type Display name", s -> {
				// "back" in any letter case reopens this editor and saves nothing. Any other text
				// becomes the Display value.
				switch(s.toLowerCase()) {
				case "back":
					if(mi5 != null) {
						new MythicMobsItemsGUI(p, page, mi5, f);
					}
					if(mi != null) {
						new MythicMobsItemsGUI(p, page, mi, f);
					}
				return;
				}
				if(mi5 != null) {
					Utils5.saveMI(p, mi5, page, f, "Display", s);
				}
				if(mi != null) {
					Utils.saveMI(p, mi, page, f, "Display", s);
				}
			});
		break;
		case 1:
			if(mi5 != null) {
				new ItemsAmount(p, mi5, page, f);
			}
			if(mi != null) {
				new ItemsAmount(p, mi, page, f);
			}
		break;
		case 2:
			if(mi5 != null) {
				// The chosen material name is stored upper-cased as the Id.
				InventoryEditorUtils.itemfilter(p, " ", value -> Utils5.saveMI(p, mi5, page, f, "Id", value.name().toUpperCase()), () -> new MythicMobsItemsGUI(p, page, mi5, f));
			}
			if(mi != null) {
				InventoryEditorUtils.itemfilter(p, " ", value -> Utils.saveMI(p, mi, page, f, "Id", value.name().toUpperCase()), () -> new MythicMobsItemsGUI(p, page, mi, f));
			}
		break;
		case 3:
			if(mi5 != null) {
				// Data and Model both take an integer from the same kind of editor, titled with
				// the item's internal name.
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mi5.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, value -> Utils5.saveMI(p, mi5, page, f, "Data", value), () -> new MythicMobsItemsGUI(p, page, mi5, f));
			}
			if(mi != null) {
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mi.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, value -> Utils.saveMI(p, mi, page, f, "Data", value), () -> new MythicMobsItemsGUI(p, page, mi, f));
			}
		break;
		case 4:
			if(mi5 != null) {
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mi5.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, value -> Utils5.saveMI(p, mi5, page, f, "Model", value), () -> new MythicMobsItemsGUI(p, page, mi5, f));
			}
			if(mi != null) {
				new InfiniteInventoryEditor<Integer>(Integer.class, p, mi.getInternalName(), XMaterial.DIAMOND_CHESTPLATE, value -> Utils.saveMI(p, mi, page, f, "Model", value), () -> new MythicMobsItemsGUI(p, page, mi, f));
			}
		break;
		case 5:
			// In slots 5, 7, 8, 9, 11 and 12, a left click adds an entry and a right, middle or
			// drop click opens the line remover for that key. Other click types do nothing.
			switch(click) {
			case LEFT:
				p.closeInventory();
				if(mi5 != null) {
					// Each typed chat line is saved through list(s). Typing "back" leaves Lore
					// unchanged.
					new ChatEditor(p, "Type lore", s -> {
						switch(s.toLowerCase()) {
						case "back":
							new MythicMobsItemsGUI(p, page, mi5, f);
						return;
						}
						Utils5.saveMI(p, mi5, page, f, "Lore", list(s));
					});
				}
				if(mi != null) {
					new ChatEditor(p, "Type lore", s -> {
						switch(s.toLowerCase()) {
						case "back":
							new MythicMobsItemsGUI(p, page, mi, f);
						return;
						}
						Utils.saveMI(p, mi, page, f, "Lore", list(s));
					});
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "Lore", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "Lore", f);
				}
			break;
			default:
			break;
			}
		break;
		case 6:
			if(mi5 != null) {
				new AttributesGUI(p, mi5, page, f);
			}
			if(mi != null) {
				new AttributesGUI(p, mi, page, f);
			}
		break;
		case 7:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					new OptionsGUI(p, page, mi5, f);
				}
				if(mi != null) {
					new OptionsGUI(p, page, mi, f);
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "Options", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "Options", f);
				}
			break;
			default:
			break;
			}
		break;
		case 8:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					// Slot 51 is the Back button added by the setup lambda. Any other triggered
					// slot is taken as a chosen enchantment, and its level is asked next.
					new InventoryEditor<Enchantment>(p, "", Arrays.asList(Enchantment.values()), value -> value.getName(), XMaterial.ENCHANTING_TABLE, trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi5, f);
						break;
						default:
							new EnchantmentsLevelGUI(p, mi5, page, trigger.getT(), f);
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
				if(mi != null) {
					new InventoryEditor<Enchantment>(p, "", Arrays.asList(Enchantment.values()), value -> value.getName(), XMaterial.ENCHANTING_TABLE, trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi, f);
						break;
						default:
							new EnchantmentsLevelGUI(p, mi, page, trigger.getT(), f);
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "Enchantments", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "Enchantments", f);
				}
			break;
			default:
			break;
			}
		break;
		case 9:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					new HideGUI(p, mi5, page, f);
				}
				if(mi != null) {
					new HideGUI(p, mi, page, f);
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "Hide", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "Hide", f);
				}
			break;
			default:
			break;
			}
		break;
		case 10:
			switch(click) {
			// Middle or drop saves null and so clears Durability. Every other click, left and
			// right included, opens the durability editor.
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					Utils5.saveMI(p, mi5, page, f, "Durability", null);
				}
				if(mi != null) {
					Utils.saveMI(p, mi, page, f, "Durability", null);
				}
			break;
			default:
				if(mi5 != null) {
					new DurabilityGUI(p, mi5, page, f);
				}
				if(mi != null) {
					new DurabilityGUI(p, mi, page, f);
				}
			break;
			}
		break;
		case 11:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					// Null entries are filtered out because the label mapper calls getName() on
					// every value and would throw on null.
					new InventoryEditor<PotionEffectType>(p, "", Arrays.asList(PotionEffectType.values()).stream().filter(type -> type != null).collect(Collectors.toList()), value -> value.getName(), XMaterial.POTION, trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi5, f);
						break;
						default:
							// The duration is asked first and the level second. The save happens
							// only after both are chosen, and Back at either step returns here
							// unchanged.
							new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.POTION, duration -> new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.POTION, level -> {
								List<String> list = mi5.getConfig().getStringList("PotionEffects");
								// The effect name comes from the clicked item's display name, not
								// from trigger.getT(), so the label mapper decides what is stored.
								String name = trigger.getItem().getItemMeta().getDisplayName();
								// Existing lines that begin with this effect name are dropped, so
								// the new line replaces them.
								for(int i = 0; i < list.size(); i++) {								
									if(list.get(i).startsWith(name)) {
										list.remove(i);
									}
								}
								// The stored line is "name duration level", for example "SPEED 200
								// 2" for duration 200 and level 2.
								list.add(name + " " + duration + " " + level);
								Utils5.saveMI(p, mi5, page, f, "PotionEffects", list);	
							}, () -> new MythicMobsItemsGUI(p, page, mi5, f)), () -> new MythicMobsItemsGUI(p, page, mi5, f));
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
				if(mi != null) {
					new InventoryEditor<PotionEffectType>(p, "", Arrays.asList(PotionEffectType.values()).stream().filter(type -> type != null).collect(Collectors.toList()), value -> value.getName(), XMaterial.POTION, trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi, f);
						break;
						default:
							new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.POTION, duration -> new InfiniteInventoryEditor<Integer>(Integer.class, p, "", XMaterial.POTION, level -> {
								List<String> list = mi.getConfig().getStringList("PotionEffects");
								String name = trigger.getItem().getItemMeta().getDisplayName();
								for(int i = 0; i < list.size(); i++) {								
									if(list.get(i).startsWith(name)) {
										list.remove(i);
									}
								}
								list.add(name + " " + duration + " " + level);
								Utils.saveMI(p, mi, page, f, "PotionEffects", list);	
							}, () -> new MythicMobsItemsGUI(p, page, mi, f)), () -> new MythicMobsItemsGUI(p, page, mi, f));
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
				break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "PotionEffects", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "PotionEffects", f);
				}
			break;
			default:
			break;
			}
		break;
		case 12:
			switch(click) {
			case LEFT:
				if(mi5 != null) {
					// Each dye colour is shown as its banner item. The chosen colour's display
					// name is passed on as the layer colour.
					new InventoryEditor<DyeColor>(p, "", ArrayUtils.enumList(DyeColor.class), e -> e.name(), color -> XMaterial.bannerColorItem(color).parseItem(), trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi5, f);
						break;
						default:
							new BannerLayersGUI(p, mi5, page, trigger.getItem().getItemMeta().getDisplayName());
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
				if(mi != null) {
					new InventoryEditor<DyeColor>(p, "", ArrayUtils.enumList(DyeColor.class), e -> e.name(), color -> XMaterial.bannerColorItem(color).parseItem(), trigger -> {
						switch(trigger.getSlot()) {
						case 51:
							new MythicMobsItemsGUI(p, page, mi, f);
						break;
						default:
							new BannerLayersGUI(p, mi, page, trigger.getItem().getItemMeta().getDisplayName());
						break;
						}
					}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
				}
			break;
			case RIGHT:
			case MIDDLE:
			case DROP:
				if(mi5 != null) {
					new RemoveLineListGUI(p, mi5, page, "BannerLayers", f);
				}
				if(mi != null) {
					new RemoveLineListGUI(p, mi, page, "BannerLayers", f);
				}
			break;
			default:
			break;
			}
		break;
		// Delete. The config class differs between MythicMobs builds, so each nested try names one
		// candidate. Class.forName throws when that class is absent, and the catch moves on to the
		// next candidate.
		case 16:
			if(mi5 != null) {
				try {
					Class.forName("io.lumine.mythic.bukkit.utils.config.file.FileConfiguration");
					FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(FileConfiguration.class, mc5, "getFileConfiguration");
					// Nothing is removed until the player confirms. Declining reopens this editor.
					new ToggleEditor(p, "Delete " + mi5.getInternalName() + " ?", "Delete", b -> {
						if(b) {
							// Setting the item's key to null removes its whole section from the
							// file.
							fileConfiguration.set(mi5.getInternalName(), null);
							try {
								// A failed save is only printed. The empty-file check and the
								// reload still run afterwards.
								fileConfiguration.save(Utils5.getMIFile(mi5));
							} catch(Exception e3) {
								e3.printStackTrace();
							}
							// Only top-level keys are counted. The file is deleted only when this
							// was its last item.
							if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
								Utils5.getMIFile(mi5).delete();
							}
							// The list GUI and the success message wait for the reload callback,
							// so the list is built after MythicMobs has reloaded.
							Utils5.reloadMM(p, dispatcher -> {
								new MythicMobsItemsListGUI(p);
								p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
							});
						} else {
							new MythicMobsItemsGUI(p, page, mi5, f);
						}
					});
				} catch (Exception e) {
					try {
						Class.forName("io.lumine.mythic.utils.config.file.FileConfiguration");
						io.lumine.mythic.utils.config.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(io.lumine.mythic.utils.config.file.FileConfiguration.class, mc5, "getFileConfiguration");
						new ToggleEditor(p, "Delete " + mi5.getInternalName() + " ?", "Delete", b -> {
							if(b) {
								fileConfiguration.set(mi5.getInternalName(), null);
								try {
									fileConfiguration.save(Utils5.getMIFile(mi5));
								} catch(Exception e3) {
									e3.printStackTrace();
								}
								if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
									Utils5.getMIFile(mi5).delete();
								}
								Utils5.reloadMM(p, dispatcher -> {
									new MythicMobsItemsListGUI(p);
									p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
								});
							} else {
								new MythicMobsItemsGUI(p, page, mi5, f);
							}
						});
					} catch (Exception e1) {
						try {
							// Last candidate for mi5, the plain Bukkit configuration. If this also
							// fails, only the stack trace is printed and no confirmation opens.
							org.bukkit.configuration.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, mc5, "getFileConfiguration");
							new ToggleEditor(p, "Delete " + mi5.getInternalName() + " ?", "Delete", b -> {
								if(b) {
									fileConfiguration.set(mi5.getInternalName(), null);
									try {
										fileConfiguration.save(Utils5.getMIFile(mi5));
									} catch(Exception e3) {
										e3.printStackTrace();
									}
									if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
										Utils5.getMIFile(mi5).delete();
									}
									Utils5.reloadMM(p, dispatcher -> {
										new MythicMobsItemsListGUI(p);
										p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi5.getInternalName() + ChatColor.GREEN + " was removed successfully!");
									});
								} else {
									new MythicMobsItemsGUI(p, page, mi5, f);
								}
							});
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}
			if(mi != null) {
				try {
					// For mi the xikage config class is tried first, and it is read straight from
					// mc without reflection.
					Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration");
					io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration fileConfiguration = mc.getFileConfiguration();
					new ToggleEditor(p, "Delete " + mi.getInternalName() + " ?", "Delete", b -> {
						if(b) {
							fileConfiguration.set(mi.getInternalName(), null);
							try {
								fileConfiguration.save(mc.getFile());
							} catch(Exception e3) {
								e3.printStackTrace();
							}
							if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
								mc.getFile().delete();
							}
							Utils.reloadMM(p, mobs -> {
								new MythicMobsItemsListGUI(p);
								p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi.getInternalName() + ChatColor.GREEN + " was removed successfully!");
							});
						} else {
							new MythicMobsItemsGUI(p, page, mi, f);
						}
					});
				} catch (Exception e) {
					try {
						// Second candidate for mi, the Bukkit configuration read by reflection.
						org.bukkit.configuration.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(org.bukkit.configuration.file.FileConfiguration.class, mc, "getFileConfiguration");
						new ToggleEditor(p, "Delete " + mi.getInternalName() + " ?", "Delete", b -> {
							if(b) {
								fileConfiguration.set(mi.getInternalName(), null);
								try {
									fileConfiguration.save(mc.getFile());
								} catch(Exception e3) {
									e3.printStackTrace();
								}
								if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
									mc.getFile().delete();
								}
								Utils.reloadMM(p, mobs -> {
									new MythicMobsItemsListGUI(p);
									p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi.getInternalName() + ChatColor.GREEN + " was removed successfully!");
								});
							} else {
								new MythicMobsItemsGUI(p, page, mi, f);
							}
						});
					} catch (Exception e1) {
						try {
							// YamlConfiguration is probed here, but the config is then cast to the
							// FileConfiguration of the same package.
							Class.forName("io.lumine.utils.config.file.YamlConfiguration");
							io.lumine.utils.config.file.FileConfiguration fileConfiguration = JavaReflectionUtils.getMethod(io.lumine.utils.config.file.FileConfiguration.class, mc, "getFileConfiguration");
							new ToggleEditor(p, "Delete " + mi.getInternalName() + " ?", "Delete", b -> {
								if(b) {
									fileConfiguration.set(mi.getInternalName(), null);
									try {
										fileConfiguration.save(mc.getFile());
									} catch(Exception e3) {
										e3.printStackTrace();
									}
									if(fileConfiguration.getKeys(false) == null || fileConfiguration.getKeys(false).isEmpty()) {
										mc.getFile().delete();
									}
									Utils.reloadMM(p, mobs -> {
										new MythicMobsItemsListGUI(p);
										p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Item " + ChatColor.GOLD + mi.getInternalName() + ChatColor.GREEN + " was removed successfully!");
									});
								} else {
									new MythicMobsItemsGUI(p, page, mi, f);
								}
							});
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}
			break;
		case 17:
			// Returns to the item list on the same page with the same filter.
			new MythicMobsItemsListGUI(p, page, f);
		break;
		}
	}

}
