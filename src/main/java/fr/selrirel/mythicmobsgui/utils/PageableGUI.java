package fr.selrirel.mythicmobsgui.utils;

import org.bukkit.entity.Player;

/**
 * GUI that shows one page of a longer content. Pages are 1-based.
 */
public abstract class PageableGUI extends GUI {

	protected int page = 1;

	public PageableGUI(Player p, int size, String title) {
		super(p, size, title);
	}
}
