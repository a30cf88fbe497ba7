package taskresult

import androidx.core.content.res.ResourcesCompat

/** Outcome of a font request: [code] 0 with the typeface in [value], or a failure code. */
class TaskResult(@JvmField val code: Int, @JvmField val value: Any?)

/** Tells [callback] on the handler thread that the font request failed with [code]; [kind] tells the caller apart. */
class FailureTaskRunnable(private val code: Int, @JvmField val kind: Int, private val callback: Any?) : Runnable {
    override fun run() {
        (callback as? ResourcesCompat.FontCallback)?.onFontRetrievalFailed(code)
    }
}

/** Hands the typeface [value] of a successful font request to [callback] on the handler thread; [kind] 0 is the only use. */
class TypefaceTask(@JvmField val kind: Int, private val callback: Any?, private val value: Any?) : Runnable {
    override fun run() {
        (callback as? ResourcesCompat.FontCallback)?.onFontRetrieved(value as android.graphics.Typeface)
    }
}
