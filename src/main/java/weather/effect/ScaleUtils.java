/*
 * Shifts, divides, then scales: scaleValue(5, 5, 20, 3) = (5 + 5) / 20 × 3 = 1.5.
 */
package weather.effect;

public final class ScaleUtils {

    public static float scaleValue(float value, float offset, float divisor, float factor) {
        return (value + offset) / divisor * factor;
    }

}
