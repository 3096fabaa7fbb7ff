package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.GUI;

/**
 * Declares no members of its own, so all behavior comes from GUI.
 */
public class ColorableItemGUI extends GUI {
}
