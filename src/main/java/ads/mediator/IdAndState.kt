/*
 * Pairs a work id with its state; equality compares the ids by value and the states by identity.
 */
package ads.mediator

import androidx.work.WorkInfo.State as FlagState

class IdAndState {
    @JvmField
    var id: String? = null

    @JvmField
    var state: FlagState? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false

        if (id != other.id) return false
        if (state !== other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields must be set; a null id or state throws NullPointerException.
        var result = id!!.hashCode()
        result = 31 * result + state!!.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }
}
