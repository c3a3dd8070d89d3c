/*
 * Registers itself with the plugin on construction and handles two events: an admin typing
 * /MobSpawner gets a SpawnerUI, and an npc death is passed to the Spawner stored in that npc's
 * "Spawner" attribute, which keeps the group's live count.
 */
package mobspawner;

import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.npc.NpcDeathEvent;
import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.objects.Player;

public class SpawnListener implements Listener {

    private MobSpawner mobSpawner;

    public SpawnListener(MobSpawner mobSpawner) {
        this.mobSpawner = mobSpawner;
        mobSpawner.registerEventListener(this);
    }

    @EventMethod
    public void onPlayerCommandEvent(PlayerCommandEvent event) {
        String[] cmd = event.getCommand().split(" ");
        Player player = event.getPlayer();

        if(player.isAdmin()) {
            // Only the first space-separated word is compared, case-insensitively, so extra
            // arguments are ignored.
            if (cmd[0].equalsIgnoreCase("/MobSpawner")) {
                new SpawnerUI(mobSpawner, player);
            }
        }
    }

    @EventMethod
    public void death(NpcDeathEvent event) {
        // Npcs not created by a Spawner lack the attribute and are skipped.
        if(event.getNpc().hasAttribute("Spawner")) {
            Spawner spawner = (Spawner) event.getNpc().getAttribute("Spawner");
            spawner.npcDeath(event.getNpc());
        }
    }


}
