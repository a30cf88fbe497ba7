/*
 * Represents a failed task outcome with an optional error message; equality and hash depend only
 * on that message, so two null messages compare equal.
 */
package app.sorting

class TaskFailure(val message: String?) : TaskResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskFailure) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Failure(error=$message)"
    }

}
