package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/** The screen the next [startFragmentActivity] is started from (sent as its "from" extra). */
@PublishedApi internal var pendingFrom: String? = null

/** Notes [source] as the screen the next [startFragmentActivity] starts from. */
fun Context.fromClass(source: Class<*>) {
    pendingFrom = source.simpleName
}

/** Opens fragment [T] on a screen of its own, with the screen noted by [fromClass] as its "from" extra. */
inline fun <reified T : Fragment> Context.startFragmentActivity() {
    val intent = Intent(this, FragmentHostActivity::class.java).putExtra("fragment", T::class.java.name).putExtra("from", pendingFrom)
    pendingFrom = null
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
