package app.profile

import java.io.Serializable

/** Told the result of a profile install: the result [code] and, for the error codes, the cause in [extras]. */
interface InstallResultCallback {
    fun onResult(code: Int, extras: Serializable?)
}
