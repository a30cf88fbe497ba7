package weather.effect;

public interface EffectLayer {
    int indexOf(Texture texture);

    void clear();

    void update();

    default int bindTexture(Texture texture) {
        return indexOf(texture);
    }

    /** Opens and closes a frame: update and clear under other names. */
    default void begin() {
        update();
    }

    default void end() {
        clear();
    }

    default int handleFor(Texture texture) {
        return indexOf(texture);
    }
}
