/*
 * Reads MobSettings.properties from the plugin folder once, from the constructor, and fills the
 * public fields that Spawner reads when choosing npc ids and variants. The types entry is a comma
 * list of names, and each of bandit, barbarian, skeleton and ghoul holds "variantCount,npcId".
 * After the file and the background texture load, control passes back to
 * MobSpawner.settingsLoaded, which creates the listener, so no command or death handling exists
 * until loading succeeds.
 */
package mobspawner;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import net.risingworld.api.assets.TextureAsset;

public class MobSpawnerSettings {

    private MobSpawner mobSpawner;
    private Properties properties;
    public List<String> types;
    public int banditVars;
    public short banditId;
    public int barbarianVars;
    public short barbarianId;
    public int skeletonVars;
    public short skeletonId;
    public int ghoulVars;
    public short ghoulId;
    public TextureAsset background;

    public MobSpawnerSettings(MobSpawner mobSpawner) {
        this.mobSpawner = mobSpawner;
        loadSettings();
    }

    public void loadSettings() {

        properties = new Properties();
        try(FileInputStream input = new FileInputStream(mobSpawner.getPath() + "/MobSettings.properties")) {

            properties.load(input);
            // Names are split on commas without trimming, so a space around a name stays part of
            // it and will not match Spawner's equalsIgnoreCase checks; a missing key gives null
            // and a NullPointerException from split, which the catch below does not handle.
            String[]typesNames = properties.getProperty("types").split(",");
            types = Arrays.asList(typesNames);

            String[]banditString = properties.getProperty("bandit").split(",");
            // The first field is a variant count: Spawner draws nextInt(0, vars), so it must be at
            // least 1, and 3 gives variants 0, 1 or 2.
            banditVars = Integer.parseInt(banditString[0]);
            banditId = Short.parseShort(banditString[1]);

            String[]barbarianString = properties.getProperty("barbarian").split(",");
            barbarianVars = Integer.parseInt(barbarianString[0]);
            barbarianId = Short.parseShort(barbarianString[1]);

            String[]skeletonString = properties.getProperty("skeleton").split(",");
            skeletonVars = Integer.parseInt(skeletonString[0]);
            skeletonId = Short.parseShort(skeletonString[1]);

            String[]ghoulString = properties.getProperty("ghoul").split(",");
            ghoulVars = Integer.parseInt(ghoulString[0]);
            ghoulId = Short.parseShort(ghoulString[1]);

            background = TextureAsset.loadFromFile(mobSpawner.getPath() + "/background.jpg");

        } catch (IOException e) {
            // An unreadable file aborts loading as an unchecked exception, so finishedLoading is
            // skipped and the listener is never created.
            throw new RuntimeException(e);
        }
        finishedLoading();
    }

    private void finishedLoading() {
        mobSpawner.settingsLoaded(this);
    }

}
