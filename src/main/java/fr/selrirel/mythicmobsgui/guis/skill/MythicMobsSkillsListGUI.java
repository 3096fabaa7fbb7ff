package fr.selrirel.mythicmobsgui.guis.skill;

import fr.selrirel.mythicmobsgui.guis.DefaultSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI5;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.skills.Skill;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Paged list of skills, 45 per page, with filter, create, back and page controls on the bottom
 * row.
 */
public class MythicMobsSkillsListGUI extends GUI {
	
	private int page;
	private List<?> skills;
	private Filter<?> f;
	
	public MythicMobsSkillsListGUI(Player player, int page, Filter<?> f) {
		super(player, 54, "Skills List");
		this.page = page;
		this.f = f;
		
		// Without a filter, every skill is listed in natural name order; on the newer API inline
		// skills, which have no config file, are left out. With a filter, the filter's own list is
		// shown unchanged.
		if(f == null) {
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				skills = ArrayUtils.sortList(Utils5.getSkill5FilterList(), io.lumine.mythic.api.skills.Skill::getInternalName);
			} catch (Exception e) {
				skills = ArrayUtils.sortList(Utils.getSkillList(), Skill::getInternalName);
			}
		}else {
			skills = f.getTs();
		}
		
		setItems();
		player.openInventory(inv);
	}
	
	public MythicMobsSkillsListGUI(Player player, Filter<?> f) {
		this(player, 1, f);
	}
	
	public MythicMobsSkillsListGUI(Player player, int page) {
		this(player, page, null);
	}
	
	public MythicMobsSkillsListGUI(Player player) {
		this(player, 1, null);
	}

	protected void setItems() {
		inv.clear();

		// Entries start at index (page - 1) * 45 and fill slots 0-44.
		for(int index = (page - 1)*45, i = 0; index < skills.size() && i < 45; index++, i++) {
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				io.lumine.mythic.api.skills.Skill skill = (io.lumine.mythic.api.skills.Skill) skills.get(index);
				createItem(inv, i, XMaterial.ENCHANTED_BOOK, skill.getInternalName(), Utils5.SkillLore(skill));
			}catch(Exception e) {
				Skill skill = (Skill) skills.get(index);
				createItem(inv, i, XMaterial.ENCHANTED_BOOK, skill.getInternalName(), Utils.SkillLore(skill));
			}
		}

		for (int i = 45; i < 6*9; i++) {
			createItem(inv, i, blank);
		}
		createItem(inv, 49, XMaterial.COMPASS, "Filter", "Click To Filter");
		createItem(inv, 47, XMaterial.EMERALD, "§2Create a new Skill", "§a>>Click To create a new Skill<<");
		itemPage(inv, page, skills, "§6Current Page: §a" + page, "§6Number of Skills can be selected: §a" + skills.size());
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
		case 48:
		case 50:
		case 52:
			break;
		case 47:
			// The inventory is closed so the player can answer in chat. The file name is asked
			// first, then the skill name.
			player.closeInventory();
			new ChatEditor(player, "Type a file name", (e) -> {
				new ChatEditor(player, "Type a name", (param) -> {
					try {
						Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
						Utils5.createSkill(player, e, param);
					}catch(Exception ex) {
						Utils.createSkill(player, e, param);
					}
				});
			});
			break;
		case 49:
			// A middle click clears the filter by reopening the full list. Other clicks open the
			// filter menu on the current list, or on the active filter's list and criteria.
			if(view == ClickType.MIDDLE) {
				new MythicMobsSkillsListGUI(player);
				break;
			}
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				if(f == null) {
					new FilterAPI5(player, FilterAPI5.FilterType.MYTHICSKILL, skills);
				}else {
					new FilterAPI5(player, FilterAPI5.FilterType.MYTHICSKILL, f.getTs(), f.getObjs());
				}
			}catch(Exception e) {
				if(f == null) {
					new FilterAPI(player, FilterAPI.FilterType.MYTHICSKILL, skills);
				}else {
					new FilterAPI(player, FilterAPI.FilterType.MYTHICSKILL, f.getTs(), f.getObjs());
				}
			}
			break;
		case 51:
			new DefaultSelectorGUI(player);
			break;
		case 53:
			if(skills.size() > page*45) {
				page++;
				setItems();
			}
			break;
		default:
			// Slot i on page p maps to list index (p - 1) * 45 + i.
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				new MythicMobsSkillsGUI(player, (io.lumine.mythic.api.skills.Skill) skills.get((page - 1)*45 + i), page, f);
			}catch(Exception e) {
				new MythicMobsSkillsGUI(player, (Skill) skills.get((page - 1)*45 + i), page, f);
			}
			break;
		}
	}
}
