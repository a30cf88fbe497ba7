package adlog

import app.ads5.AdInfo2

/** Reports that a show of this ad unit was requested. */
fun AdInfo2.logShowRequest() = app.tracking2.logShowRequest(this)
