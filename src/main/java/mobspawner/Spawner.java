/*
 * Creates one group of npcs at a position and tracks it until all are dead. The constructor takes
 * a fresh npc group id, registers itself in the plugin's spawnerList under it, and spawns amount
 * npcs at once, either of one named type or, for "Mixed", of types drawn from the settings. Each
 * npc gets the group id, is stored in mobNpcs by global id and carries a "Spawner" attribute
 * pointing back here, so the death listener can call npcDeath. killMob instead kills the remaining
 * npcs one at a time on a timer.
 */
package mobspawner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import net.risingworld.api.Internals;
import net.risingworld.api.Timer;
import net.risingworld.api.World;
import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;
import net.risingworld.api.ui.UIElement;
import net.risingworld.api.utils.Quaternion;
import net.risingworld.api.utils.Vector3f;

public class Spawner {

    public MobSpawner mobSpawner;
    private Random random = new Random();
    public Integer mobID;
    public Integer amount;
    public Vector3f position;
    public Quaternion rotation;
    public String type;
    /**
     * Count of npcs still counted alive, raised once per spawn and lowered only in npcDeath.
     */
    public Integer spawned;
    /**
     * Live npcs keyed by global id; both npcDeath and the kill timer remove entries.
     */
    public HashMap<Long, Npc> mobNpcs;
    /**
     * Non-null once killMob has started, which is how repeated kill requests are refused.
     */
    public Timer killTimer;
    public String spawnedBy;

    public Spawner(MobSpawner mobSpawner, String type, Integer amount, Vector3f position, Quaternion rotation, Player player) {
        this.mobSpawner = mobSpawner;
        this.amount = amount;
        this.position = position;
        this.rotation = rotation;
        this.type = type;
        // The group id doubles as this spawner's key in spawnerList.
        this.mobID = World.getNextNpcGroupID();
        this.spawned = 0;

        mobSpawner.spawnerList.put(mobID, this);
        mobNpcs = new HashMap<>();
        this.spawnedBy = player.getName();

        // "Mixed" is matched case-insensitively; any other text goes to spawnMob, where a name
        // matching none of its four blocks spawns nothing.
        if(type.equalsIgnoreCase("Mixed")) {
            spawnMixedMob();
        } else {
            spawnMob();
            Internals.println("[MobSpawner] " + type + " " + amount + " " + position + " " + rotation, 10);
        }
    }

    private void spawnMob() {
        if(type.equalsIgnoreCase("Bandit")) {
            // Runs while spawned is at most amount-1, so it spawns exactly amount npcs: with
            // amount 10 it stops when spawned reaches 10, and zero or a negative amount spawns
            // none.
            while(amount.intValue()-1 >= spawned.intValue()) {
                int varToSpawn = random.nextInt(0, mobSpawner.mobSpawnerSettings.banditVars);
                Npc npc = World.spawnNpc(mobSpawner.mobSpawnerSettings.banditId,varToSpawn,position,rotation,true);
                npc.setGroupID(mobID);
                mobNpcs.put(npc.getGlobalID(), npc);
                npc.setAttribute("Spawner", this);
                npc.setAlerted(true, 10);
                spawned++;
            }
        }

        if(type.equalsIgnoreCase("Barbarian")) {
            while(amount.intValue()-1 >= spawned.intValue()) {
                int varToSpawn = random.nextInt(0, mobSpawner.mobSpawnerSettings.barbarianVars);
                Npc npc = World.spawnNpc(mobSpawner.mobSpawnerSettings.barbarianId,varToSpawn,position,rotation,true);
                npc.setGroupID(mobID);
                mobNpcs.put(npc.getGlobalID(), npc);
                npc.setAttribute("Spawner", this);
                npc.setAlerted(true, 10);
                spawned++;
            }
        }

        if(type.equalsIgnoreCase("Skeleton")) {
            while(amount.intValue()-1 >= spawned.intValue()) {
                int varToSpawn = random.nextInt(0, mobSpawner.mobSpawnerSettings.skeletonVars);
                Npc npc = World.spawnNpc(mobSpawner.mobSpawnerSettings.skeletonId,varToSpawn,position,rotation,true);
                npc.setGroupID(mobID);
                mobNpcs.put(npc.getGlobalID(), npc);
                npc.setAttribute("Spawner", this);
                npc.setAlerted(true, 10);
                spawned++;
            }
        }

        if(type.equalsIgnoreCase("Ghoul")) {
            while(amount.intValue()-1 >= spawned.intValue()) {
                // Ghouls always take variant 0, so ghoulVars is not read here.
                Npc npc = World.spawnNpc(mobSpawner.mobSpawnerSettings.ghoulId,0,position,rotation,true);
                npc.setGroupID(mobID);
                mobNpcs.put(npc.getGlobalID(), npc);
                npc.setAttribute("Spawner", this);
                npc.setAlerted(true, 10);
                spawned++;
            }
        }
    }

    private void spawnMixedMob() {
        MobSpawnerSettings settings = mobSpawner.mobSpawnerSettings;
        while(amount.intValue()-1 >= spawned.intValue()) {
            // Each NPC takes a type picked at random from the types setting, with that type's id
            // and variant rule. Ghouls, and any type not named here, spawn as ghoul variant 0.
            String mixedType = settings.types.get(random.nextInt(0, settings.types.size()));
            short npcId = settings.ghoulId;
            int varToSpawn = 0;
            if(mixedType.equalsIgnoreCase("Bandit")) {
                npcId = settings.banditId;
                varToSpawn = random.nextInt(0, settings.banditVars);
            } else if(mixedType.equalsIgnoreCase("Barbarian")) {
                npcId = settings.barbarianId;
                varToSpawn = random.nextInt(0, settings.barbarianVars);
            } else if(mixedType.equalsIgnoreCase("Skeleton")) {
                npcId = settings.skeletonId;
                varToSpawn = random.nextInt(0, settings.skeletonVars);
            }
            Npc npc = World.spawnNpc(npcId,varToSpawn,position,rotation,true);
            npc.setGroupID(mobID);
            mobNpcs.put(npc.getGlobalID(), npc);
            npc.setAttribute("Spawner", this);
            npc.setAlerted(true, 10);
            spawned++;
        }
    }

    /**
     * Called by the death listener for each npc carrying this spawner's attribute; the group
     * counts as defeated only when spawned reaches exactly zero.
     */
    public void npcDeath(Npc npc) {
        Internals.println("[MobSpawner] Npc died " + npc.getGlobalID(), 10);
        mobNpcs.remove(npc.getGlobalID());
        spawned = spawned - 1;
        Internals.println("[MobSpawner] Mob: " + mobID + " Has " + spawned + " Npcs Remaining", 10);
        // Example: amount 3 and three deaths give 2, 1 and 0, and only the third death calls
        // mobDefeated.
        if(spawned == 0) {
            mobDefeated();
        }
    }

    private void mobDefeated() {
        Internals.println("[MobSpawner] Mob: " + mobID + " Defeated", 10);
        // Defeat only drops the spawner from spawnerList; nothing else is cleared here.
        mobSpawner.spawnerList.remove(mobID);
    }

    public void killMob(SpawnerUI spawnerUI, Player player) {
        if (killTimer == null) {
            Internals.println("[MobSpawner] Destroying  Mob: " + mobID, 10);
            // Kill one npc per tick until none are left
            killTimer = new Timer(1.5f, 0f, -1, () -> {
                Iterator<Map.Entry<Long, Npc>> iterator = mobNpcs.entrySet().iterator();
                // Players may have killed the rest between runs, so the map can already be empty.
                if (iterator.hasNext()) {
                    Map.Entry<Long, Npc> firstEntry = iterator.next();
                    firstEntry.getValue().kill();
                    // Removed by key; the iterator is not advanced again, so no
                    // ConcurrentModificationException arises.
                    mobNpcs.remove(firstEntry.getKey());
                }
                if (mobNpcs.isEmpty()) {
                    killTimer.kill();
                }
                // The UI is refreshed on every run, including the last one.
                spawnerUI.refresh();
            });
            // killTimer is never reset, so every later call on this spawner gets the status
            // message.
            killTimer.start();
        } else {
            player.showStatusMessage("Mob already being destroyed", 5);
        }
    }

    public void mobUI(UIElement spawnerUI) {

    }
}
