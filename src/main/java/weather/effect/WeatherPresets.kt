package weather.effect

/** Folded is the plain phone layout; UNFOLD picks the FOLDABLE_ presets for a wide screen. */
enum class FoldState { FOLDED, UNFOLD }

enum class WindSpeedLevel { LIGHT, MIDDLE, HEAVY }

/** The same levels as read by the sandstorm scene. */
typealias _Level = WindSpeedLevel

/** Rain intensity; the scenes name it Interpolator2 too. */
enum class Interpolator2 { LIGHT, MIDDLE, HEAVY }

typealias Intensity = Interpolator2

/** Snow intensity. */
enum class EffectShader { LIGHT, MIDDLE, HEAVY, SLEET }

enum class WeatherKind { Rain, Snow, Hail }

/** Fog and smoke drift: noise scales and speeds by wind level (ordinal = wind speed level). */
enum class WindLevel(val x_scale: Float, val u_y_scale: Float, val move_speed: Float, val change_speed: Float) {
    LIGHT_WIND(1.0f, 1.0f, 0.02f, 0.05f),
    MIDDLE_WIND(1.5f, 0.8f, 0.05f, 0.08f),
    HEAVY_WIND(2.0f, 0.6f, 0.1f, 0.12f);

    companion object {
        val WIND_LEVEL1 = MIDDLE_WIND
        val WIND_LEVEL2 = HEAVY_WIND
    }
}

/** Overcast clouds: sky speed, far and near cloud speeds. */
enum class WindType(val param1: Float, val param2: Float, val param3: Float) {
    LIGHT_WIND(1.0f, 1.0f, 1.5f),
    MIDDLE_WIND(2.0f, 2.0f, 3.0f),
    HEAVY_WIND(3.0f, 3.0f, 4.5f)
}

/** Cloudy sky: time factor, drift, spread, height band and size of the cloud puffs. */
enum class CloudyWindType(
    val param1: Float, val param2: Float, val param3: Int, val param4: Float,
    val param5: Float, val param6: Float, val param7: Float
) {
    LIGHT_WIND(1.0f, 1.0f, 40, 1.0f, 20f, 40f, 1.0f),
    MIDDLE_WIND(2.0f, 2.0f, 50, 1.5f, 20f, 40f, 1.0f),
    HEAVY_WIND(3.0f, 3.0f, 60, 2.0f, 20f, 40f, 1.0f),
    FOLDABLE_LIGHT_WIND(1.0f, 1.0f, 40, 1.5f, 15f, 45f, 0.8f),
    FOLDABLE_MIDDLE_WIND(2.0f, 2.0f, 50, 2.0f, 15f, 45f, 0.8f),
    FOLDABLE_HEAVY_WIND(3.0f, 3.0f, 60, 2.5f, 15f, 45f, 0.8f)
}

/** Periods of a cloudy day, in the order of the background path tables, with sky gradient colours. */
enum class CloudyPeriodType(val topColor: Vector3, val bottomColor: Vector3) {
    MORNING(Vector3(0.55f, 0.66f, 0.80f), Vector3(0.85f, 0.80f, 0.75f)),
    NOON(Vector3(0.45f, 0.62f, 0.85f), Vector3(0.75f, 0.84f, 0.93f)),
    NIGHTFALL0(Vector3(0.35f, 0.38f, 0.55f), Vector3(0.85f, 0.62f, 0.50f)),
    NIGHTFALL1(Vector3(0.28f, 0.30f, 0.48f), Vector3(0.70f, 0.50f, 0.45f)),
    NIGHTFALL2(Vector3(0.20f, 0.22f, 0.40f), Vector3(0.50f, 0.40f, 0.42f)),
    NIGHT(Vector3(0.08f, 0.10f, 0.20f), Vector3(0.18f, 0.22f, 0.35f))
}

/** Sandstorm density: smoke and sand shader values, emission and particle capacity. */
enum class DensityLevel(
    val offsetX: Float, val speed: Float, val u_x_scale: Float, val u_y_scale: Float,
    val u_sandSpeedX: Float, val u_sandSpeedY: Float, val u_disturbance: Float,
    val jitter: Float, val countScale: Float, val cycleLength: Float, val particleCapacity: Int
) {
    LIGHT(0.1f, 0.5f, 1.0f, 1.0f, 0.3f, 0.05f, 0.2f, 0.5f, 2f, 6f, 200),
    MIDDLE(0.15f, 0.8f, 1.2f, 1.0f, 0.5f, 0.08f, 0.3f, 0.6f, 3f, 5f, 300),
    HEAVY(0.2f, 1.2f, 1.5f, 1.0f, 0.8f, 0.1f, 0.4f, 0.7f, 4f, 4f, 400),
    FOLDABLE_LIGHT(0.1f, 0.5f, 0.8f, 1.0f, 0.3f, 0.05f, 0.2f, 0.5f, 3f, 6f, 300),
    FOLDABLE_MIDDLE(0.15f, 0.8f, 1.0f, 1.0f, 0.5f, 0.08f, 0.3f, 0.6f, 4f, 5f, 400),
    FOLDABLE_HEAVY(0.2f, 1.2f, 1.2f, 1.0f, 0.8f, 0.1f, 0.4f, 0.7f, 5f, 4f, 500)
}

/** Breeze: overall strength (param1), then scale, speed, amplitude change, alpha, base amp, amp of two wave layers. */
enum class WindParams(
    val param1: Float, val param2: Float, val param3: Float, val param4: Float, val param5: Float,
    val param6: Float, val param7: Float, val param8: Float, val param9: Float, val param10: Float,
    val param11: Float, val param12: Float, val param13: Float
) {
    LIGHT_WIND(0.6f, 1.0f, 0.3f, 0.5f, 0.4f, 0.05f, 0.05f, 1.5f, 0.4f, 0.6f, 0.3f, 0.04f, 0.04f),
    MIDDLE_WIND(0.8f, 1.2f, 0.6f, 0.8f, 0.5f, 0.08f, 0.08f, 1.8f, 0.7f, 0.9f, 0.4f, 0.06f, 0.06f),
    HEAVY_WIND(1.0f, 1.5f, 1.0f, 1.2f, 0.6f, 0.12f, 0.12f, 2.2f, 1.1f, 1.3f, 0.5f, 0.1f, 0.1f),
    FOLDABLE_LIGHT_WIND(0.6f, 0.8f, 0.3f, 0.5f, 0.4f, 0.05f, 0.05f, 1.2f, 0.4f, 0.6f, 0.3f, 0.04f, 0.04f),
    FOLDABLE_MIDDLE_WIND(0.8f, 1.0f, 0.6f, 0.8f, 0.5f, 0.08f, 0.08f, 1.5f, 0.7f, 0.9f, 0.4f, 0.06f, 0.06f),
    FOLDABLE_HEAVY_WIND(1.0f, 1.2f, 1.0f, 1.2f, 0.6f, 0.12f, 0.12f, 1.8f, 1.1f, 1.3f, 0.5f, 0.1f, 0.1f)
}

/** The night sky of a thunder scene: how many stars (sunX) and where the moon stands (sunY). */
enum class StarsType(val sunX: Int, val sunY: Vector3) {
    NORMAL_STARS(120, Vector3(0.6f, 0.9f, 0f)),
    FOLDABLE_STARS(160, Vector3(0.7f, 0.85f, 0f))
}

/**
 * Rain presets: cloud x, spread, speed variance, angle variance, speed, base angle, drop size,
 * drops per frame and wind strength.
 */
enum class WeatherType(
    val param1: Float, val param2: Float, val param3: Float, val param4: Float, val param5: Float,
    val param6: Float, val param7: Float, val param8: Float, val param9: Float
) {
    LIGHT_RAIN_LIGHT_WIND(0.0f, 1.2f, 0.1f, 2f, 1.0f, 0f, 1.0f, 2f, 0.2f),
    LIGHT_RAIN_MIDDLE_WIND(0.1f, 1.2f, 0.1f, 2f, 1.1f, 10f, 1.0f, 2f, 0.5f),
    LIGHT_RAIN_HEAVY_WIND(0.2f, 1.2f, 0.1f, 2f, 1.2f, 20f, 1.0f, 2f, 0.8f),
    MIDDLE_RAIN_LIGHT_WIND(0.0f, 1.2f, 0.15f, 2f, 1.3f, 0f, 1.1f, 4f, 0.2f),
    MIDDLE_RAIN_MIDDLE_WIND(0.1f, 1.2f, 0.15f, 2f, 1.4f, 10f, 1.1f, 4f, 0.5f),
    MIDDLE_RAIN_HEAVY_WIND(0.2f, 1.2f, 0.15f, 2f, 1.5f, 20f, 1.1f, 4f, 0.8f),
    HEAVY_RAIN_LIGHT_WIND(0.0f, 1.2f, 0.2f, 2f, 1.6f, 0f, 1.2f, 7f, 0.2f),
    HEAVY_RAIN_MIDDLE_WIND(0.1f, 1.2f, 0.2f, 2f, 1.7f, 10f, 1.2f, 7f, 0.5f),
    HEAVY_RAIN_HEAVY_WIND(0.2f, 1.2f, 0.2f, 2f, 1.8f, 20f, 1.2f, 7f, 0.8f),
    FOLDABLE_LIGHT_RAIN_LIGHT_WIND(0.0f, 1.5f, 0.1f, 2f, 1.0f, 0f, 1.0f, 3f, 0.2f),
    FOLDABLE_LIGHT_RAIN_MIDDLE_WIND(0.1f, 1.5f, 0.1f, 2f, 1.1f, 10f, 1.0f, 3f, 0.5f),
    FOLDABLE_LIGHT_RAIN_HEAVY_WIND(0.2f, 1.5f, 0.1f, 2f, 1.2f, 20f, 1.0f, 3f, 0.8f),
    FOLDABLE_MIDDLE_RAIN_LIGHT_WIND(0.0f, 1.5f, 0.15f, 2f, 1.3f, 0f, 1.1f, 5f, 0.2f),
    FOLDABLE_MIDDLE_RAIN_MIDDLE_WIND(0.1f, 1.5f, 0.15f, 2f, 1.4f, 10f, 1.1f, 5f, 0.5f),
    FOLDABLE_MIDDLE_RAIN_HEAVY_WIND(0.2f, 1.5f, 0.15f, 2f, 1.5f, 20f, 1.1f, 5f, 0.8f),
    FOLDABLE_HEAVY_RAIN_LIGHT_WIND(0.0f, 1.5f, 0.2f, 2f, 1.6f, 0f, 1.2f, 9f, 0.2f),
    FOLDABLE_HEAVY_RAIN_MIDDLE_WIND(0.1f, 1.5f, 0.2f, 2f, 1.7f, 10f, 1.2f, 9f, 0.5f),
    FOLDABLE_HEAVY_RAIN_HEAVY_WIND(0.2f, 1.5f, 0.2f, 2f, 1.8f, 20f, 1.2f, 9f, 0.8f)
}

/**
 * Snow presets: spawn box, capacity, flakes per second, blending, layer counts, time scale and the
 * direction flakes face and fall.
 */
enum class SnowConfig(
    val minBound: Vector3, val maxBound: Vector3, val particleCapacity: Int, val frameRate: Float,
    val blendEnabled: Boolean, val totalLayers: Int, val layerCount: Int, val timeScale: Float,
    val faceDirection: Vector3
) {
    LIGHT_SNOW_LIGHT_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 200, 20f, true, 3, 2, 0.8f, Vector3(0.05f, -0.2f, 1f)),
    LIGHT_SNOW_MIDDLE_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 200, 20f, true, 3, 2, 0.9f, Vector3(0.2f, -0.25f, 1f)),
    LIGHT_SNOW_HEAVY_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 200, 20f, true, 3, 2, 1.0f, Vector3(0.4f, -0.3f, 1f)),
    MIDDLE_SNOW_LIGHT_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 400, 40f, true, 3, 2, 0.9f, Vector3(0.05f, -0.25f, 1f)),
    MIDDLE_SNOW_MIDDLE_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 400, 40f, true, 3, 2, 1.0f, Vector3(0.2f, -0.3f, 1f)),
    MIDDLE_SNOW_HEAVY_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 400, 40f, true, 3, 2, 1.1f, Vector3(0.4f, -0.35f, 1f)),
    HEAVY_SNOW_LIGHT_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 700, 70f, true, 3, 2, 1.0f, Vector3(0.05f, -0.3f, 1f)),
    HEAVY_SNOW_MIDDLE_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 700, 70f, true, 3, 2, 1.1f, Vector3(0.2f, -0.35f, 1f)),
    HEAVY_SNOW_HEAVY_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 700, 70f, true, 3, 2, 1.2f, Vector3(0.4f, -0.4f, 1f)),
    SLEET_LIGHT_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 300, 30f, false, 2, 1, 1.3f, Vector3(0.05f, -0.5f, 1f)),
    SLEET_MIDDLE_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 300, 30f, false, 2, 1, 1.4f, Vector3(0.2f, -0.55f, 1f)),
    SLEET_HEAVY_WIND(Vector3(-1.2f, 1.1f, 0f), Vector3(1.2f, 1.2f, 1f), 300, 30f, false, 2, 1, 1.5f, Vector3(0.4f, -0.6f, 1f)),
    FOLDABLE_LIGHT_SNOW_LIGHT_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 260, 26f, true, 3, 2, 0.8f, Vector3(0.05f, -0.2f, 1f)),
    FOLDABLE_LIGHT_SNOW_MIDDLE_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 260, 26f, true, 3, 2, 0.9f, Vector3(0.2f, -0.25f, 1f)),
    FOLDABLE_LIGHT_SNOW_HEAVY_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 260, 26f, true, 3, 2, 1.0f, Vector3(0.4f, -0.3f, 1f)),
    FOLDABLE_MIDDLE_SNOW_LIGHT_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 520, 52f, true, 3, 2, 0.9f, Vector3(0.05f, -0.25f, 1f)),
    FOLDABLE_MIDDLE_SNOW_MIDDLE_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 520, 52f, true, 3, 2, 1.0f, Vector3(0.2f, -0.3f, 1f)),
    FOLDABLE_MIDDLE_SNOW_HEAVY_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 520, 52f, true, 3, 2, 1.1f, Vector3(0.4f, -0.35f, 1f)),
    FOLDABLE_HEAVY_SNOW_LIGHT_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 900, 90f, true, 3, 2, 1.0f, Vector3(0.05f, -0.3f, 1f)),
    FOLDABLE_HEAVY_SNOW_MIDDLE_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 900, 90f, true, 3, 2, 1.1f, Vector3(0.2f, -0.35f, 1f)),
    FOLDABLE_HEAVY_SNOW_HEAVY_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 900, 90f, true, 3, 2, 1.2f, Vector3(0.4f, -0.4f, 1f)),
    FOLDABLE_SLEET_LIGHT_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 400, 40f, false, 2, 1, 1.3f, Vector3(0.05f, -0.5f, 1f)),
    FOLDABLE_SLEET_MIDDLE_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 400, 40f, false, 2, 1, 1.4f, Vector3(0.2f, -0.55f, 1f)),
    FOLDABLE_SLEET_HEAVY_WIND(Vector3(-1.6f, 1.1f, 0f), Vector3(1.6f, 1.2f, 1f), 400, 40f, false, 2, 1, 1.5f, Vector3(0.4f, -0.6f, 1f))
}

/**
 * Hail presets: angle range and x range of new stones, capacity, ticks per second, wind strength
 * and the x/y velocity scales.
 */
enum class HailConfig(
    val param1: Float, val param2: Float, val param3: Float, val param4: Float, val param5: Int,
    val param6: Int, val param7: Float, val param8: Float, val param9: Float
) {
    HAIL(-10f, 10f, -0.1f, 1.1f, 150, 30, 1.0f, 0.08f, 0.12f),
    HAIL_WITH_RAIN_THUNDER(-15f, 15f, -0.1f, 1.1f, 250, 50, 1.2f, 0.1f, 0.14f),
    FOLDABLE_HAIL(-10f, 10f, -0.1f, 1.1f, 200, 40, 1.0f, 0.06f, 0.12f),
    FOLDABLE_HAIL_WITH_RAIN_THUNDER(-15f, 15f, -0.1f, 1.1f, 320, 64, 1.2f, 0.08f, 0.14f)
}
