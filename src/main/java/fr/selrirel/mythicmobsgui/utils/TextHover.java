/*
 * Builds a chat text component that shows a hover message and, when clicked, applies a click
 * action to onClickText; getTextComponent hands it out for sending.
 */
package fr.selrirel.mythicmobsgui.utils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

public class TextHover {
    final private TextComponent tc;

    public TextHover(String baseText, String hoverMessage, String onClickText) {
        this.tc = new TextComponent(baseText);
        this.tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverMessage).create()));
        // SUGGEST_COMMAND puts the text into the player's chat input instead of running it.
        this.tc.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, onClickText));
    }
    /**
     * Same as above, but the caller picks the click action.
     */
    public TextHover(String baseText, String hoverMessage, String onClickText, ClickEvent.Action action) {
        this.tc = new TextComponent(baseText);
        this.tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverMessage).create()));
        this.tc.setClickEvent(new ClickEvent(action, onClickText));
    }
    public TextComponent getTextComponent() { return this.tc; }
}
