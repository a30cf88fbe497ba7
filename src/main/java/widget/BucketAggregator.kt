package widget

import app.widget.WidgetRefresher
import speech.tts.TtsListener

/** Redraws every home-screen widget once the speech registered under its key has ended. */
class BucketAggregator : TtsListener() {
    override fun onDone() = WidgetRefresher.updateWidgets()
    override fun onStop() = WidgetRefresher.updateWidgets()
}
