/*
 * Builds a debug hotbar editor in which a player spawns a MythicMob, puts a ModelEngine model on
 * it and plays that model's animations, each step driven by clicking one tool item.
 * debugModelEngineToolEditor saves hotbar slots 0 to 8, hands them and the tools to a
 * ModelEngineToolEditor, and its callback branches on the slot of the clicked tool. Steps must
 * come in order: the model tool checks for a spawned mob, and the animation tool checks for a mob
 * and a model. Each finished choice renames the clicked tool to show it. ModelEngine calls use the
 * newer API when its core class loads, else Meg3Utils.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import com.ticxo.modelengine.api.ModelEngineAPI;
import com.ticxo.modelengine.api.generator.blueprint.ModelBlueprint;
import com.ticxo.modelengine.api.model.ActiveModel;
import com.ticxo.modelengine.api.model.ModeledEntity;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.mobs.entities.SpawnReason;
import io.lumine.mythic.bukkit.BukkitAdapter;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.mobs.ActiveMob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ModelEngineToolsUtil {

	public static void debugModelEngineToolEditor(Player p) {
		HashMap<Integer, ItemStack> playerItems = new HashMap<>();
		HashMap<Integer, ItemStack> items = new HashMap<>();
		items.put(0, InventoryUtils.createItem(XMaterial.STICK.parseItem(), "Mob:"));
		items.put(1, InventoryUtils.createItem(XMaterial.DRAGON_HEAD.parseItem(), "Model:"));
		items.put(2, InventoryUtils.createItem(XMaterial.ARMOR_STAND.parseItem(), "Animation:"));
		// Keys are hotbar slots. The editor constructor clears the whole hotbar, so slots 3 to 6
		// stay empty while the editor runs.
		items.put(7, InventoryUtils.createItem(XMaterial.BOOK.parseItem(), "§6Help", "§aSpawn §6Mob §cClick Stick §aItem", "§aAppply §6Model §cClick Dragon Head §aItem", "§aSelect §6Animation §cLeft Click ArmorStand §aItem", "§aTrigger §6Animation §cRight Click ArmorStand §aItem"));
		items.put(8, InventoryUtils.createItem(XMaterial.BARRIER.parseItem(), "§cClose Editor"));
		// This must run before the editor is built, because its constructor clears slots 0 to 8.
		// The close tool and the quit handler write these stacks back, including nulls for empty
		// slots.
		for (int i = 0; i < 9; i++) {
			playerItems.put(i, p.getInventory().getItem(i));
		}
		new ModelEngineToolEditor(p, playerItems, items, editor -> {
			// itemSlot is the key of the tool that equals the clicked stack, set in
			// onPlayerInteract. Slot 7, the help book, has no case, so clicking it does nothing.
			int itemSlot = editor.getItemSlot();
			switch (itemSlot) {
			case 0: {
				new InventoryEditor<MythicMob>(p,
						"MythicMobs List",
						ArrayUtils.sortList(Utils5.getMM5List(),
								MythicMob::getInternalName),
						MythicMob::getInternalName,
						MythicMob -> {
							List<String> Lore = new ArrayList<>();
							Lore.add("§6MobType: §a" + Utils5.getEntityType(MythicMob));
							Lore.add("§6DisplayName: §a" + (MythicMob.getDisplayName() == null ? "null" : MythicMob.getDisplayName().get()));
							return Lore;
						},
						(Function<MythicMob, ItemStack>) XMatMM5::mmItem,
						trigger -> {
							trigger.getSlot();
							// The old model is destroyed before the old mob is removed, because
							// the model is attached to that mob's entity. The new mob then
							// replaces both.
							if(editor.getAmo() != null) {
								editor.getAmo().getModeledEntity().destroy();
								editor.setAmo(null);
							}
							if(editor.getAm() != null) editor.getAm().remove();
							Location loc = p.getLocation();
							ActiveMob am = MythicBukkit.inst().getMobManager().spawnMob(trigger.getInventoryEditor().getT().getInternalName(), BukkitAdapter.adapt(loc), SpawnReason.COMMAND, 0);
							editor.setAm(am);
							HashMap<Integer,ItemStack> items2 = new HashMap<>();
							// items2 is the editor's own map, so the stack is changed in place.
							// setItems then redraws the hotbar, so the hotbar and the map again
							// hold equal stacks. onPlayerInteract matches clicks with equals and
							// would ignore the renamed tool without this.
							items2 = editor.getItems();
							ItemStack item = items2.get(itemSlot);
							ItemMeta meta = item.getItemMeta();
							meta.setDisplayName("Mob: " + editor.getAm().getMobType());
							item.setItemMeta(meta);
							items2.put(itemSlot, item);
							editor.setItems(items2);
							p.closeInventory();
						}
					);
				break;
			}
			case 1: {
				List<String> list;
				// The core class is only present in newer ModelEngine versions; otherwise Meg3Utils is used
				try {
					// Any exception inside the try, not only a missing class, sends the lookup to
					// the Meg3Utils branch.
					Class.forName("com.ticxo.modelengine.core.ModelEngine");
					List<String> listmodel = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), s -> s);
					list = listmodel;
				} catch (Exception e) {
					List<String> listmodel = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), s -> s);
					list = listmodel;
				}
				// The model list is built before this check, so the lookup runs even when only the
				// error message is sent.
				if(editor.getAm() != null) {
					new InventoryEditor<String>(p,
							"",
							list,
							s -> s,
							XMaterial.DRAGON_HEAD,
							trigger -> {
								trigger.getSlot();
								ActiveModel amodel = editor.getAmo();
								if(amodel != null) {
									amodel.getModeledEntity().destroy();
								}
								// The model is attached to the spawned mob's Bukkit entity, and
								// the base entity is hidden so that only the model shows. Any
								// earlier model is destroyed first, so the mob never carries two
								// models from this tool.
								ModeledEntity modeled = ModelEngineAPI.createModeledEntity(editor.getAm().getEntity().getBukkitEntity());
								modeled.setBaseEntityVisible(false);
								ActiveModel active;
								try {
									Class.forName("com.ticxo.modelengine.core.ModelEngine");
									ModelBlueprint blueprint = (ModelBlueprint) ModelEngineAPI.getAPI().getModelRegistry().get(trigger.getInventoryEditor().getT());
									active = ModelEngineAPI.createActiveModel(blueprint);
									modeled.addModel(active, true);
								} catch (Exception e) {
									active = Meg3Utils.createActiveModel(Meg3Utils.getBlueprint(trigger.getInventoryEditor().getT()));
									Meg3Utils.addModel(modeled, active, true);
								}
								editor.setAmo(active);
								HashMap<Integer,ItemStack> items2 = new HashMap<>();
								items2 = editor.getItems();
								ItemStack item = items2.get(itemSlot);
								ItemMeta meta = item.getItemMeta();
								meta.setDisplayName("Model: " + trigger.getInventoryEditor().getT());
								item.setItemMeta(meta);
								items2.put(itemSlot, item);
								editor.setItems(items2);
								p.closeInventory();
							}
						);
				}else {
					MessageUtils.senderrormsg(p, "Please spawn a mob before with the STICK item");
				}
				
				break;
			}
			case 2: {
				if(editor.getAm() != null) {
					// Right clicks replay the animation saved by an earlier pick. Every other
					// action falls to default and opens the picker. PHYSICAL actions never reach
					// this point, so default covers the left clicks.
					switch (editor.getAction()) {
						case RIGHT_CLICK_BLOCK:
						case RIGHT_CLICK_AIR: {
							if(editor.getAmo() != null) {
								try {
									Class.forName("com.ticxo.modelengine.core.ModelEngine");
									// Lerp values are stored in ticks and divided by 20.0 to get
									// seconds. For example, lerpin 10 becomes 0.5 and lerpout 30
									// becomes 1.5.
									editor.getAmo().getAnimationHandler().playAnimation(
										editor.getAnimation(),
										editor.getLerpin() / 20.0,
										editor.getLerpout() / 20.0,
										editor.getSpeed(), true);
								} catch (Exception e) {
									Meg3Utils.playAnimation(editor.getAmo(),
										editor.getAnimation(),
										editor.getLerpin() / 20.0,
										editor.getLerpout() / 20.0,
										editor.getSpeed(),
										true);
								}
							}else {
								MessageUtils.senderrormsg(p, "Please set a Model with the DRAGON_HEAD item");
							}
							break;
						}
						default: {
							if(editor.getAmo() != null) {
								List<String> list;
								try {
									Class.forName("com.ticxo.modelengine.core.ModelEngine");
									list = ArrayUtils.convertStreamToList(editor.getAmo().getBlueprint().getAnimations().keySet());
								} catch (Exception e) {
									list = ArrayUtils.convertStreamToList(Meg3Utils.getAnimations(editor.getAmo()));
								}
								new InventoryEditor<String>(p, " ",
										ArrayUtils.sortList(list, s -> s),
										s -> s,
										XMaterial.ARMOR_STAND,
										trigger -> {
											trigger.getSlot();
											// Three number prompts are chained: speed, then
											// lerp-in ticks, then lerp-out ticks. Each prompt's
											// result opens the next. The innermost callback
											// therefore holds all three numbers and the animation
											// name picked in the outer editor.
											new InfiniteInventoryEditor<Integer>(Integer.class, p,
													"Speed multiplier of the state",
													XMaterial.COMPASS,
													speed -> new InfiniteInventoryEditor<Integer>(Integer.class, p,
															"Transition tick before playing the animation",
															XMaterial.COMPASS,
															lerpin -> new InfiniteInventoryEditor<Integer>(Integer.class, p,
																	"Transition tick after playing the animation",
																	XMaterial.COMPASS,
																	lerpout -> {
																		try {
																			Class.forName("com.ticxo.modelengine.core.ModelEngine");
																			editor.getAmo().getAnimationHandler().playAnimation(
																					trigger.getInventoryEditor().getT(),
																					lerpin / 20.0,
																					lerpout / 20.0,
																					speed, true);
																		} catch (Exception e) {
																			Meg3Utils.playAnimation(editor.getAmo(),
																					trigger.getInventoryEditor().getT(),
																					lerpin / 20.0,
																					lerpout / 20.0,
																					speed,
																					true);
																		}
																		// The same in-place rename and redraw as in the
																		// other branches. The lore also records speed and
																		// both lerps, so the hotbar item shows the settings
																		// in use.
																		HashMap<Integer,ItemStack> items2 = new HashMap<>();
																		items2 = editor.getItems();
																		ItemStack item = items2.get(itemSlot);
																		ItemMeta meta = item.getItemMeta();
																		meta.setDisplayName("Animation: " + trigger.getInventoryEditor().getT());
																		meta.setLore(Arrays.asList("Speed: " + speed, "LerpIn: " + lerpin, "LerpOut: " + lerpout));
																		item.setItemMeta(meta);
																		items2.put(itemSlot, item);
																		editor.setItems(items2);
																		// The settings are saved only after a full pick. A
																		// later right click on this tool replays them
																		// without the prompts.
																		editor.setLerpin(lerpin);
																		editor.setLerpout(lerpout);
																		editor.setSpeed(speed);
																		editor.setAnimation(trigger.getInventoryEditor().getT());
																		p.closeInventory();
																	}
																)
														)
													);
										}
									);
							}else {
								MessageUtils.senderrormsg(p, "Please set a Model with the DRAGON_HEAD item");
							}
						}
						}
					}
				
				break;
			}
			// The close tool does the same teardown as onPlayerQuit. It destroys the model,
			// removes the mob, writes back the saved hotbar and calls cancel on the editor.
			case 8: {
				ActiveModel amodel = editor.getAmo();
				if(amodel != null) {
					amodel.getModeledEntity().destroy();
				}
				if(editor.getAm() != null) editor.getAm().remove();
				editor.getPlayerItems().forEach((i, item) -> {
					p.getInventory().setItem(i, item);
				});
				editor.cancel();
				break;
			}
			}
		});
	}
	
	}
