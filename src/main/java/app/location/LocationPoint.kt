package app.location

/** A position whose coordinates may be unknown. */
interface LocationPoint {
    fun latitude(): Double?
    fun longitude(): Double?
}
