package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The screen the next [startFragmentActivity] is started from (sent as its "from" extra). */
@PublishedApi internal var pendingFrom: String? = null

/** Notes [source] as the screen the next [startFragmentActivity] starts from. */
fun Context.fromClass(source: Class<*>) {
    pendingFrom = source.simpleName
}

/** Starts screen [T], with the screen noted by [fromClass] as its "from" extra. */
inline fun <reified T : Activity> Context.startFragmentActivity() {
    val intent = Intent(this, T::class.java).putExtra("from", pendingFrom)
    pendingFrom = null
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
