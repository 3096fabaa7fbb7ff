/*
 * Shows a nine-slot menu for adding a trigger to a skill's or mob's Skills list. Slot 0 hands off
 * to TriggerGUI. Slot 1 opens a pattern filter, and the pattern the player picks is attached to
 * arg and saved. Slot 8 returns to SkillsGUI. Each constructor stores its target and the matching
 * config, fills the slots, then opens the inventory; page, arg and f are passed unchanged to
 * whichever screen comes next.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsPattern;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;
import fr.selrirel.mythicmobsgui.utils.patterns.TriggerPattern;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.Skill;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Menu with three slots: MythicMobs triggers, pattern triggers, or back. Each constructor sets
 * exactly one of skill, coreSkill, mob or coreMob, so every branch below fires for at most
 * one of them.
 */
public class TriggerSelectorGUI extends GUI {

	private int page;
	private Skill skill;
	private io.lumine.mythic.api.skills.Skill coreSkill;
	private MythicMob mob;
	private io.lumine.mythic.api.mobs.MythicMob coreMob;
	/**
	 * list() reads coreConfig when the MythicMobs 5 class is found and config otherwise, so the
	 * constructor must fill the field that matches the installed version.
	 */
	private MythicConfig config;
	private MythicConfigImpl coreConfig;
	private Filter<?> f;
	private String arg;
	
	public TriggerSelectorGUI(Player p, Skill s, int page, String arg, Filter<?> f) {
		// Nine slots with an empty title.
		super(p, 9, "");
		this.skill = s;
		this.page = page;
		this.arg = arg;
		this.f = f;
		config =Utils.getSkillMythicConfig(skill);
		// Items are placed before openInventory so the menu is already filled when the player sees
		// it.
		setItems();
		p.openInventory(inv);
	}
	
	public TriggerSelectorGUI(Player p, MythicMob mob, int page, String arg, Filter<?> f) {
		super(p, 9, "");
		this.mob = mob;
		this.page = page;
		this.arg = arg;
		this.f = f;
		config = mob.getConfig();
		setItems();
		p.openInventory(inv);
	}
	
	public TriggerSelectorGUI(Player p, io.lumine.mythic.api.skills.Skill s, int page, String arg, Filter<?> f) {
		super(p, 9, "");
		this.coreSkill = s;
		this.page = page;
		this.arg = arg;
		this.f = f;
		coreConfig = Utils5.getSkillMythicConfig(coreSkill);
		setItems();
		p.openInventory(inv);
	}
	
	public TriggerSelectorGUI(Player p, io.lumine.mythic.api.mobs.MythicMob mob, int page, String arg, Filter<?> f) {
		super(p, 9, "");
		this.coreMob = mob;
		this.page = page;
		this.arg = arg;
		this.f = f;
		coreConfig = (MythicConfigImpl) mob.getConfig();
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		createItem(inv, 0, XMaterial.ENCHANTED_BOOK, "§6MythicMobs Triggers");
		createItem(inv, 1, XMaterial.STRUCTURE_VOID, "§6Pattern Triggers");
		createItem(inv, 8, XMaterial.BARRIER, "Back");

	}
	
	/**
	 * Builds the new Skills list by dropping every entry exactly equal to arg and appending arg, a
	 * space and s at the end. For example, with arg "A" and s "P", the list [A, B] becomes [B, A
	 * P].
	 */
	private List<String> list(String s) {
		List<String> rtn = new ArrayList<>();
		try {
			// Throws when MythicMobs 5 is not present
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			rtn = (List<String>) coreConfig.getStringList("Skills");
			
		} catch (Exception e) {
			rtn = (List<String>) config.getStringList("Skills");
		}
		for(int i = 0 ; i < rtn.size() ; i++) { 
			if(rtn.get(i).equals(arg)) {
				// Decrementing i keeps the loop on the element that shifted into this index, so
				// adjacent copies of arg are all removed.
				rtn.remove(i--);
			}
		}
		rtn.add(arg + " " + s);
		return rtn;
	}
	
	private void back(Player p) {
		if(skill != null) {
			new SkillsGUI(p ,skill, page, f);
		}
		if(coreSkill != null) {
			new SkillsGUI(p ,coreSkill, page, f);
		}
		if(coreMob != null) {
			new SkillsGUI(p ,coreMob, page, f);
		}
		if(mob != null) {
			new SkillsGUI(p ,mob, page, f);
		}
	}
	
	/**
	 * Saves the rebuilt list under the Skills key through the legacy or MythicMobs 5 helper that
	 * matches whichever target is set, passing page and f along.
	 */
	private void savelist(Player p, TriggerPattern tp) {
		if(skill != null) {
			Utils.saveMS(p, skill, page, f, "Skills", list(tp.getPattern()));
		}
		if(coreSkill != null) {
			Utils5.saveMS(p, coreSkill, page, f, "Skills", list(tp.getPattern()));
		}
		if(coreMob != null) {
			Utils5.saveMM(p, coreMob, page, f, "Skills", list(tp.getPattern()));
		}
		if(mob != null) {
			Utils.saveMM(p, mob, page, f, "Skills", list(tp.getPattern()));
		}
	}
	
	@Override
	public void click(Player p, int slot, ItemStack current, ClickType type) {
		switch(slot) {
		case 0 :
			if(coreMob != null) {
				new TriggerGUI(p, coreMob, page, arg, f);
			}
			if(coreSkill != null) {
				new TriggerGUI(p, coreSkill, page, arg, f);
			}
			if(mob != null) {
				new TriggerGUI(p, mob, page, arg, f);
			}
			if(skill != null) {
				new TriggerGUI(p, skill, page, arg, f);
			}
			break;
		case 1 :
			// The picked TriggerPattern goes to savelist, which writes the list; the second
			// callback sends the player back to SkillsGUI.
			FilterUtilsPattern.triggerfilter(p, "", t -> {
				savelist(p, t);
			}, () -> {back(p);});
			break;
		case 8 :
			back(p);
			break;
		}
	}

}
