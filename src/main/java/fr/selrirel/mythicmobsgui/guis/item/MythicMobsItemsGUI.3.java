package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.GUI;

/**
 * Declares no members of its own, so all behaviour comes from GUI.
 */
public class MythicMobsItemsGUI extends GUI {
}
