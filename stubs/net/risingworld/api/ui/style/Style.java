// Stand-in for the game server's plug-in API: only the style values the plug-in sets. Nothing is drawn.
package net.risingworld.api.ui.style;

import net.risingworld.api.assets.TextureAsset;

public class Style {

    public final Value<TextureAsset> backgroundImage = new Value<>();
    public final Value<Float> height = new Value<>();
    public final Value<Float> marginTop = new Value<>();
    public final Value<Float> marginLeft = new Value<>();
    public final Value<Float> marginRight = new Value<>();
    public final Value<Float> paddingTop = new Value<>();
    public final Value<Float> paddingBottom = new Value<>();

    public static class Value<T> {

        public T value;

        public void set(T value) {
            this.value = value;
        }
    }
}
