package app.toast

import android.content.Context
import android.widget.Toast

object ToastHelper {
    /** A short toast with the text; the caller shows it. */
    fun makeToast(context: Context, text: CharSequence): Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
