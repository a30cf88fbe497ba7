package ads4

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

/**
 * Subclasses must build the launch intent and decode its result; createAd is optional.
 */
public abstract class ActivityContract {

    /** Build the launch intent. */
    public abstract fun createIntent(context: Context, input: Any?): Intent

    /** Decode the result code + intent into a value. */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    /** Returns `null` unless overridden. */
    public open fun createAd(context: Context, input: Any?): SynchronousResult<Any?>? = null
}
