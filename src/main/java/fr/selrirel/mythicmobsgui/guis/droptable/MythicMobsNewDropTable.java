/*
 * Shows a 54-slot menu where a player picks the TotalItems value for a drop table file. The top 45
 * slots hold dirt items labelled with numbers for the current page, and the bottom row pages
 * through them. For a new table, the menu registers itself as a listener and fires
 * EditorRegisterEvent so that other editor instances for the same player drop their listeners.
 * Clicking a number saves the table through whichever MythicMobs API is loaded. Closing the menu
 * instead unregisters it and deletes the file.
 */
package fr.selrirel.mythicmobsgui.guis.droptable;

import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.utils.EditorRegisterEvent;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.io.MythicConfig;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The listener registration ties the close handler to this instance, so it must be removed on
 * every exit path that should keep the file.
 */
public class MythicMobsNewDropTable extends GUI implements Listener {
	/**
	 * One-based page number, with no upper limit; it only decides which numbers are shown.
	 */
	private int page;
	private String name;
	private File file;
	private Player p;
	/**
	 * When true, the constructor never registers this listener, so closing the menu leaves the
	 * file on disk.
	 */
	private boolean exist;
	
	public MythicMobsNewDropTable(Player p,String name,File file,boolean exist) {
		super(p,54,"Select TotalItems");
		this.p=p;
		this.name=name;
		this.file=file;
		this.exist=exist;
		// Registration must happen before the event is fired, so this instance also receives it
		// and ignores it because the event carries itself.
		if(!exist) {
			Bukkit.getPluginManager().registerEvents(this,Main.getInstance());
			Bukkit.getPluginManager().callEvent(new EditorRegisterEvent(p,this));
		}
		this.page=1;
		setItems();
		p.openInventory(inv);
	}
	
	public MythicMobsNewDropTable(Player p, String name, File file) {
		this(p,name,file,false);
	}
	
	@EventHandler
	public void onEditorRegister(EditorRegisterEvent e) {
		Player p1=e.getPlayer();
		// Events for other players are ignored so that their editors do not close this one.
		if(!p.equals(p1)) {
			return;
		}
		// A newer editor for the same player replaces this one, so this one stops listening and
		// will no longer delete the file on close.
		if(!this.equals(e.getObj())) {
			HandlerList.unregisterAll(this);
		}
	}
	
	// Closing the menu without picking a value discards the new drop table file
	@EventHandler
	public void onInventoryClick(InventoryCloseEvent e) {
		// Other players' closes and other inventories must not trigger the delete.
		if(!p.equals(e.getPlayer()) || !inv.equals(e.getInventory())) {
			return;
		}
		HandlerList.unregisterAll(this);
		file.delete();
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Labels run from (page-1)*45 to (page-1)*45+44, so page 3 shows 90 to 134; the display
		// name is parsed back into the chosen value on click.
		for (int i = (page-1)*45, b=0; i < (page-1)*45+45; i++) {
			addItem(inv,XMaterial.DIRT.parseItem(), ""+i);
			if(++b==45) {
				break;
			}
		}
		for (int i = 45; i < 54; i++) {
			createItem(inv,i, blank);
		}
		itemPage(inv, page);
	}

	@Override
	public void click(Player p, int slot, ItemStack e, ClickType c) {
		switch(slot) {
		case 45:
			// On page 1 the previous button does nothing and the menu is not redrawn.
			if(page==1) {
				return;
			}
			switch(c) {
			// A shift-left click moves back 10 pages only when more than 10 pages remain;
			// otherwise the page is unchanged, so page 7 stays 7.
			case SHIFT_LEFT:
				if(page>10)
					page=page-10;
				break;
			case SHIFT_RIGHT:
				// A shift-right click jumps back 100 pages only above page 100.
				if(page>100)
					page=page-100;
				break;
			default:
				page--;
				break;
				
			}
			setItems();
			break;
		// Next adds 1, 10 or 100 pages depending on the click type.
		case 53:
			switch(c) {
			case SHIFT_LEFT:
				page=page+10;
				break;
			case SHIFT_RIGHT:
				page=page+100;
				break;
			default:
				page++;
				break;
				
			}
			setItems();
			break;
		// The remaining bottom-row slots are decoration and ignore clicks.
		case 46:
			break;
		case 47:
			break;
		case 48:
			break;
		case 49:
			break;
		case 50:
			break;
		case 51:
			break;
		case 52:
			break;
		default:
			// Unregistering first means the close handler can no longer delete the file once a
			// value has been picked.
			if(!exist) {
				HandlerList.unregisterAll(this);
			}
			// Try each supported MythicMobs API version in turn
			try {
				// This lookup throws when the newer API is absent, which moves control to the
				// older-API fallbacks below.
				Class.forName("io.lumine.mythic.core.drops.DropTable");
				Utils5.saveandCreateDT(p, file, null, name, Integer.parseInt(e.getItemMeta().getDisplayName()));
			}catch(Exception ex) {
				try {
					FileConfiguration config=YamlConfiguration.loadConfiguration(file);
					// Reflection picks the MythicConfig constructor that takes a Bukkit
					// FileConfiguration, for versions that have it.
					MythicConfig myconfig=MythicConfig.class.getConstructor(String.class, File.class, FileConfiguration.class).newInstance(name,file,config);
					Utils.saveMDT(p, MythicDropTable.class.getConstructor(String.class, String.class, MythicConfig.class).newInstance(file.getName(),name,myconfig), 1, file, null, "TotalItems", Integer.parseInt(e.getItemMeta().getDisplayName()));
				}catch(Exception ex1) {
					try {
						// This is the older bundled YAML loader, called reflectively on a new
						// instance.
						Class<?> clazz=Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
						io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration config=(io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) clazz.getDeclaredMethod("loadConfiguration", File.class).invoke(clazz.newInstance(), file);
						MythicConfig myconfig=new MythicConfig(name, file, config);
						Utils.saveDT(p, new DropTable(file.getName(),name,myconfig), 1, file, null, "TotalItems", Integer.parseInt(e.getItemMeta().getDisplayName()));
					}catch(Exception ex2) {
						try {
							// Last fallback: the config classes under io.lumine.utils.
							Class<?> clazz=Class.forName("io.lumine.utils.config.file.YamlConfiguration");
							io.lumine.utils.config.file.FileConfiguration config=(io.lumine.utils.config.file.FileConfiguration) clazz.getDeclaredMethod("loadConfiguration", File.class).invoke(clazz.newInstance(), file);
							MythicConfig myconfig=MythicConfig.class.getConstructor(String.class, File.class, io.lumine.utils.config.file.FileConfiguration.class).newInstance(name, file, config);
							Utils.saveDT(p, new DropTable(file.getName(),name,myconfig), 1, file, null, "TotalItems", Integer.parseInt(e.getItemMeta().getDisplayName()));
						}catch(Exception e1) {
							// When every attempt fails, the trace is printed and nothing is saved.
							e1.printStackTrace();
						}
					}
				}
			}
			break;
		}
	}
}
