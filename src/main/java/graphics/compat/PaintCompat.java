/*
 * Sets a Paint's blend mode. A mode that is not a BlendMode fails the cast with
 * ClassCastException.
 */
package graphics.compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public abstract class PaintCompat {
    

    public static void setBlendMode(Paint paint, Object mode) {
        paint.setBlendMode((BlendMode)mode);
    }
}
