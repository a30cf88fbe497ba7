/*
 * Holds a single int constant, DEFAULT, assigned 0 in the static initializer.
 */
package graphics.compat;

public abstract class GraphicsDefaults {
    public final static int DEFAULT;

    static {
        DEFAULT = 0;
        new ThreadLocal();
    }

}
