/*
 * Main skill-line editor for one owner: lists every Skills line as a book, 45 per page, and routes
 * clicks on a book to the screen that edits that line. A left click picks the next piece to add
 * from the line's word count and how its second word begins, opening a targeter or trigger
 * selector; a middle or drop click opens SkillSplitGUI to remove a word. Four constructors cover
 * legacy and MythicMobs 5 skills and mobs, each setting only its own owner field, and every branch
 * tests all four so only that owner's screen opens. page2 and f travel along so later screens can
 * return to the caller's page and filter.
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

public class SkillsGUI extends GUI {
	/**
	 * page is this screen's page, starting at 1; page2 is the caller's page, handed on unchanged.
	 */
	private int page, page2;
	private Skill ms;
	private io.lumine.mythic.api.skills.Skill ms5;
	private MythicMob mm;
	private io.lumine.mythic.api.mobs.MythicMob mm5;
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	/**
	 * Read once at construction; paging redraws this same list without rereading the config.
	 */
	private List<String> skills;
	private Filter<?> f;

	public SkillsGUI(Player player, MythicMob mm, int page2, Filter<?> f) {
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

	public SkillsGUI(Player player, Skill ms, int page2, Filter<?> f) {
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

	public SkillsGUI(Player player, io.lumine.mythic.api.skills.Skill ms, int page2, Filter<?> f) {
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

	public SkillsGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm, int page2, Filter<?> f) {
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
		// Page p shows indices from (p-1)*45, up to 45 of them; page 3 starts at index 90.
		if (skills.size() > (page - 1) * 45) {
			int i = 0;
			for (int o = (page - 1) * 45; o < skills.size(); o++) {
				addItem(inv, XMaterial.ENCHANTED_BOOK.parseItem(), skills.get(o) + "");
				i++;
				if (i == 45)
					break;
			}
		}
		for (int i = 45; i < 54; i++) {
			createItem(inv, i, blank);
		}
		itemPage(inv, page);
		// Drawn after the filler, so the Back button replaces blank in slot 51.
		createItem(inv, 51, XMaterial.BARRIER, "Back");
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
			// Next page only while lines remain past this one: 90 lines stop at page 2, 91 allow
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
			// The click type picks the action; any type other than left, middle or drop does
			// nothing.
			switch (type) {
			case LEFT:
				// The book's display name is the whole skill line; its word count and the prefix
				// of its second word choose the selector.
				String[] split = item.getItemMeta().getDisplayName().split(" ");
				// Lines of three or more words match no case, so a left click on them opens
				// nothing.
				switch (split.length) {
				// A bare mechanic such as "damage" has no targeter yet, so the targeter selector
				// opens.
				case 1:
					if (ms != null)
						new TargeterSelectorGUI(player, ms, page2, item.getItemMeta().getDisplayName(), f);
					if (mm != null)
						new TargeterSelectorGUI(player, mm, page2, item.getItemMeta().getDisplayName(), f);
					if (this.ms5 != null)
						new TargeterSelectorGUI(player, ms5, page2, item.getItemMeta().getDisplayName(), f);
					if (this.mm5 != null)
						new TargeterSelectorGUI(player, mm5, page2, item.getItemMeta().getDisplayName(), f);
					break;
				case 2:
					// "@" marks a targeter, so "damage @Self" goes on to the trigger selector; "~"
					// marks a trigger, so "damage ~onAttack" gets the targeter selector. A second
					// word with neither prefix opens nothing.
					if (split[1].startsWith("@")) {
						if (ms != null)
							new TriggerSelectorGUI(player, ms, page2, item.getItemMeta().getDisplayName(), f);
						if (mm != null)
							new TriggerSelectorGUI(player, mm, page2, item.getItemMeta().getDisplayName(), f);
						if (this.ms5 != null)
							new TriggerSelectorGUI(player, ms5, page2, item.getItemMeta().getDisplayName(), f);
						if (this.mm5 != null)
							new TriggerSelectorGUI(player, mm5, page2, item.getItemMeta().getDisplayName(), f);
					} else if (split[1].startsWith("~")) {
						if (ms != null)
							new TargeterSelectorGUI(player, ms, page2, item.getItemMeta().getDisplayName(), f);
						if (mm != null)
							new TargeterSelectorGUI(player, mm, page2, item.getItemMeta().getDisplayName(), f);
						if (this.ms5 != null)
							new TargeterSelectorGUI(player, ms5, page2, item.getItemMeta().getDisplayName(), f);
						if (this.mm5 != null)
							new TargeterSelectorGUI(player, mm5, page2, item.getItemMeta().getDisplayName(), f);
					}
					break;
				}
				break;
			// Opens the word remover for this line; for a one-word line SkillSplitGUI sends the
			// player to the owner's editor instead.
			case MIDDLE:
			case DROP:
				if (ms != null)
					new SkillSplitGUI(player, ms, item.getItemMeta().getDisplayName(), page2, f);
				if (mm != null)
					new SkillSplitGUI(player, mm, item.getItemMeta().getDisplayName(), page2, f);
				if (this.ms5 != null)
					new SkillSplitGUI(player, ms5, item.getItemMeta().getDisplayName(), page2, f);
				if (this.mm5 != null)
					new SkillSplitGUI(player, mm5, item.getItemMeta().getDisplayName(), page2, f);
				break;
			default:
				break;
			}
		}
	}

}
