package fr.selrirel.mythicmobsgui.utils;

import com.google.gson.JsonObject;

import fr.selrirel.mythicmobsgui.Main;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;

/**
 * A toast shown to one player through a hidden advancement that can never be earned on its own:
 * it is loaded, awarded, and half a second later revoked and removed again.
 */
public class AdvancementMessage {

	private final NamespacedKey key = new NamespacedKey(Main.getInstance(), "toast_" + UUID.randomUUID());
	private final String json;

	private AdvancementMessage(String title, String icon, String frame) {
		JsonObject iconJson = new JsonObject();
		// The icon key is "item" before 1.20.5 and "id" from then on; each version ignores the other.
		iconJson.addProperty("item", icon);
		iconJson.addProperty("id", icon);
		JsonObject display = new JsonObject();
		display.add("icon", iconJson);
		display.addProperty("title", title);
		display.addProperty("description", "");
		display.addProperty("frame", frame);
		display.addProperty("show_toast", true);
		display.addProperty("announce_to_chat", false);
		display.addProperty("hidden", true);
		JsonObject trigger = new JsonObject();
		trigger.addProperty("trigger", "minecraft:impossible");
		JsonObject criteria = new JsonObject();
		criteria.add("impossible", trigger);
		JsonObject advancement = new JsonObject();
		advancement.add("criteria", criteria);
		advancement.add("display", display);
		json = advancement.toString();
	}

	/**
	 * Tells the player what an editor waits for, e.g. "Type a name".
	 */
	public static void adveditor(Player player, String text) {
		new AdvancementMessage("§6" + text, "minecraft:writable_book", "goal").showTo(player);
	}

	/**
	 * The toast shown after MythicMobs has been reloaded.
	 */
	public static AdvancementMessage advmsg() {
		return new AdvancementMessage("§6MythicMobs §ahas been reloaded!", "minecraft:book", "task");
	}

	/**
	 * Runs on the main thread, as callers may be async tasks.
	 */
	public void showTo(Player player) {
		Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
			Advancement advancement = Bukkit.getUnsafe().loadAdvancement(key, json);
			player.getAdvancementProgress(advancement).awardCriteria("impossible");
			Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
				player.getAdvancementProgress(advancement).revokeCriteria("impossible");
				Bukkit.getUnsafe().removeAdvancement(key);
			}, 10);
		});
	}
}
