/*
 * Base for disposable objects that have a size. setSize clamps each side to the range 1 to 5000,
 * and both sides start at 1.
 */
package weather.effect;

public abstract class Dimensions implements Disposable {
    public int width = 1;
    public int height = 1;

    public void setSize(int width, int height) {
        // Example: setSize(0, 8000) stores width 1 and height 5000.
        this.width = MathUtils.clampInt(width, 1, 5000);
        this.height = MathUtils.clampInt(height, 1, 5000);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /** Disposes a part of this object; null is ignored. */
    public final void dispose(Disposable disposable) {
        Disposables.dispose(disposable);
    }
}
