/*
 * Shows a paged 54-slot menu of MythicMobs trigger names for one line of the "Skills" list of a
 * skill or mob. Each constructor stores exactly one of four source objects, either an old-API or a
 * newer-API skill or mob. Picking a trigger appends the line followed by that trigger and saves it
 * through the Utils or Utils5 helper that matches the source. Two placeholder entries ending in
 * ":#" are not saved directly. "~onSignal:#" asks for a signal name in chat, and "~onTimer:#"
 * opens a menu for choosing the timer unit. The bottom row holds previous page, back and next
 * page.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.utils.ChatEditor;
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
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class TriggerGUI extends GUI {

	/**
	 * Used as the trigger page and is changed by slots 45 and 53. The same value is passed on to
	 * SkillsGUI and to the save helpers.
	 */
	private int page;
	
	private Skill skill;
	private io.lumine.mythic.api.skills.Skill apiSkill;
	private MythicMob mob;
	private io.lumine.mythic.api.mobs.MythicMob apiMob;
	
	private MythicConfig config;
	private MythicConfigImpl implConfig;
	
	/**
	 * A fixed list of 19 entries, so everything fits on page 1 at 45 per page, and slot 53 never
	 * advances.
	 */
	private List<String> triggers = Arrays.asList("~onCombat", "~onAttack", "~onDamaged", "~onSpawn", "~onDespawn", "~onFirstSpawn", "~onDeath", "~onTimer:#", "~onInteract", "~onKillPlayer", "~onPlayerDeath", "~onEnterCombat", "~onDropCombat", "~onChangeTarget", "~onExplode", "~onTeleport", "~onSignal", "~onSignal:#", "~onShoot");
	
	private String arg;
	private Filter<?> filter;
	
	public TriggerGUI(Player player, Skill skill, int page, String arg, Filter<?> filter) {
		super(player, 54, skill.getInternalName());
		this.skill = skill;
		this.page = page;
		this.arg = arg;
		this.filter = filter;
		this.config = Utils.getSkillMythicConfig(skill);
		setItems();
		player.openInventory(inv);
	}
	
	public TriggerGUI(Player player, MythicMob mob, int page, String arg, Filter<?> filter) {
		super(player, 54, mob.getInternalName());
		this.mob = mob;
		this.page = page;
		this.arg = arg;
		this.filter = filter;
		this.config = mob.getConfig();
		setItems();
		player.openInventory(inv);
	}
	
	public TriggerGUI(Player player, io.lumine.mythic.api.skills.Skill apiSkill, int page, String arg, Filter<?> filter) {
		super(player, 54, apiSkill.getInternalName());
		this.apiSkill = apiSkill;
		this.page = page;
		this.arg = arg;
		this.filter = filter;
		this.implConfig = Utils5.getSkillMythicConfig(apiSkill);
		setItems();
		player.openInventory(inv);
	}
	
	public TriggerGUI(Player player, io.lumine.mythic.api.mobs.MythicMob apiMob, int page, String arg, Filter<?> filter) {
		super(player, 54, apiMob.getInternalName());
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
		inv.clear();
		
		// Each page shows up to 45 triggers in slots 0–44. Page 2 would start at index 45. The
		// size check leaves the item area empty when the page starts past the end of the list.
		int index = 0;
		if (triggers.size() > (page - 1)*45) {
			for (int i = (page - 1) * 45; i < triggers.size(); i++) {
				addItem(inv, XMaterial.BOW.parseItem(), triggers.get(i));
				index++;
				if (index == 45) break;
			}
		}
		
		// Slots 45–53 are reserved for navigation. They are filled with blanks before the back
		// button and itemPage draw into them.
		for (int i = 45; i < 54; i++) {
			createItem(inv, i, blank);
		}
		
		createItem(inv, 51, XMaterial.BARRIER, "Back");
		
		itemPage(inv, page, triggers, "§6Current Page: §a"+page, "§6Total Triggers: §a"+triggers.size());
	}
	
	/**
	 * Builds the new Skills list: entries equal to arg are removed, then "arg trigger" is
	 * appended. For example, arg "skill{s=x}" and "~onDeath" give "skill{s=x} ~onDeath". The newer
	 * config is used when the MythicBukkit class loads, and the old one otherwise.
	 */
	private List<String> list(String signal) {
		List<String> array = new ArrayList<String>();
		try {
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			array = implConfig.getStringList("Skills");
		} catch (Exception e) {
			array = config.getStringList("Skills");
		}
		for (int i = 0; i < array.size(); i++) {
			if (array.get(i).equals(arg)) array.remove(i);
		}
		array.add(arg+" "+signal);
		return array;
	}
	
	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		switch (slot) {
		// Page 1 is the lower bound, so a click here does nothing on the first page.
		case 45:
			if (page != 1) {
				page = page - 1;
				setItems();
			}
			break;
		case 46:
			break;
		case 47:
			break;
		case 48:
			break;
		case 49:
			break;
		case 50:
			break;
		case 51:
			if (skill != null) new SkillsGUI(player, skill, page, filter);
			if (apiSkill != null) new SkillsGUI(player, apiSkill, page, filter);
			if (apiMob != null) new SkillsGUI(player, apiMob, page, filter);
			if (mob != null) new SkillsGUI(player, mob, page, filter);
			break;
		case 52:
			break;
		case 53:
			// Advances only while triggers remain past the current page, so with 45 items per
			// page, page 1 needs more than 45 triggers.
			if (triggers.size() > page * 45) {
				page = page + 1;
				setItems();
			}
			break;
		default:
			// Any slot not handled above, the trigger area included, is looked up by the clicked
			// item's display name, so the entry's text decides the action.
			switch (item.getItemMeta().getDisplayName()) {
			case "~onSignal:#":
				player.closeInventory();
				// Whatever the player types is read in chat. Typing "back" in any case reopens
				// this trigger menu without saving. Any other text is saved as "~onSignal:" plus
				// the typed name, so "alarm" becomes "~onSignal:alarm".
				new ChatEditor(player, "Type a signal name", signal -> {
					switch (signal.toLowerCase()) {
					case "back":
						if (skill != null) new TriggerGUI(player, skill, page, arg, filter);
						if (apiSkill != null) new TriggerGUI(player, apiSkill, page, arg, filter);
						if (apiMob != null) new TriggerGUI(player, apiMob, page, arg, filter);
						if (mob != null) new TriggerGUI(player, mob, page, arg, filter);
						return;
					}
					if (skill != null) Utils.saveMS(player, skill, page, filter, "Skills", list("~onSignal:"+signal));
					if (apiSkill != null) Utils5.saveMS(player, apiSkill, page, filter, "Skills", list("~onSignal:"+signal));
					if (apiMob != null) Utils5.saveMM(player, apiMob, page, filter, "Skills", list("~onSignal:"+signal));
					if (mob != null) Utils.saveMM(player, mob, page, filter, "Skills", list("~onSignal:"+signal));
				});
				return;
			case "~onTimer:#":
				// The "#" stands for a number that is not picked here. The timer menu gets arg and
				// page so it can finish the line itself.
				if (skill != null) new OnTimerSecondOrTickGUI(player, skill, page, arg, filter);
				if (apiSkill != null) new OnTimerSecondOrTickGUI(player, apiSkill, page, arg, filter);
				if (apiMob != null) new OnTimerSecondOrTickGUI(player, apiMob, page, arg, filter);
				if (mob != null) new OnTimerSecondOrTickGUI(player, mob, page, arg, filter);
				return;
			}
			// Every other entry, plain "~onSignal" included, is saved exactly as its display name
			// reads.
			if (skill != null) Utils.saveMS(player, skill, page, filter, "Skills", list(item.getItemMeta().getDisplayName()));
			if (apiSkill != null) Utils5.saveMS(player, apiSkill, page, filter, "Skills", list(item.getItemMeta().getDisplayName()));
			if (apiMob != null) Utils5.saveMM(player, apiMob, page, filter, "Skills", list(item.getItemMeta().getDisplayName()));
			if (mob != null) Utils.saveMM(player, mob, page, filter, "Skills", list(item.getItemMeta().getDisplayName()));
			break;
		}
	}

}
