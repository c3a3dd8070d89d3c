// Stand-in for the game server's plug-in API: only what the plug-in calls, plus the player's actions.
package net.risingworld.api.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.risingworld.api.events.player.ui.PlayerUIElementClickEvent;
import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UILabel;
import net.risingworld.api.utils.Quaternion;
import net.risingworld.api.utils.Vector3f;

public class Player {

    private final String name;
    private final boolean admin;
    private Vector3f position = new Vector3f(0f, 0f, 0f);
    private final Quaternion rotation = new Quaternion(0f, 0f, 0f, 1f);
    /** Server side: the elements on the player's screen. */
    public final List<UIElement> screen = new ArrayList<>();
    public boolean mouseCursorVisible;
    public String statusMessage;
    private Consumer<String> inputCallback;

    public Player(String name, boolean admin) {
        this.name = name;
        this.admin = admin;
    }

    public String getName() {
        return name;
    }

    public boolean isAdmin() {
        return admin;
    }

    public Vector3f getPosition() {
        return new Vector3f(position.x, position.y, position.z);
    }

    public void setPosition(Vector3f position) {
        this.position = new Vector3f(position.x, position.y, position.z);
    }

    public Quaternion getRotation() {
        return rotation;
    }

    public void showStatusMessage(String text, int seconds) {
        statusMessage = text;
        System.out.println("[status] " + text);
    }

    /** The box waits for the player's answer, which then goes to the callback. */
    public void showInputMessageBox(String title, String text, String defaultValue, Consumer<String> callback) {
        inputCallback = callback;
        System.out.println("[input box] " + title + ": " + text + " (" + defaultValue + ")");
    }

    public void setMouseCursorVisible(boolean visible) {
        mouseCursorVisible = visible;
    }

    public void addUIElement(UIElement element) {
        screen.add(element);
    }

    /** Takes the element off the screen, or out of its parent when it is nested. */
    public void removeUIElement(UIElement element) {
        screen.remove(element);
        if (element.getParent() != null) {
            element.getParent().children.remove(element);
        }
    }

    /** Player side: answers the open input box. */
    public void answer(String text) {
        Consumer<String> callback = inputCallback;
        inputCallback = null;
        if (callback != null) {
            callback.accept(text);
        }
    }

    /** Server side: every element on the screen, depth first. */
    public List<UIElement> onScreen() {
        return screen.stream().flatMap(e -> e.tree().stream()).toList();
    }

    /** Player side: clicks the nth clickable element on the screen showing the text; false when there is none. */
    public boolean click(String text, int n) {
        UIElement element = onScreen().stream()
                .filter(e -> e.clickable && e instanceof UILabel label && label.getText().equals(text))
                .skip(n - 1).findFirst().orElse(null);
        if (element != null) {
            element.onClick(new PlayerUIElementClickEvent(this));
        }
        return element != null;
    }
}
