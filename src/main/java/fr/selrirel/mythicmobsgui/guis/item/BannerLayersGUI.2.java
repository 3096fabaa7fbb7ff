package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.GUI;

public class BannerLayersGUI extends GUI {

}
