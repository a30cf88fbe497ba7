/*
 * Holds speech settings with defaults; the default language turns underscores into hyphens, e.g.
 * "en_US" to "en-US", for Locale.forLanguageTag.
 */
package speech.tts

import app.util2.LocaleUtils

data class TtsConfig(
    val speechRate: Float = 1.0f,
    val pitch: Float = 1.0f,
    val volume: Float = 1.0f,
    val language: String = LocaleUtils.getLanguage2().replace('_', '-'),
    val queueMode: Int = 0,
    val awaitCompletion: Boolean = true,
    val maxWaitTimeMs: Long = 3000L,
    val checkIntervalMs: Long = 200L,
    val silenceDurationMs: Int = 0
)
