/*
 * Holds a 128-bit identifier as two signed Longs. It orders values as unsigned numbers, high half
 * first, and equality and hashing use both halves. toString builds the 36-character 8-4-4-4-12
 * lower-case hex form with the file-level formatBytesInto helper. For Java serialization,
 * writeReplace puts a UuidSerialized holder in the stream in place of this object, and that holder
 * turns back into a Uuid on reading.
 */
package app.uuid

import java.io.Serializable
import kotlin.text.Charsets

public class Uuid(public val mostSignificantBits: Long, public val leastSignificantBits: Long) : Comparable<Uuid>, Serializable {

    override fun compareTo(other: Uuid): Int {
        // unsigned comparison, high bits first
        return if (mostSignificantBits != other.mostSignificantBits) {
            // As signed Longs, a high half of -1 would sort before 1. toULong makes it sort last.
            mostSignificantBits.toULong().compareTo(other.mostSignificantBits.toULong())
        } else {
            // Reached only when the high halves are equal.
            leastSignificantBits.toULong().compareTo(other.leastSignificantBits.toULong())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true        
        return (when (other) {
            !is Uuid -> false 
            else -> mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits 
        }) 
    }

    override fun hashCode(): Int {
        // Both halves feed the hash, so equal values always hash alike.
        return (leastSignificantBits xor mostSignificantBits).hashCode() 
    }

    override fun toString(): String {
        // 8-4-4-4-12 hex groups separated by dashes
        val bytes = ByteArray(36)
        // Each call writes two chars per byte. High bytes 0–3 go to chars 0–7, bytes 4–5 to 9–12
        // and bytes 6–7 to 14–17. Low bytes 0–1 go to 19–22 and bytes 2–7 to 24–35. That leaves 8,
        // 13, 18 and 23 for the dashes.
        formatBytesInto(mostSignificantBits, bytes, 0, 0, 4)
        bytes[8] = '-'.code.toByte()
        formatBytesInto(mostSignificantBits, bytes, 9, 4, 6)
        bytes[13] = '-'.code.toByte()
        formatBytesInto(mostSignificantBits, bytes, 14, 6, 8)
        bytes[18] = '-'.code.toByte()
        formatBytesInto(leastSignificantBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        formatBytesInto(leastSignificantBits, bytes, 24, 2, 8)
        // Every byte is an ASCII hex digit or a dash, so each byte decodes to exactly one char.
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * Java serialization calls this by reflection, so the stream records a UuidSerialized with the
     * two longs.
     */
    private fun writeReplace(): Any {
        return UuidSerialized().apply { mostSignificantBits = this@Uuid.mostSignificantBits; leastSignificantBits = this@Uuid.leastSignificantBits } 
    }

    public companion object {
        @JvmField
        public val NIL: Uuid = Uuid(0L, 0L)
    }
}

/**
 * Writes the bytes [startIndex] until [endIndex] of [value] (byte 0 = the highest) as two lower-case
 * hex digits each into [dst], from [dstOffset] on.
 */
private fun formatBytesInto(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var offset = dstOffset
    for (i in startIndex until endIndex) {
        // Byte i sits (7 - i) * 8 bits up. For i = 0 the shift is 56 and takes the top byte. A
        // byte of 0xA7 then gives 'a' from the high nibble and '7' from the low one.
        val byte = (value shr ((7 - i) * 8)).toInt() and 0xFF
        dst[offset++] = "0123456789abcdef"[byte shr 4].code.toByte()
        dst[offset++] = "0123456789abcdef"[byte and 0xF].code.toByte()
    }
}
