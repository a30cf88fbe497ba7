package app.oaid

/** Told the device's OAID (advertising id on Chinese devices) once it is read, or why it is missing. */
interface OaidCallback {
    fun onOaidFailed(message: String)
    fun onOaidResult(success: Boolean, oaid: String?)
}

/** Reads the OAID and answers [callback]. */
class OaidFetcher(@JvmField val callback: OaidCallback)
