/*
 * Shows each word after the mechanic of one skill line as a book, 45 per page, and removes the
 * clicked word from that line in the owner's Skills list. One of four constructors picks the owner
 * (legacy or MythicMobs 5 skill or mob) and its config, setting only the matching field among ms,
 * ms5, mm and mm5; set and the slot 51 handler dispatch on whichever is non-null. A line with no
 * words after the mechanic opens the owner's editor instead, and this inventory is never opened.
 * page2 and f are carried through so the next screen gets the caller's page and filter.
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

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class SkillSplitGUI extends GUI {
	/**
	 * Exactly one of ms, ms5, mm and mm5 is non-null, chosen by the constructor; the others stay
	 * null, which is how set and click tell the owner apart.
	 */
	private Skill ms;
	private io.lumine.mythic.api.skills.Skill ms5;
	private MythicMob mm;
	private io.lumine.mythic.api.mobs.MythicMob mm5;
	private String skill;
	/**
	 * page is this screen's page, starting at 1; page2 is the caller's page, only passed on to
	 * later screens.
	 */
	private int page, page2;
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	private String[] split;
	private Filter<?> f;

	public SkillSplitGUI(Player player, Skill ms, String skill, int page2, Filter<?> f) {
		super(player, 54, ms.getInternalName());
		this.ms = ms;
		this.skill = skill;
		this.page2 = page2;
		this.f = f;
		this.mc = Utils.getSkillMythicConfig(ms);
		// A one-word line has nothing to remove, so the owner's editor opens, split stays null and
		// setItems is never run.
		switch (skill.split(" ").length) {
		case 1:
			new MythicMobsSkillsGUI(player, ms, page2, f);
			return;
		default:
			// Every word after the mechanic itself
			this.split = skill.replace(skill.split(" ")[0] + " ", "").split(" ");
			this.page = 1;
			setItems();
			player.openInventory(inv);
		}
	}

	public SkillSplitGUI(Player player, MythicMob mm, String skill, int page2, Filter<?> f) {
		super(player, 54, mm.getInternalName());
		this.mm = mm;
		this.skill = skill;
		this.page2 = page2;
		this.f = f;
		this.mc = mm.getConfig();
		switch (skill.split(" ").length) {
		case 1:
			new MythicMobsMobsGUI(player, mm, page2, f);
			return;
		default:
			this.split = skill.replace(skill.split(" ")[0] + " ", "").split(" ");
			this.page = 1;
			setItems();
			player.openInventory(inv);
		}
	}

	public SkillSplitGUI(Player player, io.lumine.mythic.api.skills.Skill ms, String skill, int page2, Filter<?> f) {
		super(player, 54, ms.getInternalName());
		this.ms5 = ms;
		this.skill = skill;
		this.page2 = page2;
		this.f = f;
		this.mc5 = Utils5.getSkillMythicConfig(ms);
		switch (skill.split(" ").length) {
		case 1:
			new MythicMobsSkillsGUI(player, ms, page2, f);
			return;
		default:
			this.split = skill.replace(skill.split(" ")[0] + " ", "").split(" ");
			this.page = 1;
			setItems();
			player.openInventory(inv);
		}
	}

	public SkillSplitGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm, String skill, int page2, Filter<?> f) {
		super(player, 54, mm.getInternalName());
		this.mm5 = mm;
		this.skill = skill;
		this.page2 = page2;
		this.f = f;
		this.mc5 = (MythicConfigImpl) mm.getConfig();
		switch (skill.split(" ").length) {
		case 1:
			new MythicMobsMobsGUI(player, mm, page2, f);
			return;
		default:
			this.split = skill.replace(skill.split(" ")[0] + " ", "").split(" ");
			this.page = 1;
			setItems();
			player.openInventory(inv);
		}
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Page p shows split indices from (p-1)*45, at most 45 of them: page 2 starts at index 45
		// and stops by index 89.
		if (split.length > (page - 1) * 45) {
			int i = 0;
			for (int o = (page - 1) * 45; o < split.length; o++) {
				addItem(inv, XMaterial.ENCHANTED_BOOK.parseItem(), split[o] + "");
				i++;
				if (i == 45)
					break;
			}
		}
		// Slots 45 to 53 get the blank filler first, so itemPage draws after it.
		for (int i = 45; i < 54; i++) {
			createItem(inv, i, blank);
		}
		itemPage(inv, page);
	}

	/**
	 * Saves the new Skills value through the helper for the non-null owner; with one owner set,
	 * one save runs per click.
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
				new SkillsGUI(player, ms, page2, f);
			if (this.ms5 != null)
				new SkillsGUI(player, ms5, page2, f);
			if (this.mm5 != null)
				new SkillsGUI(player, mm5, page2, f);
			if (this.mm != null)
				new SkillsGUI(player, mm, page2, f);
			break;
		case 53:
			// Moves on only while words remain past this page: with 50 words, page 1 advances
			// since 50 > 45, page 2 stays since 50 <= 90.
			if (split.length > page * 45) {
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
		// Any other slot holds a word book whose display name is the word to strip from the line.
		default:
			List<String> skills = new ArrayList<String>();
			// MythicMobs 5 config when its API is present, otherwise the legacy one
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				skills = mc5.getStringList("Skills");
			} catch (Exception e) {
				skills = mc.getStringList("Skills");
			}
			// List.remove(Object) drops the first line equal to the original, and the shortened
			// line is appended, so the edited line moves to the end; clicking "@Target" on "damage
			// @Target ~onAttack" stores "damage ~onAttack".
			skills.remove(skill);
			skills.add(skill.replace(" " + item.getItemMeta().getDisplayName(), ""));
			set(player, skills);
		}
	}
}
