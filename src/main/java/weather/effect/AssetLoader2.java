/*
 * Hands the application's AssetManager to AssetLoader, throwing a TextureException for a null
 * Context.
 */
package weather.effect;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class AssetLoader2 {
    @NotNull
    public static final AssetLoader2 INSTANCE = new AssetLoader2();

    public final void initAssets(Context context) {
        if (context == null) {
            throw new TextureException("Context cannot be null!");
        } else {
            // The AssetManager comes from the application context rather than from the passed
            // context.
            AssetLoader.setAssetManager(context.getApplicationContext().getAssets());
        }
    }
}
