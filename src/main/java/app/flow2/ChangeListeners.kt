package app.flow2

import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Sends each checked state of the button into [collector]; [emitInitial] also sends the state it has when attached. */
class CheckedChangeListener(val emitInitial: Boolean, private val collector: ProducerScope<Any?>) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        collector.trySend(isChecked)
    }
}

/** Sends each progress value into [collector]; with [fromUser] only the changes the user makes. */
class SeekBarListener(private val fromUser: Boolean, private val collector: ProducerScope<Any?>) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!this.fromUser || fromUser) collector.trySend(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

/** Sends the position of each selected page into [collector] ([kind] 0). */
class PageChangeListener(private val collector: ProducerScope<Any?>, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        collector.trySend(position)
    }
}

/** The positions of the pages selected in this pager, from registration until the collector stops. */
@Suppress("UNCHECKED_CAST")
fun ViewPager2.pageChangeFlow(): kotlinx.coroutines.flow.Flow<Int> = kotlinx.coroutines.flow.callbackFlow<Any?> {
    val listener = PageChangeListener(this, 0)
    registerOnPageChangeCallback(listener)
    awaitClose { unregisterOnPageChangeCallback(listener) }
} as kotlinx.coroutines.flow.Flow<Int>
