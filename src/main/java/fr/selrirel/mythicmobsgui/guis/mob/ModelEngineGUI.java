package fr.selrirel.mythicmobsgui.guis.mob;

import com.cryptomorin.xseries.XMaterial;
import com.ticxo.modelengine.api.ModelEngineAPI;
import com.ticxo.modelengine.api.generator.blueprint.ModelBlueprint;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsMEG4;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.Meg3Utils;
import fr.selrirel.mythicmobsgui.utils.MessageUtils;
import fr.selrirel.mythicmobsgui.utils.Utils5;

import io.lumine.mythic.api.config.MythicConfig;
import io.lumine.mythic.api.mobs.MythicMob;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * ModelEngine settings of a mob (newer API only). The model and the state played on spawn are kept
 * as "model{m=<id>} @self ~onSpawn" and "state{m=<id>;s=<animation>} @self ~onSpawn" lines in the
 * mob's Skills list, the mechanic syntax ModelEngineMechanicsGUI writes. Picking a new value
 * replaces the matching line.
 */
public class ModelEngineGUI extends GUI {

	private static final String TRIGGER = " @self ~onSpawn";

	private int page;
	private MythicMob mm5;
	private MythicConfig mc5;
	private Filter<?> f;

	public ModelEngineGUI(Player p, MythicMob mm, int page, Filter<?> f) {
		super(p, 9, mm.getInternalName());
		this.mm5 = mm;
		this.page = page;
		this.f = f;
		mc5 = mm.getConfig();
		setItems();
		p.openInventory(inv);
	}

	@Override
	protected void setItems() {
		inv.clear();
		createItem(inv, 0, XMaterial.DRAGON_HEAD, "§6Model: §f" + get("model{m="), "§a>>Click to edit the Model of the Mob<<");
		createItem(inv, 1, XMaterial.ARMOR_STAND, "§6State: §f" + get("state{m="), "§a>>Click to edit the State played on spawn<<");
		createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the ModelGUI<<");
	}

	/**
	 * The text between the braces of the "~onSpawn" line starting with prefix, e.g.
	 * "m=dragon;s=idle", or null.
	 */
	private String get(String prefix) {
		for (String s : mc5.getStringList("Skills"))
			if (s.startsWith(prefix) && s.endsWith(TRIGGER))
				return s.substring(s.indexOf('{') + 1, s.indexOf('}'));
		return null;
	}

	private void set(Player p, String prefix, String newline) {
		List<String> skills = new ArrayList<>(mc5.getStringList("Skills"));
		skills.removeIf(s -> s.startsWith(prefix) && s.endsWith(TRIGGER));
		skills.add(newline);
		Utils5.saveMEG(p, mm5, page, f, "Skills", skills);
	}

	/**
	 * Plain picker on the given names, used on ModelEngine 3 where the MEG4 filters do not apply.
	 */
	private void pick(Player p, List<String> list, Consumer<String> callback) {
		new InventoryEditor<String>(p, " ", ArrayUtils.sortList(list, s -> s), s -> s, XMaterial.DRAGON_HEAD, trigger -> {
			switch (trigger.getSlot()) {
			case 51:
				new ModelEngineGUI(p, mm5, page, f);
				break;
			default:
				callback.accept(trigger.getT());
				break;
			}
		}, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
	}

	@Override
	public void click(Player p, int slot, ItemStack clic, ClickType type) {
		switch (slot) {
		case 0: {
			Consumer<String> save = id -> set(p, "model{m=", "model{m=" + id + "}" + TRIGGER);
			// The core class exists only in ModelEngine 4; without it the ModelEngine 3 registry
			// is read through Meg3Utils.
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				FilterUtilsMEG4.megfilter(p, "Select Model", save, () -> new ModelEngineGUI(p, mm5, page, f));
			} catch (Exception e) {
				pick(p, ArrayUtils.convertStreamToList(Meg3Utils.getBlueprints()), save);
			}
			break;
		}
		case 1: {
			String model = get("model{m=");
			if (model == null) {
				MessageUtils.senderrormsg(p, "Please set a Model first");
				return;
			}
			String id = model.substring(2);
			Consumer<String> save = state -> set(p, "state{m=", "state{m=" + id + ";s=" + state + "}" + TRIGGER);
			try {
				Class.forName("com.ticxo.modelengine.core.ModelEngine");
				FilterUtilsMEG4.animationfilter(p, "Select State", ModelEngineAPI.createActiveModel((ModelBlueprint) ModelEngineAPI.getAPI().getModelRegistry().get(id)), save, () -> new ModelEngineGUI(p, mm5, page, f));
			} catch (Exception e) {
				pick(p, ArrayUtils.convertStreamToList(Meg3Utils.getAnimations(id)), save);
			}
			break;
		}
		case 8:
			new ModelGUI(p, mm5, page, f);
			break;
		}
	}
}
