package target

/** Receives the value resolved for an animation frame. */
interface ValueTarget
