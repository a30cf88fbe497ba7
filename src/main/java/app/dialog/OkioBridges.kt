package app.dialog

import app.util.LibraryInternals
import okhttp3.Protocol
import okio.Buffer
import okio.ByteString

/*
 * The okio (1.x) and okhttp internals AppHelpers' copied helpers use, by their real names in the
 * libraries (okio Util / ByteString.decodeHexDigit, ByteString.utf8, Buffer.size, Protocol.protocol).
 */

/** ByteString over [data] (okio's constructor is package-private; this copies). */
internal fun ImmutableBytes(data: ByteArray): ByteString = ByteString.of(*data)

/** The cached UTF-8 form of a ByteString. */
internal var ByteString.utf8: String?
    get() = LibraryInternals.get(this, "utf8") as String?
    set(value) = LibraryInternals.set(this, "utf8", value)


/** The protocol's name: Protocol.toString() returns it. */
internal val Protocol.protocol: String get() = toString()

internal object ByteChecks {
    fun checkOffsetAndCount(size: Int, offset: Int, byteCount: Int) {
        LibraryInternals.call(Class.forName("okio.Util"), "checkOffsetAndCount", size.toLong(), offset.toLong(), byteCount.toLong())
    }
}

internal object HexDigits {
    fun decodeDigit(c: Char): Int = LibraryInternals.call(ByteString::class.java, "decodeHexDigit", c) as Int
}
