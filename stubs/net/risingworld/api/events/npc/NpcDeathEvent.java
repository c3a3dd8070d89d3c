// Stand-in for the game server's plug-in API: only what the plug-in calls.
package net.risingworld.api.events.npc;

import net.risingworld.api.objects.Npc;

public class NpcDeathEvent {

    private final Npc npc;

    public NpcDeathEvent(Npc npc) {
        this.npc = npc;
    }

    public Npc getNpc() {
        return npc;
    }
}
