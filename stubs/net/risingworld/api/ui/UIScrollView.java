// Stand-in for the game server's plug-in API: only what the plug-in calls. Nothing is drawn.
package net.risingworld.api.ui;

public class UIScrollView extends UIElement {

    public enum ScrollViewMode { Vertical }

    public UIScrollView(ScrollViewMode mode) {
        look.put("mode", mode);
    }
}
