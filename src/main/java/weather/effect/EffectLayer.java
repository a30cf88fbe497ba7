package weather.effect;

public interface EffectLayer {
    int indexOf(Texture texture);

    void clear();

    void update();

    default int bindTexture(Texture texture) {
        return indexOf(texture);
    }
}
