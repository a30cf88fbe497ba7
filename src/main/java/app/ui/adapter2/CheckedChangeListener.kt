package app.ui.adapter2

import android.widget.CompoundButton
import app.settings2.SetNotifyItem

/** A notify-type switch: a change the user makes is handed to the adapter's owner with the item's category. */
class CheckedChangeListener(private val adapter: NotifySwitchAdapter, private val item: SetNotifyItem) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only a press counts; setChecked from a bind must not report a change.
        if (button.isPressed) adapter.onItemCheckedChange(item.category, isChecked)
    }
}
