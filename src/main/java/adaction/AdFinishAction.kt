package adaction

import app.home.EmptyCityFragment

/**
 * Runs once an ad scene has closed. Kind 2 is the no-city page after the auto-city ad: the effects
 * its locate run queued meanwhile are handled now, in arrival order.
 */
class AdFinishAction(private val fragment: EmptyCityFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind != 2) return null
        fragment.effectsPaused = false
        val queued = ArrayList(fragment.pendingEffects)
        fragment.pendingEffects.clear()
        queued.forEach { fragment.handleEffect(it) }
        return Unit
    }
}
