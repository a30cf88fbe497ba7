package common

import android.content.Context

/** Gives the context whose cache directory the network cache lives in. */
interface CacheProvider {
    val context: Context
}
