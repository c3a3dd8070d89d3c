// Stand-in for the game server's plug-in API: only what the plug-in calls.
package net.risingworld.api.objects;

import java.util.HashMap;
import java.util.Map;

import net.risingworld.api.Plugin;
import net.risingworld.api.World;
import net.risingworld.api.events.npc.NpcDeathEvent;
import net.risingworld.api.utils.Quaternion;
import net.risingworld.api.utils.Vector3f;

public class Npc {

    private final long globalID;
    public final short definitionID;
    public final int variant;
    public final Vector3f position;
    public final Quaternion rotation;
    private int groupID;
    private boolean alerted;
    private final Map<String, Object> attributes = new HashMap<>();

    public Npc(long globalID, short definitionID, int variant, Vector3f position, Quaternion rotation) {
        this.globalID = globalID;
        this.definitionID = definitionID;
        this.variant = variant;
        this.position = new Vector3f(position.x, position.y, position.z);
        this.rotation = rotation;
    }

    public long getGlobalID() {
        return globalID;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public boolean hasAttribute(String key) {
        return attributes.containsKey(key);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public boolean isAlerted() {
        return alerted;
    }

    public void setAlerted(boolean alerted, float seconds) {
        this.alerted = alerted;
    }

    /** Takes the NPC out of the world; its death goes to the listeners, as for any NPC's death. */
    public void kill() {
        if (World.npcs.remove(this)) {
            Plugin.triggerEvent(new NpcDeathEvent(this));
        }
    }
}
