package app.anr

import app.ads5.FullscreenCloser

/** A full-screen ad timer firing: the ad screens are closed with [kind] as the reason (1 timeout, 2 interval). */
class ScheduledJob(private val kind: Int) : Runnable {
    override fun run() = FullscreenCloser.closeActivities(kind)
}
