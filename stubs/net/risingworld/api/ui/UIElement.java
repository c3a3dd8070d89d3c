// Stand-in for the game server's plug-in API: only what the plug-in calls. Layout and look are
// kept, nothing is drawn.
package net.risingworld.api.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.risingworld.api.events.player.ui.PlayerUIElementClickEvent;
import net.risingworld.api.ui.style.Pivot;
import net.risingworld.api.ui.style.Style;

public class UIElement {

    public final Style style = new Style();
    public final List<UIElement> children = new ArrayList<>();
    final Map<String, Object> look = new HashMap<>();
    public boolean clickable;
    private UIElement parent;

    /** The server calls this when the player clicks the element. */
    public void onClick(PlayerUIElementClickEvent event) {
    }

    public void addChild(UIElement child) {
        child.parent = this;
        children.add(child);
    }

    public UIElement getParent() {
        return parent;
    }

    public void removeAllChilds() {
        children.clear();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Server side: this element and every element below it, depth first. */
    public List<UIElement> tree() {
        List<UIElement> all = new ArrayList<>(List.of(this));
        children.forEach(child -> all.addAll(child.tree()));
        return all;
    }

    public void setSize(float width, float height, boolean relative) {
        look.put("size", List.of(width, height, relative));
    }

    public void setPosition(float x, float y, boolean relative) {
        look.put("position", List.of(x, y, relative));
    }

    public void setPivot(Pivot pivot) {
        look.put("pivot", pivot);
    }

    public void setVisible(boolean visible) {
        look.put("visible", visible);
    }

    public void setPickable(boolean pickable) {
        look.put("pickable", pickable);
    }

    public void setBackgroundColor(float r, float g, float b, float a) {
        look.put("backgroundColor", List.of(r, g, b, a));
    }

    public void setBorder(float width) {
        look.put("border", width);
    }

    public void setBorderColor(float r, float g, float b, float a) {
        look.put("borderColor", List.of(r, g, b, a));
    }

    public void setBorderEdgeRadius(float radius, boolean relative) {
        look.put("borderEdgeRadius", List.of(radius, relative));
    }
}
