/*
 * Receives countdown events for an AdfsintActivity, and kind selects the handling.
 */
package app.adfs.ui

import com.lorlerio.dailyalert.ui.adfs.AdfsintActivity

class AdfsintCountdownHandler(val activity: AdfsintActivity, val kind: Int) :
    Function1<Any?, Unit> {
    override operator fun invoke(it: Any?) {
        when(kind){
            0->{
                val time = it as Long
                // Shows whole seconds truncated from milliseconds, so 4500 becomes "4s".
                activity.binding.tvTime.text = (time / 1000).toString() + "s"
            }
            else-> activity.finish()
        }
    }
}
