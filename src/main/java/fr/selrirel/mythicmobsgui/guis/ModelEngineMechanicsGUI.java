/*
 * Shows a 54-slot menu of ModelEngine mechanic names as dragon heads and, when one is clicked,
 * leads the player through a chain of pickers, toggles, number prompts and chat prompts that
 * gather that mechanic's arguments. Each chain ends by building a mechanic line such as
 * "petrify{m=dragon}", adding it to the "Skills" list read from the target's config, and saving it
 * through Utils5 for the skill or mob the menu was opened for. Model names come from the
 * ModelEngine registry when its core class loads, and from Meg3Utils otherwise. Every model picker
 * puts a Back button at slot 51, which reopens this menu with the same page and filter.
 */
package fr.selrirel.mythicmobsgui.guis;

import com.ticxo.modelengine.api.ModelEngineAPI;
import com.ticxo.modelengine.api.generator.blueprint.ModelBlueprint;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.Meg3Utils;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.skills.Skill;
import io.lumine.mythic.core.config.MythicConfigImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Exactly one of skill and mythicMob is set, depending on which constructor ran. set and back
 * branch on whichever one is non-null.
 */
public class ModelEngineMechanicsGUI extends GUI{
	
	/**
	 * Page number starting at 1. Page 1 shows entries from index 0, page 2 from index 45.
	 */
	private int page;
	private Skill skill;
	private MythicMob mythicMob;
	/**
	 * Config of the edited skill or mob. Only list uses it, to read the existing "Skills" entries.
	 */
	private MythicConfigImpl cfg;
	/**
	 * Passed unchanged into the save calls and into reopened menus, so the caller's filter
	 * survives each round trip.
	 */
	private Filter<?> filter;
	
	/**
	 * Display names shown in the menu. click matches on these exact strings, so renaming an entry
	 * here means renaming its case too.
	 */
	private List<String> megmechanics = Arrays.asList("Model", "State", "MountModel", "Tint", "Enchant", "SwapModel", "Petrify", "DefaultState", "BodyClamp", "Disguise", "Undisguise", "LockHead", "PartVisibility", "RemapModel");

	/**
	 * Opens the menu for a mob. The cast throws ClassCastException if the mob's config is not a
	 * MythicConfigImpl.
	 */
	public ModelEngineMechanicsGUI(Player p, MythicMob mg, int page, Filter<?> filter) {
		super(p, 54, "");
		this.mythicMob = mg;
		this.page = page;
		this.filter = filter;
		this.cfg = (MythicConfigImpl) mg.getConfig();
		// Items are placed before openInventory so the menu is already filled when the player
		// first sees it.
		setItems();
		p.openInventory(inv);
	}
	
	/**
	 * Opens the menu for a skill. Its config comes from Utils5 rather than from the skill object
	 * itself.
	 */
	public ModelEngineMechanicsGUI(Player p, Skill skill, int page, Filter<?> filter) {
		super(p, 54, "");
		this.skill = skill;
		this.page = page;
		this.filter = filter;
		cfg = Utils5.getSkillMythicConfig(skill);
		setItems();
		p.openInventory(inv);
	}
	
	@Override
	protected void setItems() {
		// Cleared first so that a redraw never keeps items left over from an earlier fill.
		inv.clear();
		// Draws nothing when the page starts past the end of the list. With 14 names only page 1
		// shows items, because page 2 starts at index 45.
		if(this.megmechanics.size() > (this.page-1)*45) {
			// Counts placed items. The loop stops after 45 of them, so mechanic items stay within
			// slots 0–44.
			double i = 0;
			for(int h = (this.page-1)*45; h < this.megmechanics.size(); h++) {
				
				String megmechanicsname = this.megmechanics.get(h);
				
				// The slot is the index relative to the page start. For example, on page 1 "Tint"
				// at index 4 lands in slot 4.
				createItem(this.inv, h-(45*(this.page-1)), XMaterial.DRAGON_HEAD.parseItem(), megmechanicsname);
				
				i++;
				if(i == 45) break;
			}
		}
	}
	
	/**
	 * Saves under the "Skills" key with the skill saver or the mob saver, matching the target this
	 * menu was built for. o is the complete list returned by list.
	 */
	private void set(Player p, Object o) {
		if(skill != null) Utils5.saveMS(p, skill, page, filter, "Skills", o);
		if(mythicMob != null) Utils5.saveMM(p, mythicMob, page, filter, "Skills", o);
	}
	
	/**
	 * Builds the new "Skills" value: the current entries with invold appended. For example,
	 * ["skill{...}"] plus "petrify{m=dragon}" gives a two-line list.
	 */
	private List<String> list(String invold) {
		List<String> slist = new ArrayList<>();
		try {
			// Existing entries are read only when the MythicBukkit class loads. If that lookup or
			// the read throws, the exception is swallowed and the result holds only the new line.
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			slist = cfg.getStringList("Skills");
		} catch (Exception e) {
		}
		// Added at the end, after any existing entries. An identical line that is already present
		// is not checked for.
		slist.add(invold);
		return slist;
	}
	
	/**
	 * Opens a fresh copy of this menu for the same target, page and filter. Every Back button and
	 * slot-51 click uses it.
	 */
	private void back(Player p) {
		if(skill != null) new ModelEngineMechanicsGUI(p, skill, page, filter);
		if(mythicMob != null) new ModelEngineMechanicsGUI(p, mythicMob, page, filter);
	}

	@Override
	public void click(Player p, int slot, ItemStack item, ClickType clickType) {
		// Picks the flow by the clicked item's display name, which setItems set to the mechanic
		// name. A name with no case reaches the default branch and does nothing.
		switch(item.getItemMeta().getDisplayName()) {
		
		case "Model":
			// Every model-based case below follows the same pattern. The ModelEngine core class is
			// probed first. If it is not loaded, Class.forName throws and the blueprint names come
			// from Meg3Utils instead.
			List<String> blueprintslist0;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist0 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist0 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			// Model picker. Slot 51 holds the Back button added by the setup callback. A click on
			// any other slot is taken as a model, and its display name becomes the model name.
			new InventoryEditor<String>(p, "", ArrayUtils.sortList(ArrayUtils.convertStreamToList(blueprintslist0), o -> o), o -> o, o -> XMaterial.DRAGON_HEAD.parseItem(), inventoryClickTrigger0 -> {
				switch(inventoryClickTrigger0.getSlot()) {
				case 51:
					back(p);
					break;
				default:
					String modelname = inventoryClickTrigger0.getItem().getItemMeta().getDisplayName();
					// Each answer opens the next prompt from inside the previous callback. The
					// answers are therefore collected in order, and the line is written only after
					// the last prompt completes.
					new ToggleEditor(p, "hitbox", "Should the model override the hitbox", hitbox -> {
						new ToggleEditor(p, "remove", "Is this mechanic used for removing model", remove -> {
							new ToggleEditor(p, "killowner", "Should the base entity be killed", killowner -> {
								new ToggleEditor(p, "invisible", "Should the base entity be invisible", invisible -> {
									new ToggleEditor(p, "damagetint", "Should the model flash red when damaged", damagetint -> {
										// The inventory is closed before the chat prompt so the
										// player can type the tag bone in chat.
										p.closeInventory();
										new ChatEditor(p, "Type The tag bone used to display the name", tagbone -> {
											new ToggleEditor(p, "drive", "Can this model be driven", drive -> {
												new ToggleEditor(p, "ride", "Can this model have passengers", ride -> {
													new ToggleEditor(p, "lockpitch", "Should the model's pitch be locked", lockpitch -> {
														new ToggleEditor(p, "lockyaw", "Should the model's yaw be locked", lockyaw -> {
															// These two numeric prompts supply the values
															// written as s and rad at the end of the model line.
															new InfiniteInventoryEditor<Float>(Float.class, p, "The step height of the model", off -> XMaterial.SNOW.parseItem(), stepheight -> {
																new InfiniteInventoryEditor<Float>(Float.class, p, "The step height of the model", off -> XMaterial.COMPASS.parseItem(), viewradius -> {
																	set(p, list("model{m="+modelname+";h="+hitbox+";r="+remove+";ko="+killowner+";i="+invisible+";d="+damagetint+";n="+tagbone+";drive="+drive+";ride="+ride+";lp="+lockpitch+";ly="+lockyaw+";s="+stepheight+";rad="+viewradius+"}"));
																});
															}, 0.05);
														});
													});
												});
											});
										});
									});
								});
							});
						});
					});
					break;
				}
			}, inventoryclick -> {
				// Adds the Back button at slot 51, matching the case 51 checks in the handler
				// above.
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// State: pick a model, then one of that model's animations, then a removal toggle, speed,
		// lerp-in and lerp-out ticks, and an instant-removal toggle.
		case "State":
			List<String> blueprintslist1;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist1 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist1 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(ArrayUtils.convertStreamToList(blueprintslist1), o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger1 -> {
				switch(inventoryClickTrigger1.getSlot()) {
				case 51:
					back(p);
					break;
				default:
					String modelname = inventoryClickTrigger1.getItem().getItemMeta().getDisplayName();
					List<String> animationslist;
					try {
						Class.forName("com.ticxo.modelengine.core.ModelEngine");
						// Animation names are the keys of the chosen blueprint's animation map.
						// When the core class is absent, they come from Meg3Utils for the same
						// model name.
						animationslist = ArrayUtils.sortList(ArrayUtils.convertStreamToList(((ModelBlueprint) ModelEngineAPI.getAPI().getModelRegistry().get(modelname)).getAnimations().keySet()), o -> o);
					} catch (Exception e) {
						animationslist = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getAnimations(modelname)), o -> o);
					}
					new InventoryEditor<String>(p, " ", ArrayUtils.sortList(animationslist, o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger2 -> {
						switch(inventoryClickTrigger2.getSlot()) {
						// Back from this second picker returns straight to the mechanics menu, not
						// to the model list.
						case 51:
							back(p);
							break;
						default:
							String state = inventoryClickTrigger2.getItem().getItemMeta().getDisplayName();
							new ToggleEditor(p, "remove", "Is this mechanic used for removing state", remove -> {
								new InfiniteInventoryEditor<Integer>(Integer.class, p, "Speed multiplier of the state", off -> XMaterial.SUGAR.parseItem(), speed -> {
									new InfiniteInventoryEditor<Integer>(Integer.class, p, "Transition tick before playing the animation", off -> XMaterial.SUGAR.parseItem(), li -> {
										new InfiniteInventoryEditor<Integer>(Integer.class, p, "Transition tick after playing the animation", off -> XMaterial.SUGAR.parseItem(), lo -> {
											// The answers are concatenated as returned. For
											// example, model dragon with animation walk gives a
											// line starting "state{m=dragon;s=walk;r=".
											new ToggleEditor(p, "ignorelerp", "Should the state be instantly removed without transition", ignoreLerp -> {
												set(p, list("state{m="+modelname+";s="+state+";r="+remove+";sp="+speed+";li="+li+";lo="+lo+";i="+ignoreLerp+"}"));
											});
										});
									});
								});
							});
							break;
						}
					}, inventoryclick -> {
						inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// Tint: a model, then a part name and a color typed in chat, then an exact-match toggle.
		// The color is copied as typed, with no format check here.
		case "Tint":
			List<String> blueprintslist2;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist2 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist2 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(ArrayUtils.convertStreamToList(blueprintslist2), o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger3 -> {
				switch(inventoryClickTrigger3.getSlot()) {
				case 51:
					back(p);
					break;
				default:
					String modelname = inventoryClickTrigger3.getItem().getItemMeta().getDisplayName();
					// The inventory is closed so the player can answer the chat prompts that
					// follow.
					p.closeInventory();
					new ChatEditor(p, "Type The part being tinted", partname -> {
						new ChatEditor(p, "The color in hex Format: FFFFFF/#FFFFFF", color -> {
							new ToggleEditor(p, "exactmatch", "Does the part need to match the partid completely", exactmatch -> {
								set(p, list("tint{m="+modelname+";p="+partname+";c="+color+";em="+exactmatch+"}"));
							});
						});
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// Enchant: the same chain as Tint, but with an enchant/disenchant toggle in place of the
		// color.
		case "Enchant":
			List<String> blueprintslist3;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist3 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist3 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(ArrayUtils.convertStreamToList(blueprintslist3), o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger4 -> {
				switch(inventoryClickTrigger4.getSlot()) {
				case 51:
					back(p);
					break;
				default:
					String modelname = inventoryClickTrigger4.getItem().getItemMeta().getDisplayName();
					p.closeInventory();
					new ChatEditor(p, "Type The part being Enchanted", partname -> {
						new ToggleEditor(p, "enchant", "Is this mechanic enchanting part or disenchanting", enchant -> {
							new ToggleEditor(p, "exactmatch", "Does the part need to match the partid completely", exactmatch -> {
								set(p, list("enchant{m="+modelname+";p="+partname+";en="+enchant+";em="+exactmatch+"}"));
							});
						});
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// SwapModel: two picks from the same blueprint list, the current model for m and the
		// replacement for n.
		case "SwapModel":
			List<String> blueprintslist5;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist5 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist5 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			// Copied into a variable that is never reassigned, so the nested lambda can capture
			// it. blueprintslist5 is assigned in both the try and the catch, so it is not
			// effectively final.
			List<String> blueprintslist5f = blueprintslist5;
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(ArrayUtils.convertStreamToList(blueprintslist5), o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger6 -> {
				switch(inventoryClickTrigger6.getSlot()) {
				case 51:
					back(p);
					break;
				default:
					String modelname = inventoryClickTrigger6.getItem().getItemMeta().getDisplayName();
					new InventoryEditor<String>(p, " ", ArrayUtils.sortList(blueprintslist5f, o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger5 -> {
						switch(inventoryClickTrigger5.getSlot()) {
						case 51:
							back(p);
							break;
						default:
							String swapname = inventoryClickTrigger5.getItem().getItemMeta().getDisplayName();
							set(p, list("swapmodel{m="+modelname+";n="+swapname+"}"));
							break;
						}
					}, inventoryclick -> {
						inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// Petrify needs only the model, so a click writes a line such as "petrify{m=dragon}"
		// straight away.
		case "Petrify":
			List<String> blueprintslist6;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist6 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist6 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(ArrayUtils.convertStreamToList(blueprintslist6), o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger7 -> {
				switch(inventoryClickTrigger7.getSlot()) {
				case 51:
					back(p);
					break;

				default:
					String modelname = inventoryClickTrigger7.getItem().getItemMeta().getDisplayName();
					set(p, list("petrify{m="+modelname+"}"));
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// DefaultState: a model, then the targeted state and the replacement state, both typed as
		// free chat text.
		case "DefaultState":
			List<String> blueprintslist7;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist7 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist7 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(ArrayUtils.convertStreamToList(blueprintslist7), o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger8 -> {
				switch(inventoryClickTrigger8.getSlot()) {
				case 51:
					back(p);
					break;

				default:
					String modelname = inventoryClickTrigger8.getItem().getItemMeta().getDisplayName();
					p.closeInventory();
					// The targeted state is copied as typed. The names listed in the prompt are
					// shown to the player but not checked.
					new ChatEditor(p, "Type the targeted default state, Available default states: IDLE, WALK, JUMP, DEATH", targetedstate -> {
						new ChatEditor(p, "Type The new default state", newstate -> {
							set(p, list("defaultstate{m="+modelname+";t="+targetedstate+";s="+newstate+"}"));
						});
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// BodyClamp: a model, then one integer from the numeric editor, written as c.
		case "BodyClamp":
			List<String> blueprintslist8;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist8 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist8 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(ArrayUtils.convertStreamToList(blueprintslist8), o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger9 -> {
				switch(inventoryClickTrigger9.getSlot()) {
				case 51:
					back(p);
					break;

				default:
					String modelname = inventoryClickTrigger9.getItem().getItemMeta().getDisplayName();
					new InfiniteInventoryEditor<Integer>(Integer.class, p, "", off -> XMaterial.PLAYER_HEAD.parseItem(), clamp -> {
						set(p, list("bodyclamp{m="+modelname+";c="+clamp+"}"));
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// Disguise: a model, then a see-self toggle written as s.
		case "Disguise":
			List<String> blueprintslist10;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist10 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist10 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(blueprintslist10, o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger0 -> {
				switch(inventoryClickTrigger0.getSlot()) {
				case 51:
					back(p);
					break;

				default:
					String modelname = inventoryClickTrigger0.getItem().getItemMeta().getDisplayName();
					new ToggleEditor(p, "seeself", "Can the player see their own disguise", seeself -> {
						set(p, list("disguise{m="+modelname+";s="+seeself+"}"));
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// Undisguise takes no arguments, so it is appended at once with no prompt.
		case "Undisguise":
			set(p, list("undisguise"));
			break;

		// LockHead needs no model. Two toggles give lp and ly, for example
		// "lockhead{lp=...;ly=...}".
		case "LockHead":
			new ToggleEditor(p, "lockpitch", "Should the pitch be locked", lockpitch -> {
				new ToggleEditor(p, "lockyaw", "Should the yaw be locked", lockyaw -> {
					set(p, list("lockhead{lp="+lockpitch+";ly="+lockyaw+"}"));
				});
			});
			break;

		// PartVisibility: a model, a part name typed in chat, then visibility and exact-match
		// toggles.
		case "PartVisibility":
			List<String> blueprintslist13;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist13 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist13 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(blueprintslist13, o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger3 -> {
				switch(inventoryClickTrigger3.getSlot()) {
				case 51:
					back(p);
					break;
				default:
					String modelname = inventoryClickTrigger3.getItem().getItemMeta().getDisplayName();
					// The inventory is closed before asking for the part name in chat.
					p.closeInventory();
					new ChatEditor(p, "The targeted part name", partname -> {
						new ToggleEditor(p, "visibility", "Should the part be visible", visibility -> {
							new ToggleEditor(p, "exactmatch", "Does the part need to match the partid completely", exactmatch -> {
								set(p, list("partvisibility{m="+modelname+";p="+partname+";v="+visibility+";em="+exactmatch+"}"));
							});
						});
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// RemapModel: like SwapModel, two picks from the same blueprint list fill m and n.
		case "RemapModel":
			List<String> blueprintslist14;
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				blueprintslist14 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()), o -> o);
			} catch (Exception e) {
				blueprintslist14 = ArrayUtils.sortList(ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), o -> o);
			}
			// The same effectively-final copy as in SwapModel, needed so the inner picker can
			// capture the list.
			List<String> blueprintslist14f = blueprintslist14;
			new InventoryEditor<String>(p, " ", ArrayUtils.sortList(blueprintslist14, o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger3 -> {
				switch(inventoryClickTrigger3.getSlot()) {
				case 51:
					back(p);
					break;
				default:
					String modelname = inventoryClickTrigger3.getItem().getItemMeta().getDisplayName();
					new InventoryEditor<String>(p, " ", ArrayUtils.sortList(blueprintslist14f, o -> o), o -> o, XMaterial.DRAGON_HEAD, inventoryClickTrigger4 -> {
						switch(inventoryClickTrigger4.getSlot()) {
						case 51:
							back(p);
							break;
						default:
							String newmodelname = inventoryClickTrigger4.getItem().getItemMeta().getDisplayName();
							set(p, list("remapmodel{m="+modelname+";n="+newmodelname+"}"));
							break;
						}
					}, inventoryclick -> {
						inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
					});
					break;
				}
			}, inventoryclick -> {
				inventoryclick.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;

		// A click on an item whose display name matches no case is ignored.
		default:
			break;
		}
	}

}
