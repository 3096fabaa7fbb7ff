/*
 * Lists every line of the owner's Skills config as a book, 45 per page, and deletes the line whose
 * book is clicked, then saves the shortened list. The four constructors differ only in the owner
 * (legacy or MythicMobs 5 skill or mob) and the config it is read from; each sets just one of ms,
 * ms5, mm and mm5, which set and the Back slot test to pick the save helper or the return screen.
 * skills is read once at construction and is both drawn and edited, so a removed index matches the
 * book that was shown.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.Skill;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class SkillsDeleteGUI extends GUI {
	/**
	 * page is this screen's page, starting at 1; page2 is the caller's page, only passed back on
	 * return or save.
	 */
	private int page, page2;
	private Skill ms;
	private io.lumine.mythic.api.skills.Skill ms5;
	private MythicMob mm;
	private io.lumine.mythic.api.mobs.MythicMob mm5;
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	/**
	 * Skills list read by the constructor; setItems draws it and the delete click indexes into it.
	 */
	private List<String> skills;
	private Filter<?> f;

	public SkillsDeleteGUI(Player player, MythicMob mm, int page2, Filter<?> f) {
		super(player, 54, "Skills");
		this.mm = mm;
		this.page2 = page2;
		this.f = f;
		this.mc = mm.getConfig();
		this.skills = mc.getStringList("Skills");
		this.page = 1;
		setItems();
		player.openInventory(inv);
	}

	public SkillsDeleteGUI(Player player, Skill ms, int page2, Filter<?> f) {
		super(player, 54, "Skills");
		this.ms = ms;
		this.page2 = page2;
		this.f = f;
		this.mc = Utils.getSkillMythicConfig(ms);
		this.skills = mc.getStringList("Skills");
		this.page = 1;
		setItems();
		player.openInventory(inv);
	}

	public SkillsDeleteGUI(Player player, io.lumine.mythic.api.skills.Skill ms, int page2, Filter<?> f) {
		super(player, 54, "Skills");
		this.ms5 = ms;
		this.page2 = page2;
		this.f = f;
		this.mc5 = Utils5.getSkillMythicConfig(ms);
		this.skills = mc5.getStringList("Skills");
		this.page = 1;
		setItems();
		player.openInventory(inv);
	}

	public SkillsDeleteGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm, int page2, Filter<?> f) {
		super(player, 54, "Skills");
		this.mm5 = mm;
		this.page2 = page2;
		this.f = f;
		this.mc5 = (MythicConfigImpl) mm.getConfig();
		this.skills = mc5.getStringList("Skills");
		this.page = 1;
		setItems();
		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Page p draws indices from (p-1)*45 onward, stopping after 45 books.
		if (skills.size() > (page - 1) * 45) {
			int i = 0;
			for (int o = (page - 1) * 45; o < skills.size(); o++) {
				addItem(inv, XMaterial.ENCHANTED_BOOK.parseItem(), skills.get(o));
				i++;
				if (i == 45)
					break;
			}
		}
		for (int i = 45; i < 54; i++) {
			createItem(inv, i, blank);
		}
		itemPage(inv, page);
		// Drawn after the filler loop, so the Back button replaces blank in slot 51.
		createItem(inv, 51, XMaterial.BARRIER, "Back");
	}

	/**
	 * Only the helper for the non-null owner runs, so each click saves once.
	 */
	private void set(Player player, Object o) {
		if (ms != null)
			Utils.saveMS(player, ms, page2, f, "Skills", o);
		if (this.ms5 != null)
			Utils5.saveMS(player, ms5, page2, f, "Skills", o);
		if (this.mm5 != null)
			Utils5.saveMM(player, mm5, page2, f, "Skills", o);
		if (this.mm != null)
			Utils.saveMM(player, mm, page2, f, "Skills", o);
	}

	@Override
	public void click(Player player, int slot, ItemStack item, ClickType type) {
		switch (slot) {
		case 45:
			if (page != 1) {
				page--;
				setItems();
			}
			break;
		case 51:
			if (ms != null)
				new MythicMobsSkillsGUI(player, ms, page2, f);
			if (this.ms5 != null)
				new MythicMobsSkillsGUI(player, ms5, page2, f);
			if (this.mm5 != null)
				new MythicMobsMobsGUI(player, mm5, page2, f);
			if (this.mm != null)
				new MythicMobsMobsGUI(player, mm, page2, f);
			break;
		case 53:
			// Advances only while lines remain past this page, e.g. 46 lines allow page 2 but not
			// page 3.
			if (skills.size() > page * 45) {
				page++;
				setItems();
			}
			break;
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 52:
			break;
		default:
			// Slot plus page offset gives the list index: slot 3 on page 2 removes index 48. Since
			// slot is an int, this calls List.remove(int), removing by position rather than by
			// value.
			skills.remove((page - 1) * 45 + slot);
			set(player, skills);
			break;
		}
	}

}
