/*
 * Lets a player pick the mob for a freshly created random spawner file from a paged chest menu of
 * the loaded mobs. A class probe chooses between the newer MythicBukkit API and the legacy one for
 * the mob list, the icons and the save call. While the choice is pending, the menu listens for
 * events and fires an EditorRegisterEvent so that an older pending editor for the same player
 * unregisters. Closing the menu deletes the file. A click on a mob unregisters the menu and saves
 * that mob's name as the spawner's Type.
 */
package fr.selrirel.mythicmobsgui.guis.randomspawner;

import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.EditorRegisterEvent;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMatMM;
import fr.selrirel.mythicmobsgui.utils.XMatMM5;

import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.io.File;
import java.util.List;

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
 * Asks for the mob of a new random spawner. The loaded mobs are shown 45 per page, named after
 * their internal name; the picked one is saved as the new random spawner's Type.
 */
public class MythicMobsNewRandomSpawner extends GUI implements Listener {
	private int page;
	private String name;
	private File file;
	private Player p;
	private boolean exist;
	/**
	 * Holds the loaded mobs sorted by internal name, typed by whichever API is running; each entry
	 * is cast back where it is read.
	 */
	private List<?> mobs;
	
	public MythicMobsNewRandomSpawner(Player p,String name,File file,boolean exist) {
		super(p,54,"Select Mob");
		this.p=p;
		this.name=name;
		this.file=file;
		this.exist=exist;
		// When the MythicBukkit class is missing, Class.forName throws and the catch reads the
		// legacy mob list instead.
		try {
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			this.mobs=ArrayUtils.sortList(Utils5.getMM5List(), io.lumine.mythic.api.mobs.MythicMob::getInternalName);
		}catch(Exception e) {
			this.mobs=ArrayUtils.sortList(Utils.getMMList(), MythicMob::getInternalName);
		}
		// With exist true nothing is registered, so closing the menu leaves the file in place.
		if(!exist) {
			Bukkit.getPluginManager().registerEvents(this,Main.getInstance());
			// This instance receives its own event as well; the equals check in onEditorRegister
			// keeps it registered.
			Bukkit.getPluginManager().callEvent(new EditorRegisterEvent(p,this));
		}
		this.page=1;
		setItems();
		p.openInventory(inv);
	}
	
	public MythicMobsNewRandomSpawner(Player p, String name, File file) {
		this(p,name,file,false);
	}
	
	@EventHandler
	public void onEditorRegister(EditorRegisterEvent e) {
		Player p1=e.getPlayer();
		if(!p.equals(p1)) {
			return;
		}
		// Only a different editor opened for the same player makes this one drop its handlers.
		if(!this.equals(e.getObj())) {
			HandlerList.unregisterAll(this);
		}
	}
	
	// Closing the menu without picking a mob discards the new random spawner file
	@EventHandler
	public void onInventoryClick(InventoryCloseEvent e) {
		if(!p.equals(e.getPlayer()) || !inv.equals(e.getInventory())) {
			return;
		}
		HandlerList.unregisterAll(this);
		file.delete();
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Page n shows mobs (n-1)*45 to (n-1)*45+44, with the spawn egg of their entity type.
		for (int i = (page-1)*45, b=0; i < mobs.size() && b < 45; i++, b++) {
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				io.lumine.mythic.api.mobs.MythicMob mob = (io.lumine.mythic.api.mobs.MythicMob) mobs.get(i);
				// The icon helper takes the mob itself and not an entity type, as the mob type
				// menu passes.
				createItem(inv, b, XMatMM5.mmItem(mob), mob.getInternalName());
			}catch(Exception e) {
				MythicMob mob = (MythicMob) mobs.get(i);
				createItem(inv, b, XMatMM.mmItem(mob), mob.getInternalName());
			}
		}
		for (int i = 45; i < 54; i++) {
			createItem(inv,i, blank);
		}
		itemPage(inv, page, mobs);
	}

	@Override
	public void click(Player p, int slot, ItemStack e, ClickType c) {
		switch(slot) {
		case 45:
			if(page!=1) {
				page--;
				setItems();
			}
			break;
		case 53:
			// Advances only while mobs remain past this page: with 50 mobs, page 1 moves on
			// because 50 > 45, while page 2 stays because 50 > 90 is false.
			if(mobs.size() > page*45) {
				page++;
				setItems();
			}
			break;
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
			break;
		default:
			// Unregistered before saving, so a later close of this inventory no longer deletes the
			// file.
			if(!exist) {
				HandlerList.unregisterAll(this);
			}
			// The item's display name is the mob's internal name.
			String type = e.getItemMeta().getDisplayName();
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				Utils5.saveandCreateRS(p, file, name, type);
			}catch(Exception ex) {
				// Reflection is used because these constructor signatures differ between API
				// versions; each config package is tried in turn.
				MythicConfig config=null;
				try {
					config=MythicConfig.class.getConstructor(String.class, File.class, FileConfiguration.class).newInstance(name,file,YamlConfiguration.loadConfiguration(file));
				}catch(Exception ex1) {
					try {
						Class<?> clazz=Class.forName("io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration");
						config=new MythicConfig(name, file, (io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration) clazz.getDeclaredMethod("loadConfiguration", File.class).invoke(clazz.newInstance(), file));
					}catch(Exception ex2) {
						try {
							Class<?> clazz=Class.forName("io.lumine.utils.config.file.YamlConfiguration");
							config=MythicConfig.class.getConstructor(String.class, File.class, io.lumine.utils.config.file.FileConfiguration.class).newInstance(name, file, clazz.getDeclaredMethod("loadConfiguration", File.class).invoke(clazz.newInstance(), file));
						}catch(Exception e1) {
							e1.printStackTrace();
						}
					}
				}
				// No MythicMob object is built here; Utils.saveRS receives the spawner name, page
				// 1, the loaded config, no filter and the Type key with the picked mob name.
				Utils.saveRS(p, name, 1, config, null, "Type", type);
			}
			break;
		}
	}
}
