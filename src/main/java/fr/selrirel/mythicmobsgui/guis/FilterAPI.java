/*
 * Builds a 27-slot chest screen that narrows a list of MythicMobs drop tables, items, skills,
 * spawners or random spawners by criteria held in a string-keyed map, and lets the player edit
 * those criteria. The constructor applies every criterion in the map to the list, puts the
 * remaining count in the title, draws one button per editable criterion and opens the screen.
 * Clicking a criterion button opens a chat, number or material editor; its callback stores the new
 * value in the shared map and builds a fresh instance from the already filtered list, so criteria
 * narrow the list step by step. Slot 26 hands the list and map, wrapped in a Filter, back to the
 * matching list screen.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesListGUI;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsItemsListGUI;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersListGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsListGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsSpawnersListGUI;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractWorld;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.items.MythicItem;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FilterAPI extends GUI {

	/**
	 * Criteria keyed by fixed strings such as "internalname" or "amount >="; the value type
	 * depends on the key (CharSequence, Integer, Double or List<String>) and is cast to match in
	 * the filters. The same map object is passed to each new instance and to Filter, so edits
	 * accumulate.
	 */
	private HashMap<String, Object> objs = new HashMap<>();

	/**
	 * Starts as the constructor's list and is replaced by the filtered result; click callbacks
	 * pass this narrowed list forward, so entries removed earlier do not come back when a
	 * criterion is later changed.
	 */
	private List<?> list;

	/**
	 * Decides which filter keys are understood, which buttons are drawn and which click slots
	 * respond.
	 */
	private FilterType filterType;

	/**
	 * Starts with an empty criteria map, so the screen shows the whole list.
	 */
	public FilterAPI(Player player, FilterType type, List<?> list) {
		this(player, type, list, new HashMap<>());
	}

	/**
	 * For each key, the list is replaced by a filtered copy, so keys combine as AND. A key that
	 * the chosen type's switch does not handle returns false and empties the list. For example,
	 * MYTHICITEM with {"amount >=": 2, "amount <=": 5} keeps items whose amount is 2 through 5.
	 */
	public FilterAPI(Player player, FilterType filterType, List<?> _list, HashMap<String, Object> objs) {
		this.filterType = filterType;
		this.list = _list;
		this.objs = objs;
		switch(filterType) {
			case MYTHICDROPTABLE:
				for(String key : objs.keySet()) {
					list = list.stream().filter(o -> {
						switch(key) {
							// Entries may be either MythicDropTable or DropTable, so both get a
							// name check; an entry of neither type leaves the switch and is
							// dropped.
							case "internalname" : if(o instanceof MythicDropTable) return Utils.getInternalName((MythicDropTable) o).contains((CharSequence) objs.get(key)); if(o instanceof DropTable) return ((DropTable)o).getInternalName().contains((CharSequence) objs.get(key));
						}
						return false;
					}).collect(Collectors.toList());
				}
				break;
			case MYTHICITEM:
				for(String key : objs.keySet()) {
					list = ((List<MythicItem>) list).stream().filter(item -> {
						switch(key) {
							case "internalname" : return item.getInternalName().contains((CharSequence) objs.get(key));
							// The value is unboxed with (int), so the map must hold an Integer
							// here; the Integer editor in click supplies one.
							case "amount >=" : return item.getAmount() >= (int) objs.get(key);
							case "amount <=" : return item.getAmount() <= (int) objs.get(key);
							// Looks up the item's ItemStack through the item manager by internal
							// name and checks whether its material's enum name is among the
							// selected names.
							case "material" : return ((List<String>)objs.get(key)).contains(MythicMobs.inst().getItemManager().getItemStack(item.getInternalName()).getType().name());
							// Every lore line of the item must appear in the stored list, so an
							// item with empty lore always passes.
							case "lore" : return ((List<String>)objs.get(key)).containsAll(item.getLore());
						}
						return false;
					}).collect(Collectors.toList());
				}
				break;
			case MYTHICSKILL:
				for(String key : objs.keySet()) {
					list = ((List<Skill>) list).stream().filter(skill -> {
						switch(key) {
							case "internalname" : return skill.getInternalName().contains((CharSequence) objs.get(key));
						}
						return false;
					}).collect(Collectors.toList());
				}
				break;
			case MYTHICSPAWNER:
				for(String key : objs.keySet()) {
					list = ((List<MythicSpawner>) list).stream().filter(spawner -> {
						switch(key) {
							case "internalname" : return spawner.getInternalName().contains((CharSequence) objs.get(key));
							case "mobname" : return spawner.getTypeName().contains((CharSequence)objs.get(key));
							case "worldname" : return spawner.getWorldName().contains((CharSequence)objs.get(key));
							// Spawners without a group are dropped rather than matched.
							case "group" : return ((spawner.getGroup() != null) && spawner.getGroup().contains((CharSequence)objs.get(key)));
							// Keeps only spawners in the player's current world within the stored
							// Double range in blocks; with 50.0, a spawner 49 blocks away passes
							// and one 51 blocks away does not.
							case "nearplayer" : return (spawner.getWorldName().equals(player.getWorld().getName()) && BukkitAdapter.adapt(spawner.getLocation()).distance(player.getLocation()) <= (double) objs.get(key));
							// Level and mob-count bounds come from Utils helpers and need Integer
							// values; no button on this screen sets these keys.
							case "maxlevel >=" : return (Utils.getMobLevel(spawner) >= (int) objs.get(key));
							case "maxlevel <=" : return (Utils.getMobLevel(spawner) <= (int) objs.get(key));
							case "maxmobs <=" : return (Utils.getMaxMobs(spawner) <= (int) objs.get(key));
							case "maxmobs >=" : return (Utils.getMaxMobs(spawner) >= (int) objs.get(key));
						}
						return false;
					}).collect(Collectors.toList());
				}
				break;
			case MYTHICRANDOMSPAWNER:
				for(String key : objs.keySet()) {
					list = ((List<RandomSpawner>) list).stream().filter(spawner -> {
						switch(key) {
							case "internalname" : return Utils.getName(spawner).contains((CharSequence) objs.get(key));
							// Every world the spawner lists must be among the stored names, so a
							// spawner with no worlds passes.
							case "worlds" : return   ((List<String>)objs.get(key)).containsAll( 
									ArrayUtils.getList( 
											ArrayUtils.convertStreamToList(
													spawner.getWorlds()), AbstractWorld::getName));
							case "biomes" : return ((List<String>)objs.get(key)).containsAll(spawner.getBiomes());
							case "spawnreasons" : return ((List<String>)objs.get(key)).containsAll(spawner.getReasons());
						}
						return false;
					}).collect(Collectors.toList());
				}
				break;
		}
		// The title shows how many entries survived the filters; using this as the inventory
		// holder lets clicks reach click().
		this.title = "Filter List Size: "+list.size();
		this.inv = Bukkit.createInventory(this, 27, title);
		this.setItems();
		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		// Slot numbers drawn here must match the slot cases in click; slot 26 is always the return
		// button. Unset criteria show as "null" because objs.get returns null.
		switch(filterType) {
			case MYTHICITEM:
				createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f"+objs.get("internalname"), "");
				createItem(inv, 1, XMaterial.BEACON, "§6Amount >=: §f"+objs.get("amount >="), "");
				createItem(inv, 2, XMaterial.BEACON, "§6Amount <=: §f"+objs.get("amount <="), "");
				createItem(inv, 3, XMaterial.DIRT, "§6Material: §f"+objs.get("material"), "");
				createItem(inv, 26, XMaterial.BARRIER, "Return to MythicItemList", "");
				break;
			case MYTHICSKILL:
				createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f"+objs.get("internalname"), "");
				createItem(inv, 26, XMaterial.BARRIER, "Return to MythicSkillsList", "");
				break;
			case MYTHICSPAWNER:
				createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f"+objs.get("internalname"), "");
				createItem(inv, 1, XMaterial.NAME_TAG, "§6Group Contains: §f"+objs.get("group"), "");
				createItem(inv, 2, XMaterial.SHEEP_SPAWN_EGG, "§6Mob Name: §f"+objs.get("mobname"), "");
				createItem(inv, 3, XMaterial.COMPASS, "§6Near Player Range: §f"+objs.get("nearplayer"), "");
				createItem(inv, 4, XMaterial.COMPASS, "§6World Name: §f"+objs.get("worldname"), "");
				createItem(inv, 26, XMaterial.BARRIER, "Return to MythicSpawnersList", "");
				break;
			case MYTHICRANDOMSPAWNER:
				createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f"+objs.get("internalname"), "");
				createItem(inv, 26, XMaterial.BARRIER, "Return to MythicRandomSpawnersList", "");
				break;
			case MYTHICDROPTABLE:
				createItem(inv, 0, XMaterial.POTION, "§6InternalName Contains: §f"+objs.get("internalname"), "");
				createItem(inv, 26, XMaterial.BARRIER, "Return to MythicDroptablesList", "");
				break;
		}
	}

	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		switch(filterType) {
			case MYTHICITEM:
				switch(slot) {
					case 0:
						player.closeInventory();
						new ChatEditor(player, "Type a CharSequence to filter InternalName", internalname -> {
							this.objs.put("internalname", internalname);
							new FilterAPI(player, filterType, list, objs);
						});
						break;
					case 1:
						new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.BEACON, amount -> {
							objs.put("amount >=", amount);
							new FilterAPI(player, filterType, list, objs);
						});
						break;
					case 2:
						new InfiniteInventoryEditor<Integer>(Integer.class, player, "", XMaterial.BEACON, amount -> {
							objs.put("amount <=", amount);
							new FilterAPI(player, filterType, list, objs);
						});
						break;
					case 3:
						// Reuses the stored material list when there is one, so earlier selections
						// start out marked; the effectively final copy mat is required by the
						// lambdas below.
						List<String> nmat = new ArrayList<>();
						if(objs.containsKey("material")) {
							nmat = (List<String>) objs.get("material");
						}
						List<String> mat = nmat;
						// Builds each material's icon; materials already selected get a
						// hidden-enchantment glint to show they are chosen.
						new InventoryEditor<Material>(player, "", ArrayUtils.itemList(), Material::name, material -> {
							ItemStack item1 = new ItemStack(material, 1);
							if(mat.contains(material.name())) {
								item1.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
								ItemMeta meta1 = item1.getItemMeta();
								meta1.addItemFlags(ItemFlag.HIDE_ENCHANTS);
								item1.setItemMeta(meta1);
							}
							return item1;
						}, iet -> {
							switch(iet.getSlot()) {
								// Slot 49 is the emerald validate button added by the last lambda;
								// it stores the mutated list and reopens the filter screen.
								case 49:
									objs.put("material", mat);
									new FilterAPI(player, filterType, list, objs);
									break;
								default:
									// Any other click toggles the clicked entry: its display name
									// is removed from or added to mat, and its glint is switched
									// to match.
									ItemStack ite = iet.getItem();
									String name = ite.getItemMeta().getDisplayName();
									if(mat.contains(name)) {
										mat.remove(name);
										ite.removeEnchantment(Enchantment.DURABILITY);
									} else {
										ite.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
										ItemMeta meta = ite.getItemMeta();
										meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
										ite.setItemMeta(meta);
										mat.add(name);
									}
									break;
							}
						}, ie -> {
							ie.addinteractableSlot(49, XMaterial.EMERALD, "Validates Items Secleted", "");
						});
						break;
					case 26:
						// Returns with the narrowed list and its criteria so the item list shows
						// only the matches.
						new MythicMobsItemsListGUI(player, new Filter(list, objs));
						break;
				}
				break;
			case MYTHICSKILL:
				switch(slot) {
				case 0:
					player.closeInventory();
					new ChatEditor(player, "Type a CharSequence to filter InternalName", internalname -> {
						objs.put("internalname", internalname);
						new FilterAPI(player, filterType, list, objs);
					});
					break;
				case 26:
					new MythicMobsSkillsListGUI(player, new Filter(list, objs));
					break;
				}
				break;
			case MYTHICSPAWNER:
				switch(slot) {
				case 0:
					player.closeInventory();
					new ChatEditor(player, "Type a CharSequence to filter InternalName", internalname -> {
						objs.put("internalname", internalname);
						new FilterAPI(player, filterType, list, objs);
					});
					break;
				case 1:
					player.closeInventory();
					new ChatEditor(player, "Type a CharSequence to filter Group", group -> {
						objs.put("group", group);
						new FilterAPI(player, filterType, list, objs);
					});
					break;
				case 2:
					player.closeInventory();
					new ChatEditor(player, "Type a CharSequence to filter Mob", mob -> {
						objs.put("mobname", mob);
						new FilterAPI(player, filterType, list, objs);
					});
					break;
				case 3:
					new InfiniteInventoryEditor<Double>(Double.class, player, "", XMaterial.COMPASS, range -> {
						objs.put("nearplayer", range);
						new FilterAPI(player, filterType, list, objs);
					});
					break;
				case 4:
					player.closeInventory();
					new ChatEditor(player, "Type a CharSequence to filter World", world -> {
						objs.put("worldname", world);
						new FilterAPI(player, filterType, list, objs);
					});
					break;
				case 26:
					// Opens the spawner list at page 1.
					new MythicMobsSpawnersListGUI(player, 1, new Filter(list, objs));
					break;
				}
				break;
			case MYTHICRANDOMSPAWNER:
				switch(slot) {
				case 0:
					player.closeInventory();
					new ChatEditor(player, "Type a CharSequence to filter InternalName", internalname -> {
						objs.put("internalname", internalname);
						new FilterAPI(player, filterType, list, objs);
					});
					break;
				case 26: 
					new MythicMobsRandomSpawnersListGUI(player, new Filter(list, objs));
					break;
				}
				break;
			case MYTHICDROPTABLE:
				switch(slot) {
				case 0:
					player.closeInventory();
					new ChatEditor(player, "Type a CharSequence to filter InternalName", internalname -> {
						objs.put("internalname", internalname);
						new FilterAPI(player, filterType, list, objs);
					});
					break;
				case 26:
					// The first element decides which of the two checks runs; an empty list goes
					// through the first one.
					if(list.isEmpty() || list.get(0) instanceof MythicDropTable) 
						new MythicMobsDropTablesListGUI(player, new Filter(list, objs));
					if(!list.isEmpty() && list.get(0) instanceof DropTable)
						new MythicMobsDropTablesListGUI(player, new Filter(list, objs));
				}
				break;
		}
	}

	/**
	 * Selects which MythicMobs object type a FilterAPI screen filters.
	 */
	public static enum FilterType {
		MYTHICDROPTABLE, MYTHICITEM, MYTHICSKILL, MYTHICSPAWNER, MYTHICRANDOMSPAWNER;
	}
}
