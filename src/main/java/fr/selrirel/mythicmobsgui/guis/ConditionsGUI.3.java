package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.utils.GUI;

/**
 * Declares no members, so all behaviour comes from GUI.
 */
public class ConditionsGUI extends GUI {

}
