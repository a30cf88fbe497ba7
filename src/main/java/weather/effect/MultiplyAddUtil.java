package weather.effect;

// 乘加工具：计算 width * height * params + vertScale
public final class MultiplyAddUtil {
    public static float multiplyAdd(float width, float height, float params, float vertScale) {
        // Example: multiplyAdd(2, 3, 0.5, 1) = 2 * 3 * 0.5 + 1 = 4.
        return width * height * params + vertScale;
    }
}
