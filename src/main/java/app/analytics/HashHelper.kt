package app.analytics

/** Steps of generated hashCode and colour-blend arithmetic. */
object HashHelper {
    /** (a + hash of [s]) * b; a null string hashes to 0. */
    @JvmStatic
    fun hashMixString(a: Int, b: Int, s: String?): Int = (a + (s?.hashCode() ?: 0)) * b

    /** (a + hash of [value]) * b. */
    @JvmStatic
    fun combineHash(a: Int, b: Int, value: Long): Int = (a + value.hashCode()) * b

    /** d + c * (a - b): a component blended over another, e.g. (255, fgA, bg * bgA, fg * 255 * fgA). */
    @JvmStatic
    fun weightedSum(a: Int, b: Int, c: Int, d: Int): Int = d + c * (a - b)
}
