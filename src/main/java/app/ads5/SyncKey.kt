/*
 * Identifies a sync entry by its version, key, label and path.
 */
package app.ads5

class SyncKey(
   val version: Int,
   val key: String,
   val label: String,
   var weight: Double,
   val path: String
) {
    /**
     * weight is left out of equals and hashCode, so changing it keeps a key equal and keeps it in
     * the same hash bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SyncKey) return false
        if (key != other.key) return false
        if (label != other.label) return false
        if (version != other.version) return false
        if (path != other.path) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + version
        return result
    }
}
