/*
 * Waits for a player's next chat message and passes its text to a callback on the main server
 * thread. Each new editor registers itself and fires EditorRegisterEvent, which makes older
 * editors for the same player unregister. An editor also unregisters when its player quits or once
 * it takes a message.
 */
package fr.selrirel.mythicmobsgui.utils;

import fr.selrirel.mythicmobsgui.Main;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatEditor implements Listener {

	private Player player;
	private Consumer<String> callback;
	private JavaPlugin instance = Main.getInstance();

	public ChatEditor(Player player, String msg, Consumer<String> callback) {
		this.player = player;
		this.callback = callback;
		AdvancementMessage.adveditor(player, msg);
		Bukkit.getPluginManager().registerEvents(this, instance);
		Bukkit.getPluginManager().callEvent(new EditorRegisterEvent(player, this));
	}

	@EventHandler
	public void onEditorRegister(EditorRegisterEvent event) {
		Player p2 = event.getPlayer();
		if (!player.equals(p2)) return;
		// The new editor receives its own event, because it registers before firing it. The
		// equality check keeps it active.
		if (!this.equals(event.getObj())) HandlerList.unregisterAll(this);
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		if (player != p) return;
		HandlerList.unregisterAll(this);
	}

	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
		if (!event.getPlayer().equals(player)) return;
		// Cancelling keeps the reply out of public chat. The callback goes through runTask because
		// this chat event is normally fired off the main thread.
		event.setCancelled(true);
		HandlerList.unregisterAll(this);
		String msg = event.getMessage();
		Bukkit.getScheduler().runTask(instance, () -> callback.accept(msg));
	}
}
