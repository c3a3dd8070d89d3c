// Stand-in for the game server's plug-in API: only what the plug-in calls, plus the server's NPC list.
package net.risingworld.api;

import java.util.ArrayList;
import java.util.List;

import net.risingworld.api.objects.Npc;
import net.risingworld.api.utils.Quaternion;
import net.risingworld.api.utils.Vector3f;

public class World {

    /** Server side: the NPCs alive in the world. */
    public static final List<Npc> npcs = new ArrayList<>();
    private static int lastGroupID;
    private static long lastGlobalID;

    public static int getNextNpcGroupID() {
        return ++lastGroupID;
    }

    public static Npc spawnNpc(short definitionID, int variant, Vector3f position, Quaternion rotation, boolean persistent) {
        Npc npc = new Npc(++lastGlobalID, definitionID, variant, position, rotation);
        npcs.add(npc);
        return npc;
    }
}
