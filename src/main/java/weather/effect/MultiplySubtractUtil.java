package weather.effect;

// 乘减工具：计算 vertScale - width * height * params
public final class MultiplySubtractUtil {
    public static float multiplySubtract(float width, float height, float params, float vertScale) {
        // Example: multiplySubtract(2, 3, 0.5, 1) = 1 - 2 * 3 * 0.5 = -2.
        return vertScale - width * height * params;
    }
}
