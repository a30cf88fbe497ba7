package app.net.util

import java.util.Locale

/** Small HTTP helpers shared by the TLS spec and the header checks (as in OkHttp's Util). */
object HttpUtils {
    /** Cipher suite names compared without their "TLS_" or "SSL_" prefix. */
    @JvmField
    val CIPHER_SUITE_ORDER: Comparator<String> = Comparator { a, b ->
        var i = 4
        val limit = minOf(a.length, b.length)
        while (i < limit) {
            val ca = a[i]
            val cb = b[i]
            if (ca != cb) return@Comparator if (ca < cb) -1 else 1
            i++
        }
        a.length.compareTo(b.length)
    }

    /** True when one name of [first] is also in [second] by [comparator]; a null or empty side has none. */
    fun hasIntersection(comparator: Comparator<in String>, first: Array<String>?, second: Array<String>?): Boolean {
        if (first.isNullOrEmpty() || second.isNullOrEmpty()) return false
        return first.any { a -> second.any { b -> comparator.compare(a, b) == 0 } }
    }

    fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    /** Headers whose value is kept out of error messages. */
    fun allowsEmptyValue(name: String): Boolean =
        name.equals("Authorization", true) || name.equals("Cookie", true) ||
            name.equals("Proxy-Authorization", true) || name.equals("Set-Cookie", true)
}
