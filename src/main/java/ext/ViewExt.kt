package ext

import android.content.res.Resources
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import app.flow2.CheckedChangeFlow
import app.flow2.SeekBarChangeFlow
import app.flow2.asClickFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** dp to whole pixels, rounded. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density

fun Int.dp(): Int = dp

fun View.clicks(): Flow<View> = asClickFlow()

/** Checked states of the button; the listener is removed when collection stops. */
fun CompoundButton.checkedChanges(emitInitialChecked: Boolean): Flow<Boolean> =
    callbackFlow<Any?> { CheckedChangeFlow(this@checkedChanges, emitInitialChecked, this) } as Flow<Boolean>

/** Progress values of the seek bar, only those the user makes when [fromUser] is true. */
fun SeekBar.progressChanges(fromUser: Boolean): Flow<Int> =
    callbackFlow<Any?> { SeekBarChangeFlow(this@progressChanges, fromUser, this) } as Flow<Int>

/** Moves the thumb offset so the thumb stays inside the track at [progress]. */
fun SeekBar.setThumbOffsetFromProgress(progress: Int) {
    val thumbWidth = thumb?.intrinsicWidth ?: return
    thumbOffset = if (max > 0) thumbWidth / 2 - thumbWidth * progress / max else thumbWidth / 2
}
fun Int.dpToPx(): Int = dp
fun Float.dpToPx(): Float = dp
