// Stand-in for the game server's plug-in API: only what the plug-in calls, plus the server's side.
package net.risingworld.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;

public abstract class Plugin {

    /** Server side: the listeners of every enabled plug-in. */
    public static final List<Listener> listeners = new ArrayList<>();
    private String path;

    public abstract void onEnable();

    public abstract void onDisable();

    public String getPath() {
        return path;
    }

    /** Server side: the folder the server loads this plug-in from. */
    public void setPath(String path) {
        this.path = path;
    }

    public void registerEventListener(Listener listener) {
        listeners.add(listener);
    }

    /** Server side: hands the event to each @EventMethod method that takes its type. */
    public static void triggerEvent(Object event) {
        for (Listener listener : List.copyOf(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventMethod.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
