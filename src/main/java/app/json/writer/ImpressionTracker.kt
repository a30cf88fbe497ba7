package app.json.writer

import app.adcore.AdCallback

/** Passes a shown native ad's interaction events to [owner] while [enabled] (destroy disables it). */
class ImpressionTracker {
    @JvmField var owner: AdCallback? = null
    @JvmField var enabled: Boolean = false
}
