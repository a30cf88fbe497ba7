/*
 * Identifies a station by an optional name plus two mutable counters, with value equality and a
 * tuple-like text form.
 */
package app.airquality2

class StationKey(
    val name: String?,
    var index: Int,
    var count: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StationKey) return false
        if (name != other.name) return false
        if (index != other.index) return false
        if (count != other.count) return false
        return true
    }

    /**
     * Changing index or count changes the hash, so a key must not be altered while it sits in a
     * hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + index.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }

    /**
     * For example, name "Oak", index 2 and count 5 print as ('Oak', 2, 5).
     */
    override fun toString() = "('${name ?: ""}', $index, $count)"
}
