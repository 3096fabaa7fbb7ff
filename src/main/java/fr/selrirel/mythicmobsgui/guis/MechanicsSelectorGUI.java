/*
 * Shows a nine-slot menu where a player picks which kind of mechanic to add to the "Skills" list
 * of a mob or skill. Slot 0 opens the plain mechanics editor, slot 1 the ModelEngine one, slot 2 a
 * pattern picker, and slot 8 goes back. Each constructor stores one of four targets, two from the
 * older io.lumine.xikage types and two from the io.lumine.mythic api types. Every later action
 * checks which target field is non-null and routes to the matching Utils or Utils5 helper or
 * screen. A chosen pattern is appended to the existing list and saved through set.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsPattern;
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

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class MechanicsSelectorGUI extends GUI {
	/**
	 * page and filter are not used by this menu itself; they are only handed on to the screens and
	 * save helpers it opens.
	 */
	private int page;
	private Skill skill;
	private io.lumine.mythic.api.skills.Skill mythicSkill;
	private MythicMob mob;
	private io.lumine.mythic.api.mobs.MythicMob mythicMob;
	/**
	 * mobConfig is set by the xikage-based skill and mob constructors, mythicConfig by the two
	 * api-based ones.
	 */
	private MythicConfig mobConfig;
	private MythicConfigImpl mythicConfig;
	private Filter<?> filter;

	public MechanicsSelectorGUI(Player player, io.lumine.mythic.api.mobs.MythicMob m, int page, Filter<?> filter) {
		super(player, 9, "");
		this.mythicMob = m;
		this.page = page;
		this.filter = filter;
		// The api config is cast to the implementation class so list can read its string lists;
		// another implementation would throw ClassCastException here.
		mythicConfig = (MythicConfigImpl) m.getConfig();
		setItems();
		player.openInventory(inv);
	}

	public MechanicsSelectorGUI(Player player, Skill sm, int page, Filter<?> filter) {
		super(player, 9, "");
		this.skill = sm;
		this.page = page;
		this.filter = filter;
		mobConfig = Utils.getSkillMythicConfig(skill);
		setItems();
		player.openInventory(inv);
	}

	public MechanicsSelectorGUI(Player player, MythicMob m, int page, Filter<?> filter) {
		super(player, 9, "");
		this.mob = m;
		this.page = page;
		this.filter = filter;
		mobConfig = m.getConfig();
		setItems();
		player.openInventory(inv);
	}

	public MechanicsSelectorGUI(Player player, io.lumine.mythic.api.skills.Skill sm, int page, Filter<?> filter) {
		super(player, 9, "");
		this.mythicSkill = sm;
		this.page = page;
		this.filter = filter;
		mythicConfig = Utils5.getSkillMythicConfig(sm);
		setItems();
		player.openInventory(inv);

	}

	@Override
	protected void setItems() {
		createItem(inv, 0, XMaterial.GOLDEN_SWORD, ChatColor.GOLD + "MythicMobs Mechanics");
		createItem(inv, 1, XMaterial.DRAGON_HEAD, ChatColor.GOLD + "ModelEngine Mechanics");
		createItem(inv, 2, XMaterial.STRUCTURE_VOID, ChatColor.GOLD + "Pattern Mechanics");
		createItem(inv, 8, XMaterial.BARRIER, "Back");
	}

	/**
	 * Writes object under the Skills key through the helper that matches the stored target; since
	 * each constructor sets a single target, only one branch runs.
	 */
	private void set(Player p, Object object) {
		if (skill != null) {
			Utils.saveMS(p, skill, page, filter, "Skills", object);
		}
		if (mythicSkill != null) {
			Utils5.saveMS(p, mythicSkill, page, filter, "Skills", object);
		}
		if (mythicMob != null) {
			Utils5.saveMM(p, mythicMob, page, filter, "Skills", object);
		}
		if (mob != null) {
			Utils.saveMM(p, mob, page, filter, "Skills", object);
		}
	}

	/**
	 * Returns the current Skills entries followed by np, with nothing removed or deduplicated:
	 * existing [a, b] plus np [c] gives [a, b, c]. If MythicBukkit can be loaded, mythicConfig is
	 * read; if Class.forName or that read throws, mobConfig is read instead.
	 */
	private List<String> list(List<String> np) {
		List<String> tl = new ArrayList<String>();
		try {
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			tl = mythicConfig.getStringList("Skills");
		} catch (Exception exception) {
			tl = mobConfig.getStringList("Skills");
		}
		tl.addAll(np);
		return tl;
	}

	private void back(Player player) {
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
	}

	@Override
	public void click(Player player, int slot, ItemStack itemStack, ClickType cc) {
		// Slots 3 to 7 have no case, so clicking them does nothing.
		switch (slot) {
		case 0: {
			if (mythicMob != null) {
				new MechanicsGUI(player, mythicMob, page, filter);
			}
			if (mythicSkill != null) {
				new MechanicsGUI(player, mythicSkill, page, filter);
			}
			if (mob != null) {
				new MechanicsGUI(player, mob, page, filter);
			}
			if (skill != null) {
				new MechanicsGUI(player, skill, page, filter);
			}
			break;
		}
		case 1: {
			// Stops with a chat message when the ModelEngine hook is off; when it is on, a screen
			// opens only for the two io.lumine.mythic api targets.
			if (!Hook.MODELENGINE.isEnabled()) {
				player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install "
						+ Hook.MODELENGINE.toString());
				return;
			}
			if (mythicMob != null) {
				new fr.selrirel.mythicmobsgui.guis.ModelEngineMechanicsGUI(player, mythicMob, page, filter);
			}
			if (mythicSkill != null) {
				new fr.selrirel.mythicmobsgui.guis.ModelEngineMechanicsGUI(player, mythicSkill, page, filter);
			}
			break;
		}
		case 2:
			// Opens the pattern filter with an empty start text. A chosen pattern's lines are
			// appended to the current Skills list and saved, and cancelling returns to the skill
			// or mob screen.
			FilterUtilsPattern.mechanicfilter(player, "", (t) -> {
				set(player, list(t.getPattern()));
			}, () -> {
				back(player);
			});
			break;
		case 8: {
			back(player);
			break;
		}
		}
	}
}
