package strategy

import android.content.Context

/** The application context, as the app component hands it to the providers. */
class ContextHolder(val context: Context)
