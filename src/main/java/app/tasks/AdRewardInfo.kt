package app.tasks

/**
 * An amount and a name handed to reward and failure callbacks: a reward carries its amount and
 * reward name, a failure (kind 2) its error code and message in the same two slots.
 * It is also the growable character buffer that JsonWriter writes JSON into.
 */
class AdRewardInfo(@JvmField val amount: Int, @JvmField val rewardName: String?, @JvmField val kind: Int) {
    @JvmField var buffer: CharArray = CharArray(128)
    @JvmField var count: Int = 0

    fun append(s: String) {
        ensureCapacity(count, s.length)
        s.toCharArray(buffer, count)
        count += s.length
    }

    /** Grows the buffer so that [additional] more chars fit after [oldSize]; returns the new size needed. */
    fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val need = oldSize + additional
        if (buffer.size < need) buffer = buffer.copyOf(maxOf(need, buffer.size * 2))
        return need
    }

    override fun toString(): String = String(buffer, 0, count)
}
