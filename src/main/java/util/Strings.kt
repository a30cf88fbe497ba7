package util

/** Small string joins used when building cache names and labels. */
object Strings {
    @JvmStatic
    fun withNumber(prefix: String, number: Int): String = prefix + number

    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
