package textwatch

import android.text.Editable
import androidx.emoji2.text.SpannableBuilder

/**
 * Editable factory whose editables keep DynamicLayout's change watcher working with emoji spans;
 * one instance is shared, created under [lock].
 */
class WatcherEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence?): Editable {
        val watcher = watcherClass
        return if (watcher != null) SpannableBuilder.create(watcher, source ?: "") else super.newEditable(source)
    }

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: Editable.Factory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
