/*
 * Shows a nine-slot menu for setting the onTimer interval of one skill line, spell, in the Skills
 * list of a mob or skill, in seconds (slot 3) or ticks (slot 5), with slot 8 returning to the
 * skill or mob screen. Each constructor stores one of four targets from the older xikage or newer
 * api types, plus the config that holds its Skills list. Picking a unit opens an
 * InfiniteInventoryEditor for an integer. Its callback rewrites the list so exactly one line
 * begins with spell, now carrying the timer, and saves it through the Utils or Utils5 helper
 * matching the target. Cancelling the editor reopens this menu.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.Skill;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class OnTimerSecondOrTickGUI extends GUI {
	private int page;
	private Skill skill;
	private io.lumine.mythic.api.skills.Skill mythicSkill;
	private MythicMob mob;
	private io.lumine.mythic.api.mobs.MythicMob mythicMob;
	private MythicConfig mobConfig;
	private MythicConfigImpl mythicConfig;
	/**
	 * Prefix of the skill line being edited; list entries are matched against it with startsWith.
	 */
	private String spell;
	private Filter<?> filter;

	public OnTimerSecondOrTickGUI(Player player, Skill sm, int page, String spell, Filter<?> filter) {
		// The inventory title is the target's internal name.
		super(player, 9, sm.getInternalName());
		this.skill = sm;
		this.page = page;
		this.spell = spell;
		this.filter = filter;
		mobConfig = Utils.getSkillMythicConfig(skill);
		setItems();
		player.openInventory(inv);
	}

	public OnTimerSecondOrTickGUI(Player player, MythicMob m, int page, String spell, Filter<?> filter) {
		super(player, 9, m.getInternalName());
		this.mob = m;
		this.page = page;
		this.spell = spell;
		this.filter = filter;
		mobConfig = m.getConfig();
		setItems();
		player.openInventory(inv);
	}

	public OnTimerSecondOrTickGUI(Player player, io.lumine.mythic.api.skills.Skill sm, int page, String spell,
			Filter<?> filter) {
		super(player, 9, sm.getInternalName());
		this.mythicSkill = sm;
		this.page = page;
		this.spell = spell;
		this.filter = filter;
		mythicConfig = Utils5.getSkillMythicConfig(sm);
		setItems();
		player.openInventory(inv);

	}

	public OnTimerSecondOrTickGUI(Player player, io.lumine.mythic.api.mobs.MythicMob m, int page, String spell,
			Filter<?> filter) {
		super(player, 9, m.getInternalName());
		this.mythicMob = m;
		this.page = page;
		this.spell = spell;
		this.filter = filter;
		mythicConfig = (MythicConfigImpl) m.getConfig();
		setItems();
		player.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		createItem(inv, 3, XMaterial.CLOCK, ChatColor.GOLD + "Seconds",
				ChatColor.GREEN + ">>Click to edit the Seconds of the timer<<");
		createItem(inv, 5, XMaterial.CLOCK, ChatColor.GOLD + "Ticks",
				ChatColor.GREEN + ">>Click to edit the Ticks of the timer<<");
		createItem(inv, 8, XMaterial.BARRIER, ChatColor.YELLOW + "Back",
				ChatColor.GREEN + ">>Click to return at the SkillGUI<<");
	}

	/**
	 * Reopens this same menu with the same target, spell, page and filter; it serves as the
	 * editor's cancel action, while slot 8 leaves for the skill or mob screen.
	 */
	private void back(Player player) {
		if (skill != null) {
			new OnTimerSecondOrTickGUI(player, skill, page, spell, filter);
		}
		if (mythicSkill != null) {
			new OnTimerSecondOrTickGUI(player, mythicSkill, page, spell, filter);
		}
		if (mythicMob != null) {
			new OnTimerSecondOrTickGUI(player, mythicMob, page, spell, filter);
		}
		if (mob != null) {
			new OnTimerSecondOrTickGUI(player, mob, page, spell, filter);
		}
	}

	@Override
	public void click(Player player, int slot, ItemStack itemStack, ClickType cc) {
		switch (slot) {
		case 3: {
			// Seconds editor. t is multiplied by 20 because the stored timer is in ticks at 20 per
			// second, so entering 3 writes "spell ~onTimer:60".
			new InfiniteInventoryEditor<Integer>(Integer.class,player, "", XMaterial.CLOCK, (t) -> {
				List<String> ls = new ArrayList<String>();
				// Reads the api config when MythicBukkit can be loaded; any exception in this
				// branch falls back to the older config.
				try {
					Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
					ls = mythicConfig.getStringList("Skills");
				} catch (Exception exception) {
					ls = mobConfig.getStringList("Skills");
				}
				// Removes every entry starting with spell. The index advances only when nothing
				// was removed, because remove shifts the next entry into slot i. With spell
				// "heal", the list ["heal ~onTimer:40", "fire", "heal ~onDamaged"] is left as
				// ["fire"].
				int i = 0;
				while (i < ls.size()) {
					if (ls.get(i).startsWith(spell)) {
						ls.remove(i);
					} else {
						i++;
					}
				}
				ls.add(spell + " ~onTimer:" + t * 20);
				// Only the target set by the constructor is non-null, so one save branch runs.
				if (skill != null) {
					Utils.saveMS(player, skill, page, filter, "Skills", ls);
				}
				if (mythicSkill != null) {
					Utils5.saveMS(player, mythicSkill, page, filter, "Skills", ls);
				}
				if (mythicMob != null) {
					Utils5.saveMM(player, mythicMob, page, filter, "Skills", ls);
				}
				if (mob != null) {
					Utils.saveMM(player, mob, page, filter, "Skills", ls);
				}
			}, () -> {
				back(player);
			});
			break;
		}
		case 5: {
			// Ticks editor: same rewrite as the seconds case, but t is written unchanged, so
			// entering 5 writes "spell ~onTimer:5".
			new InfiniteInventoryEditor<Integer>(Integer.class,player, "", XMaterial.CLOCK, (t) -> {
				List<String> ls = new ArrayList<String>();
				try {
					Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
					ls = mythicConfig.getStringList("Skills");
				} catch (Exception exception) {
					ls = mobConfig.getStringList("Skills");
				}
				int i = 0;
				while (i < ls.size()) {
					if (ls.get(i).startsWith(spell)) {
						ls.remove(i);
					} else {
						i++;
					}
				}
				ls.add(spell + " ~onTimer:" + t);
				if (skill != null) {
					Utils.saveMS(player, skill, page, filter, "Skills", ls);
				}
				if (mythicSkill != null) {
					Utils5.saveMS(player, mythicSkill, page, filter, "Skills", ls);
				}
				if (mythicMob != null) {
					Utils5.saveMM(player, mythicMob, page, filter, "Skills", ls);
				}
				if (mob != null) {
					Utils.saveMM(player, mob, page, filter, "Skills", ls);
				}
			}, () -> {
				back(player);
			});
			break;
		}
		// Leaves this menu for the skill screen or mob screen of whichever target is set.
		case 8: {
			if (skill != null) {
				new MythicMobsSkillsGUI(player, skill, page, filter);
			}
			if (mythicSkill != null) {
				new MythicMobsSkillsGUI(player, mythicSkill, page, filter);
			}
			if (mythicMob != null) {
				new MythicMobsMobsGUI(player, mythicMob, page, filter);
			}
			if (mob != null) {
				new MythicMobsMobsGUI(player, mob, page, filter);
			}
			break;
		}
		// Slots other than 3, 5 and 8 are ignored.
		default: {
			break;
		}
		}
	}
}
