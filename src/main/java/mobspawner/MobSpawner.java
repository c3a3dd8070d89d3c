/*
 * Plugin entry point: onEnable creates the settings loader, which reads its file and calls
 * settingsLoaded back, and only then is the event listener created and registered. spawnerList
 * maps each live spawner's group id to its Spawner.
 */
package mobspawner;

import java.util.HashMap;

import net.risingworld.api.Plugin;

public class MobSpawner extends Plugin {

    public MobSpawner mobSpawner;
    public SpawnListener spawnListener;
    public MobSpawnerSettings mobSpawnerSettings;
    public HashMap<Integer, Spawner> spawnerList = new HashMap<>();

    public void onEnable() {
        mobSpawner = this;
        new MobSpawnerSettings(mobSpawner);
    }
    public void settingsLoaded(MobSpawnerSettings mobSpawnerSettings) {
        this.mobSpawnerSettings = mobSpawnerSettings;
        spawnListener = new SpawnListener(mobSpawner);
    }

    public void onDisable() {

    }
}
