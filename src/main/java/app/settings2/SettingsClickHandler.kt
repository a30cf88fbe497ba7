/*
 * Click callback for the app settings screen, with behaviour fixed by kind. Kind 0 launches
 * SettingsClickAction in the activity's lifecycle scope and ignores the clicked object. Any other
 * kind casts it to UnitTypeItem and opens UnitSettingActivity for that unit type.
 */
package app.settings2

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import kotlinx.coroutines.launch

class SettingsClickHandler(
    private val activity: AppSettingsActivity,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(obj: Any) {
        when (kind) {
            0 -> {
                activity.lifecycleScope.launch(block = SettingsClickAction(activity))
            }
            else -> {
                val unitTypeItem = obj as UnitTypeItem
                val unitOption = UnitOption(unitTypeItem.name, unitTypeItem.type)
                val intent = Intent(activity, UnitSettingActivity::class.java)
                // UnitOption is Parcelable, so it travels as an extra under this key, and the
                // receiving activity must read the same key.
                intent.putExtra("aBU@juPeA8", unitOption)
                activity.startActivity(intent)
            }
        }
    }
}
