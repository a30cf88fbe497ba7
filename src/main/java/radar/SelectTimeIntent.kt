package radar

import app.mvi.ViewIntent

/** The radar frame at [position] (0 = oldest past frame) was picked on the seek bar or by playback. */
data class SelectTimeIntent(val position: Int) : ViewIntent
