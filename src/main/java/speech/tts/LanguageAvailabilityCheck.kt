package speech.tts

import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Waits for the engine to be ready, then asks it whether [language] is supported.
 */
internal suspend fun TtsEngine.isLanguageAvailable(language: String): Boolean {
    if (!scope.await()) return false
    val l = Locale.forLanguageTag(language)
    // Without an engine the result is -2, below LANG_AVAILABLE, so this returns false.
    return (tts?.isLanguageAvailable(l) ?: -2) >= TextToSpeech.LANG_AVAILABLE
}
