package app.deferred

/** Holds one runnable until it has run (SwitchRunnable kind 20 runs and then clears it). */
class PendingRunnableHolder(@Volatile var runnable: Runnable? = null)
