/*
 * Shows a spawner tool's settings in an 18-slot menu and edits them in the tool's lore, where lore
 * line i holds the setting shown in slot i. The constructor turns lore lines into menu items and
 * opens the menu. A click sends each slot to a boolean toggle, a chat prompt, a mob picker or a
 * ToolSettingsGUI. Every edit writes the changed lore back to the shared item and opens a new
 * ToolSpawnerGUI, so the menu shows the new value.
 */
package fr.selrirel.mythicmobsgui.guis.spawner;

import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsMM;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsMM5;
import fr.selrirel.mythicmobsgui.utils.GUI;
import com.cryptomorin.xseries.XMaterial;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ToolSpawnerGUI extends GUI {
	/**
	 * The tool being edited; handlers change its lore in place and pass this same stack to every
	 * menu they open.
	 */
	private ItemStack item;
	
	public ToolSpawnerGUI(Player p, ItemStack item) {
		super(p, 18, item.getItemMeta().getDisplayName());
		this.item = item;
		// Runs after the field is set, because setItems reads the lore through item.
		setItems();
		p.openInventory(this.inv);
	}

	/**
	 * Reads lore line i from the current item meta, so it sees edits made after the menu opened;
	 * an index past the lore size throws, so setItems needs a tool with at least 15 lore lines.
	 */
	private String lore(int i) {
		return item.getItemMeta().getLore().get(i);
	}
	
	@Override
	protected void setItems() {
		inv.clear();
		createItem(inv, 0, XMaterial.SHEEP_SPAWN_EGG, lore(0), "§a>>Click to edit Mob<<");
		createItem(inv, 1, XMaterial.EXPERIENCE_BOTTLE, lore(1), "§a>>Click to edit MobLevel<<");
		createItem(inv, 2, XMaterial.SHEEP_SPAWN_EGG, lore(2), "§a>>Click to edit MaxMob<<");
		createItem(inv, 3, XMaterial.SHEEP_SPAWN_EGG, lore(3), "§a>>Click to edit MobsPerSpawn<<");
		
		createItem(inv, 4, XMaterial.SPAWNER, lore(4), "§a>>Click to edit SpawnRadius<<");
		createItem(inv, 5, XMaterial.SPAWNER, lore(5), "§a>>Click to edit SpawnRadiusY<<");
		createItem(inv, 6, XMaterial.NAME_TAG, lore(6), "§a>>Click to edit the Group Spawner<<");
		createItem(inv, 7, XMaterial.SPLASH_POTION, lore(7), "§a>>Click to toggle HealOnLeash at the Spawner<<");
		
		createItem(inv, 8, XMaterial.SHIELD, lore(8), "§a>>Click to toggle LeashResetsThreat at the Spawner<<");
		createItem(inv, 9, XMaterial.LEAD, lore(9), "§a>>Click to edit LeashRange<<");
		createItem(inv, 10, XMaterial.BLAZE_POWDER, lore(10), "§a>>Click to toggle the flames at the Spawner<<");
		createItem(inv, 11, XMaterial.CLOCK, lore(11), "§a>>Click to edit CoolDown<<");
		
		createItem(inv, 12, XMaterial.COMPASS, lore(12), "§a>>Click to edit ActivationRange<<");
		createItem(inv, 13, XMaterial.BLAZE_POWDER, lore(13), "§a>>Click to edit Warmup<<");
		createItem(inv, 14, XMaterial.STONE_PICKAXE, lore(14), "§a>>Click to toggle Breakable at the Spawner<<");
		// A 16th lore line holds the spawner name; any other lore size shows a placeholder, e.g. a
		// 15-line tool shows SpawnerName null until slot 15 appends a name.
		if(item.getItemMeta().getLore().size() == 16) {
			createItem(inv, 15, XMaterial.NAME_TAG, lore(15), "§a>>Click to edit Spawner Name<<");
		} else {
			createItem(inv, 15, XMaterial.NAME_TAG, "§6SpawnerName: §anull", "§a>>Click to edit Spawner Name<<");
		}
		
	}
	
	/**
	 * Stores the opposite of b under the given prefix at lore index i: for '§6Breakable: §atrue'
	 * the caller parses true, so the line becomes '§6Breakable: §afalse'. parseBoolean gives false
	 * for any text other than true, so an unreadable value becomes true.
	 */
	private void booleanItem(Player p, int i, boolean b, String string) {
		ItemMeta itemMeta = item.getItemMeta();
		List<String> lore = itemMeta.getLore();
		lore.set(i, string + !b);
		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);
		p.updateInventory();
	}
	
	@Override
	public void click(Player p, int slot, ItemStack current, ClickType clickType) {
		switch (slot) {
			case 0: {
				try {
					// If the class is absent, Class.forName throws and the catch branch uses the
					// other filter utility instead.
					Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
					FilterUtilsMM5.mmfilter(p, "Select MythicMob for The Spawner", (mob) -> {
						ItemMeta itemMeta = item.getItemMeta();
						List<String> lore = itemMeta.getLore();
						lore.set(0, "§6Mobs: §a" + mob.getInternalName());
						itemMeta.setLore(lore);
						item.setItemMeta(itemMeta);
						p.updateInventory();
						new ToolSpawnerGUI(p, item);
					}, () -> new ToolSpawnerGUI(p, item));
				} catch (Exception ex) {
					FilterUtilsMM.mmfilter(p, "Select MythicMob for The Spawner", (mob) -> {
						ItemMeta itemMeta = item.getItemMeta();
						List<String> lore = itemMeta.getLore();
						lore.set(0, "§6Mobs: §a" + mob.getInternalName());
						itemMeta.setLore(lore);
						item.setItemMeta(itemMeta);
						p.updateInventory();
						new ToolSpawnerGUI(p, item);
					}, () -> new ToolSpawnerGUI(p, item));
				}
				break;
			}
			case 1: {
				// ToolSettingsGUI receives the slot number, which is also the index of this
				// setting's lore line.
				new ToolSettingsGUI(p, slot, "MobsLevel", item, XMaterial.EXPERIENCE_BOTTLE);
				break;
			}
			case 2: {
				new ToolSettingsGUI(p, slot, "MaxMobs", item, XMaterial.SHEEP_SPAWN_EGG);
				break;
			}
			case 3: {
				new ToolSettingsGUI(p, slot, "MobPerSpawn", item, XMaterial.SHEEP_SPAWN_EGG);
				break;
			}
			case 4: {
				new ToolSettingsGUI(p, slot, "SpawnRadius", item, XMaterial.SPAWNER);
				break;
			}
			case 5: {
				new ToolSettingsGUI(p, slot, "SpawnRadiusY", item, XMaterial.SPAWNER);
				break;
			}
			case 6: {
				p.closeInventory();
				new ChatEditor(p, "Type a group name", (string) -> {
					ItemMeta itemMeta = item.getItemMeta();
					List<String> lore = itemMeta.getLore();
					lore.set(6, "§6SpawnerGroup: §a" + string);
					itemMeta.setLore(lore);
					item.setItemMeta(itemMeta);
					p.updateInventory();
					new ToolSpawnerGUI(p, item);
				});
				break;
			}
			case 7: {
				// Stripping the fixed prefix leaves the current value, and booleanItem stores its
				// negation before the menu reopens.
				booleanItem(p, slot, Boolean.parseBoolean(lore(slot).replace("§6HealOnLeash: §a", "")),
						"§6HealOnLeash: §a");
				new ToolSpawnerGUI(p, item);
				break;
			}
			case 8: {
				booleanItem(p, slot, Boolean.parseBoolean(lore(slot).replace("§6LeashResetsThreat: §a", "")),
						"§6LeashResetsThreat: §a");
				new ToolSpawnerGUI(p, item);
				break;
			}
			case 9: {
				new ToolSettingsGUI(p, slot, "LeashRange", item, XMaterial.LEAD);
				break;
			}
			case 10: {
				booleanItem(p, slot, Boolean.parseBoolean(lore(slot).replace("§6ShowFlames: §a", "")),
						"§6ShowFlames: §a");
				new ToolSpawnerGUI(p, item);
				break;
			}
			case 11: {
				new ToolSettingsGUI(p, slot, "Cooldown", item, XMaterial.CLOCK);
				break;
			}
			case 12: {
				new ToolSettingsGUI(p, slot, "ActivationRange", item, XMaterial.COMPASS);
				break;
			}
			case 13: {
				new ToolSettingsGUI(p, slot, "Warmup", item, XMaterial.BLAZE_POWDER);
				break;
			}
			case 14: {
				booleanItem(p, slot, Boolean.parseBoolean(lore(slot).replace("§6Breakable: §a", "")),
						"§6Breakable: §a");
				new ToolSpawnerGUI(p, item);
				break;
			}
			case 15: {
				p.closeInventory();
				new ChatEditor(p, "Type a Spawner name", (string) -> {
					// This edits this.item, the tool the menu was opened for. With exactly 15 lore
					// lines the name is appended as index 15; otherwise index 15 is overwritten.
					if(item.getItemMeta().getLore().size() == 15) {
						ItemStack item2 = item;
						ItemMeta itemMeta = item2.getItemMeta();
						List<String> lore = itemMeta.getLore();
						lore.add("§6SpawnerName: §a" + string);
						itemMeta.setLore(lore);
						item2.setItemMeta(itemMeta);
						p.updateInventory();
						new ToolSpawnerGUI(p, item2);
					} else {
						ItemStack item2 = item;
						ItemMeta itemMeta = item2.getItemMeta();
						List<String> lore = itemMeta.getLore();
						lore.set(15, "§6SpawnerName: §a" + string);
						itemMeta.setLore(lore);
						item2.setItemMeta(itemMeta);
						p.updateInventory();
						new ToolSpawnerGUI(p, item2);
					}
				});
				break;
			}
		}
	}

}
