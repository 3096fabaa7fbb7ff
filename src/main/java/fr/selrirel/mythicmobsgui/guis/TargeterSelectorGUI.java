/*
 * Shows a small menu for adding a targeter to one line of the "Skills" list of a skill or mob.
 * Each constructor stores exactly one of four source objects, either an old-API or a newer-API
 * skill or mob, and opens the inventory right away. Every later action checks those four fields
 * for null and sends the work to the old-API helpers (Utils) or the newer-API helpers (Utils5).
 * Slot 0 opens the full targeter list. Slot 1 opens a pattern picker whose choice is merged into
 * the line and saved. Slot 8 goes back to the skills menu.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsPattern;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;
import fr.selrirel.mythicmobsgui.utils.patterns.TargeterPattern;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.Skill;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class TargeterSelectorGUI extends GUI {

	private int page;
	private Skill skill;
	private io.lumine.mythic.api.skills.Skill apiSkill;
	private MythicMob mob;
	private io.lumine.mythic.api.mobs.MythicMob apiMob;
	private MythicConfig config;
	private MythicConfigImpl implConfig;
	private Filter<?> filter;
	/**
	 * The Skills line being edited. list() drops entries equal to it exactly, then reassigns it to
	 * the line without its second word.
	 */
	private String arg;
	
	public TargeterSelectorGUI(Player player, Skill skill, int page, String arg, Filter<?> filter) {
		super(player, 9, "");
		this.skill = skill;
		this.page = page;
		this.arg = arg;
		this.filter = filter;
		// Old-API constructors fill config, and the newer-API ones fill implConfig. list() picks
		// between the two by whether the MythicBukkit class can be loaded.
		this.config = Utils.getSkillMythicConfig(skill);
		setItems();
		player.openInventory(inv);
	}
	
	public TargeterSelectorGUI(Player player, MythicMob mob, int page, String arg, Filter<?> filter) {
		super(player, 9, "");
		this.mob = mob;
		this.page = page;
		this.arg = arg;
		this.filter = filter;
		this.config = mob.getConfig();
		setItems();
		player.openInventory(inv);
	}
	
	public TargeterSelectorGUI(Player player, io.lumine.mythic.api.skills.Skill apiSkill, int page, String arg, Filter<?> filter) {
		super(player, 9, "");
		this.apiSkill = apiSkill;
		this.page = page;
		this.arg = arg;
		this.filter = filter;
		this.implConfig = Utils5.getSkillMythicConfig(apiSkill);
		setItems();
		player.openInventory(inv);
	}
	
	public TargeterSelectorGUI(Player player, io.lumine.mythic.api.mobs.MythicMob apiMob, int page, String arg, Filter<?> filter) {
		super(player, 9, "");
		this.apiMob = apiMob;
		this.page = page;
		this.arg = arg;
		this.filter = filter;
		this.implConfig = (MythicConfigImpl) apiMob.getConfig();
		setItems();
		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		createItem(inv, 0, XMaterial.ENCHANTED_BOOK, "§6MythicMobs Targeters");
		createItem(inv, 1, XMaterial.STRUCTURE_VOID, "§6Pattern Targeters");
		
		createItem(inv, 8, XMaterial.BARRIER, "Back");
	}
	
	private List<String> list(String pattern) {
		List<String> array = new ArrayList<String>();
		try {
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			array = implConfig.getStringList("Skills");
		} catch (Exception e) {
			array = config.getStringList("Skills");
		}
		for (int i = 0; i < array.size(); i++) {
			if (array.get(i).equals(arg)) array.remove(i--);
		}
		
		String end = "";
		if (arg.split(" ").length == 2) end = " "+arg.split(" ")[1];
		
		// This writes back into the field, so a later call to list() sees the shortened arg.
		arg = arg.replace(end, "");
		
		array.add(arg+" "+pattern+end);
		
		return array;
	}
	
	private void back(Player player) {
		if (skill != null) new SkillsGUI(player, skill, page, filter);
		if (apiSkill != null) new SkillsGUI(player, apiSkill, page, filter);
		if (apiMob != null) new SkillsGUI(player, apiMob, page, filter);
		if (mob != null) new SkillsGUI(player, mob, page, filter);
	}
	
	/**
	 * list() is rebuilt for each non-null source. Only one source is ever set, so it runs once per
	 * save.
	 */
	private void savelist(Player player, TargeterPattern pattern) {
		if (skill != null) Utils.saveMS(player, skill, page, filter, "Skills", list(pattern.getPattern()));
		if (apiSkill != null) Utils5.saveMS(player, apiSkill, page, filter, "Skills", list(pattern.getPattern()));
		if (apiMob != null) Utils5.saveMM(player, apiMob, page, filter, "Skills", list(pattern.getPattern()));
		if (mob != null) Utils.saveMM(player, mob, page, filter, "Skills", list(pattern.getPattern()));
	}
	
	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		case 0:
			if (skill != null) new TargeterGUI(player, skill, page, arg, filter);
			if (apiSkill != null) new TargeterGUI(player, apiSkill, page, arg, filter);
			if (apiMob != null) new TargeterGUI(player, apiMob, page, arg, filter);
			if (mob != null) new TargeterGUI(player, mob, page, arg, filter);
			break;
		case 1:
			// Passes a callback that saves the picked pattern into the Skills list, and a second
			// callback that returns to the skills menu when the picker is left.
			FilterUtilsPattern.targeterfilter(player, "", pattern -> savelist(player, pattern), () -> back(player));
			break;
		case 8:
			back(player);
			break;
		}
		
	}

}
