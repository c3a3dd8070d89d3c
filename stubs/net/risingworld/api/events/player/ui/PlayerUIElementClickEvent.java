// Stand-in for the game server's plug-in API: only what the plug-in calls.
package net.risingworld.api.events.player.ui;

import net.risingworld.api.objects.Player;

public class PlayerUIElementClickEvent {

    private final Player player;

    public PlayerUIElementClickEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
