/*
 * Random subclass whose values all come from a two-word xorshift step in nextLong. Seeds pass
 * through a bit-mixing function to fill both state words. The other overrides take bits from
 * nextLong by masking, shifting and scaling, and nextBounded uses rejection to return values below
 * a limit without bias.
 */
package weather.effect

import java.util.Random

class XorShiftRandom : Random() {
    var stateA: Long = 0L
    var stateB: Long = 0L

    /**
     * The property initializers above leave both state words at zero, so the generator must be
     * seeded here before it is first used.
     */
    init {
        setSeed(Random().nextLong())
    }

    /**
     * draw is a non-negative 63-bit value. If draw minus its remainder plus n - 1 overflows to a
     * negative number, the draw falls in the last incomplete block of n values. That draw is
     * rejected, so every remainder stays equally likely.
     */
    fun nextBounded(n: Long): Long {
        var draw: Long
        var modulo: Long
        if (n <= 0L) {
            throw IllegalArgumentException("n must be positive")
        }
        do {
            draw = nextLong() ushr 1
            modulo = draw % n
        } while (n - 1 + (draw - modulo) < 0)
        return modulo
    }

    /**
     * Keeps the low bits of a 64-bit output. For example, bits = 8 masks with 0xFF.
     */
    override fun next(bits: Int): Int = (nextLong() and ((1L shl bits) - 1L)).toInt()

    override fun nextBoolean(): Boolean = (nextLong() and 1L) != 0L

    /**
     * Each output word fills up to 8 bytes, starting with its lowest byte. Example: a 10-byte
     * array gets indices 9 down to 2 from the first word, then 1 and 0 from the second.
     */
    override fun nextBytes(bytes: ByteArray) {
        var remaining = bytes.size
        while (remaining != 0) {
            var nWordBytes = if (remaining < 8) remaining else 8
            var word = nextLong()
            while (true) {
                val countdown = nWordBytes - 1
                if (nWordBytes == 0) break
                remaining--
                // The array is filled from its end towards its start
                bytes[remaining] = word.toByte()
                word = word shr 8
                nWordBytes = countdown
            }
        }
    }

    /**
     * Keeps the top 53 bits and scales them into [0, 1).
     */
    override fun nextDouble(): Double = (nextLong() ushr 11) * 1.1102230246251565E-16

    /**
     * Keeps the top 24 bits and scales them into [0, 1).
     */
    override fun nextFloat(): Float = ((nextLong() ushr 40) * 5.960464477539063E-8).toFloat()

    override fun nextInt(): Int = nextLong().toInt()

    override fun nextInt(n: Int): Int = nextBounded(n.toLong()).toInt()

    /**
     * The returned value adds the new state word to the previous second state word.
     */
    override fun nextLong(): Long {
        val oldA: Long = stateA
        val oldB: Long = stateB
        stateA = oldB
        val newA: Long = oldA xor (oldA shl 23)
        stateB = (newA xor oldB xor (newA ushr 17) xor (oldB ushr 26))
        return stateB + oldB
    }

    override fun setSeed(seed: Long) {
        // mix(0) is 0, so a zero seed would leave both state words at zero, and nextLong would
        // then always return zero. That seed is replaced first.
        val normalized = if (seed == 0L) Long.MIN_VALUE else seed
        val a = mix(normalized)
        val b = mix(a)
        setState(a, b)
    }

    fun setState(a: Long, b: Long) {
        stateA = a
        stateB = b
    }

    companion object {
        fun mix(seed: Long): Long {
            var z: Long = seed
            z = (z xor (z ushr 33)) * -49064778989728563L
            z = (z xor (z ushr 33)) * -4265267296055464877L
            return z xor (z ushr 33)
        }
    }
}
