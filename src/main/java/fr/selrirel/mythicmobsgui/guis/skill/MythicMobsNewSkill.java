package fr.selrirel.mythicmobsgui.guis.skill;

import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.utils.EditorRegisterEvent;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.skills.Skill;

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
 * Asks for the Cooldown of a new skill. Each numbered item's display name is the value saved, 45
 * per page, so page n shows (n-1)*45 to (n-1)*45+44; page 2 shows 45 to 89.
 */
public class MythicMobsNewSkill extends GUI implements Listener {
	private int page;
	private String name;
	private File file;
	private Player p;
	private boolean exist;
	
	public MythicMobsNewSkill(Player p,String name,File file,boolean exist) {
		super(p,54,"Select Cooldown");
		this.p=p;
		this.name=name;
		this.file=file;
		this.exist=exist;
		// Only a freshly created file is tied to this screen. The event tells other open editors
		// of the same player to stop listening.
		if(!exist) {
			Bukkit.getPluginManager().registerEvents(this,Main.getInstance());
			Bukkit.getPluginManager().callEvent(new EditorRegisterEvent(p,this));
		}
		this.page=1;
		setItems();
		p.openInventory(inv);
	}
	
	public MythicMobsNewSkill(Player p, String name, File file) {
		this(p,name,file,false);
	}
	
	@EventHandler
	public void onEditorRegister(EditorRegisterEvent e) {
		Player p1=e.getPlayer();
		if(!p.equals(p1)) {
			return;
		}
		if(!this.equals(e.getObj())) {
			HandlerList.unregisterAll(this);
		}
	}
	
	// Closing the menu without picking a value discards the new skill file
	@EventHandler
	public void onInventoryClick(InventoryCloseEvent e) {
		if(!p.equals(e.getPlayer()) || !inv.equals(e.getInventory())) {
			return;
		}
		// Unregister first so the file is deleted at most once for this screen.
		HandlerList.unregisterAll(this);
		file.delete();
	}

	@Override
	protected void setItems() {
		inv.clear();
		for (int i = (page-1)*45; i < page*45; i++) {
			addItem(inv,XMaterial.CLOCK.parseItem(), ""+i);
		}
		for (int i = 45; i < 54; i++) {
			createItem(inv,i, blank);
		}
		itemPage(inv, page);
	}

	@Override
	public void click(Player p, int slot, ItemStack e, ClickType c) {
		switch(slot) {
		// Slot 45 goes back and slot 53 forward: shift-left by 10, shift-right by 100, any other
		// click by 1. Back only moves when the page is above 1; shift moves back only when more
		// than 10 or 100 pages lie behind.
		case 45:
			if(page==1) {
				return;
			}
			switch(c) {
			case SHIFT_LEFT:
				if(page>10)
					page=page-10;
				break;
			case SHIFT_RIGHT:
				if(page>100)
					page=page-100;
				break;
			default:
				page--;
				break;
				
			}
			setItems();
			break;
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
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
			break;
		default:
			// Stop listening before saving, so closing this inventory afterwards no longer deletes
			// the file.
			if(!exist) {
				HandlerList.unregisterAll(this);
			}
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				Utils5.saveandCreateMS(p, file, name, Integer.parseInt(e.getItemMeta().getDisplayName()));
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
				// The legacy save helper looks the skill up in the loaded skill files, where a new
				// skill is not yet found, so the value is saved here and the editor opened on the
				// new skill while MythicMobs reloads.
				config.set("Cooldown", Integer.parseInt(e.getItemMeta().getDisplayName()));
				config.save();
				Utils.reloadMM(p);
				new MythicMobsSkillsGUI(p, new Skill(file.getName(), name, config), 1, null);
			}
			break;
		}
	}
}
