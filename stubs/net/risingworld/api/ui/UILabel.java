// Stand-in for the game server's plug-in API: only what the plug-in calls. Nothing is drawn.
package net.risingworld.api.ui;

import net.risingworld.api.ui.style.Font;
import net.risingworld.api.ui.style.TextAnchor;

public class UILabel extends UIElement {

    private final String text;

    public UILabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setFont(Font font) {
        look.put("font", font);
    }

    public void setFontSize(float size) {
        look.put("fontSize", size);
    }

    public void setTextAlign(TextAnchor anchor) {
        look.put("textAlign", anchor);
    }
}
