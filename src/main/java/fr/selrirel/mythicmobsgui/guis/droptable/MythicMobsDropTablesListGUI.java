/*
 * Lists every drop table, or only those kept by a filter, 45 per inventory page with controls in
 * the bottom row. Clicking an entry finds its file by name and opens the drop table editor. The
 * constructor chooses the MythicMobs API by checking for class presence, loads and sorts the
 * tables, then draws and opens the inventory. Further controls create a drop table through two
 * chat prompts, open the filter screen, or go back to the selector.
 */
package fr.selrirel.mythicmobsgui.guis.droptable;

import fr.selrirel.mythicmobsgui.guis.DefaultSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI5;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.NaturalOrderComparator;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.drops.DropTable;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class MythicMobsDropTablesListGUI extends GUI {
	
	private int page;
	/**
	 * drops is untyped because it may hold drop tables from either API. droptableFiles is kept so
	 * a clicked table can be matched to its file by name.
	 */
	private List<?> drops;
	private List<File> droptableFiles;
	private Filter<?> f;
	
	public MythicMobsDropTablesListGUI(Player player, int page, Filter<?> f) {
		super(player, 54, "DropTables List");
		this.page = page;
		this.f = f;
		
		// With no filter the full list is loaded. When the MythicBukkit drop table class exists,
		// the Utils5 list sorted by internal name is used; otherwise the legacy drop manager is
		// used.
		if(f == null) {
			try {
				Class.forName("io.lumine.mythic.core.drops.DropTable");
				try {
					droptableFiles = Utils5.getDroptableFilesList();
					drops = ArrayUtils.sortList(Utils5.getDT5List(), io.lumine.mythic.core.drops.DropTable::getInternalName);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
				droptableFiles = Utils.getDroptableFilesList();
				drops = new ArrayList<>(MythicMobs.inst().getDropManager().getDropTables());
				// The legacy list is sorted in natural order, using the getter that matches the
				// type of the first element; an empty list is left as is.
				if(!drops.isEmpty() && drops.get(0) instanceof MythicDropTable) {
					drops.sort(new NaturalOrderComparator<>(Utils::getInternalName));
				}else if(!drops.isEmpty() && drops.get(0) instanceof io.lumine.xikage.mythicmobs.drops.DropTable) {
					drops.sort(new NaturalOrderComparator<>(io.lumine.xikage.mythicmobs.drops.DropTable::getInternalName));
				}
			}
		}else {
			try {
				Class.forName("io.lumine.mythic.core.drops.DropTable");
				droptableFiles = Utils5.getDroptableFilesList();
				// With a filter, its stored result list is shown unsorted; only the file list
				// depends on the API.
				drops = f.getTs();
			} catch (Exception e) {
				droptableFiles = Utils.getDroptableFilesList();
				drops = f.getTs();
			}
		}
		
		setItems();
		player.openInventory(inv);
	}
	
	public MythicMobsDropTablesListGUI(Player player, Filter<?> f) {
		this(player, 1, f);
	}
	
	public MythicMobsDropTablesListGUI(Player player, int page) {
		this(player, page, null);
	}
	
	public MythicMobsDropTablesListGUI(Player player) {
		this(player, 1, null);
	}

	protected void setItems() {
		inv.clear();

		// Each entry is cast by its API: the MythicBukkit class check is repeated per entry, and
		// legacy entries are split by instanceof into MythicDropTable or plain DropTable.
		if(drops.size() > (page-1)*45) {
			int i = 0;
			for(int index = (page - 1)*45; index < drops.size(); index++) {
				try {
					Class.forName("io.lumine.mythic.core.drops.DropTable");
					try {
						DropTable dt = (DropTable) drops.get(index);
						addItem(inv, XMaterial.CHEST.parseItem(), dt.getInternalName(), Utils5.droptableItemOnListGUI(dt));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}catch(Exception e) {
					if(drops.get(index) instanceof MythicDropTable) {
						MythicDropTable mdt = (MythicDropTable) drops.get(index);
						addItem(inv, XMaterial.CHEST.parseItem(), Utils.getInternalName(mdt), Utils.droptableItemOnListGUI(mdt));
					}else {
						io.lumine.xikage.mythicmobs.drops.DropTable dt = (io.lumine.xikage.mythicmobs.drops.DropTable) drops.get(index);
						addItem(inv, XMaterial.CHEST.parseItem(), dt.getInternalName(), Utils.droptableItemOnListGUI(dt));						
					}
				}
				i++;
				if(i == 45) break;
			}
		}

		for (int i = 45; i < 6*9; i++) {
			createItem(inv, i, blank);
		}
		// Fixed controls: 47 creates, 49 filters and 51 goes back, while 45 and 53 are handled as
		// page buttons in click.
		createItem(inv, 49, XMaterial.COMPASS, "Filter", "Click To Filter");
		createItem(inv, 47, XMaterial.EMERALD, "§2Create a new DropTable", "§a>>Click To create a new DropTable<<");
		itemPage(inv, page, drops, "§6Number of DropTables can be selected: §a" + drops.size());
		createItem(inv, 51, XMaterial.BARRIER, "Back");
	}

	public void click(Player player, int i, ItemStack item, ClickType view) {
		switch (i) {
		case 45:
			if(page != 1) {
				page--;
				setItems();
			}
			break;
		case 46:
			break;
		case 47:
			player.closeInventory();
			// The inventory is closed so the player can type: first a file name, then the table
			// name, and both answers go to createDropTable.
			new ChatEditor(player, "Type a file name", (e) -> {
				new ChatEditor(player, "Type a name", (param) -> {
					try {
						Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
						Utils5.createDropTable(player, e, param);
					}catch(Exception ex) {
						Utils.createDropTable(player, e, param);
					}
				});
			});
			break;
		case 48:
			break;
		case 49:
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				// A middle click clears the filter by reopening the full list. Any other click
				// opens the filter screen seeded with the current list, or with the current
				// filter's items and settings.
				switch(view) {
				case MIDDLE:
					new MythicMobsDropTablesListGUI(player);
					break;
				default:
					if(f == null) {
						new FilterAPI5(player, FilterAPI5.FilterType.MYTHICDROPTABLE, drops);						
					}else {
						new FilterAPI5(player, FilterAPI5.FilterType.MYTHICDROPTABLE, f.getTs(), f.getObjs());
					}
					break;
				}
			}catch(Exception e) {
				switch(view) {
				case MIDDLE:
					new MythicMobsDropTablesListGUI(player);
					break;
				default:
					if(f == null) {
						new FilterAPI(player, FilterAPI.FilterType.MYTHICDROPTABLE, drops);						
					}else {
						new FilterAPI(player, FilterAPI.FilterType.MYTHICDROPTABLE, f.getTs(), f.getObjs());
					}
					break;
				}
			}
			break;
		case 50:
			break;
		case 51:
			new DefaultSelectorGUI(player);
			break;
		case 52:
			break;
		case 53:
			if(drops.size() > page*45) {
				page++;
				setItems();
			}
			break;
		default:
			try {
				Class.forName("io.lumine.mythic.core.drops.DropTable");
				// The entry index combines page and slot, e.g. page 2, slot 3 gives index 48. If
				// no file name matches, nothing opens.
				DropTable dt = (DropTable)drops.get((page - 1)*45 + i);
				for(File file : droptableFiles) {
					if(file.getName().equals(dt.getFileName())) {
						new MythicMobsDropTablesGUI(player, dt, page, file, f);
						break;
					}
				}
			}catch(Exception e) {
				if(drops.get((page - 1)*45 + i) instanceof MythicDropTable) {
					MythicDropTable mdt = (MythicDropTable)drops.get((page - 1)*45 + i);
					try {
						// The legacy MythicDropTable's file name is read from its private "file"
						// field.
						Field field = mdt.getClass().getDeclaredField("file");
						field.setAccessible(true);
						for(File file : droptableFiles) {
							// This matches only if the field's value is a String equal to the
							// file's name.
							if(file.getName().equals(field.get(mdt))) {
								new MythicMobsDropTablesGUI(player, mdt, page, file, f);
								break;
							}
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}else {
					io.lumine.xikage.mythicmobs.drops.DropTable dt = (io.lumine.xikage.mythicmobs.drops.DropTable)drops.get((page - 1)*45 + i);
					for(File file : droptableFiles) {
						if(file.getName().equals(dt.getFileName())) {
							new MythicMobsDropTablesGUI(player, dt, page, file, f);
							break;
						}
					}
				}
			}
			break;
		}
	}
}
