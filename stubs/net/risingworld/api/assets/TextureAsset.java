// Stand-in for the game server's plug-in API: only what the plug-in calls. Nothing is drawn.
package net.risingworld.api.assets;

public class TextureAsset {

    public final String path;

    private TextureAsset(String path) {
        this.path = path;
    }

    public static TextureAsset loadFromFile(String path) {
        return new TextureAsset(path);
    }
}
