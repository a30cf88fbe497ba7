package app.dispatch2

/**
 * A batch whose flush is posted once: the poster sets [pending] and posts TaskRunnable(this, 0),
 * which clears [pending] (so later changes post a new flush) and then calls [flush].
 */
interface LatLng2 {
    var pending: Boolean
    fun flush()
}
