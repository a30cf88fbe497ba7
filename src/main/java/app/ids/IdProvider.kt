package app.ids

/**
 * The device's push token as the analytics payload reports it: the one the account holds once the
 * server took it, else the token fetch's ("" while there is none).
 */
object IdProvider {
    @JvmField
    val instance: IdProvider = this

    /** The same id, under the name the Java analytics read. */
    fun getId(): String = currentId()
    fun currentId(): String = app.settings.AppSettings.accountToken.ifEmpty { app.remote.IdProvider.token() ?: "" }

    /** Calls [callback] with the id now when it is known, else once the token fetch yields one. */
    fun awaitId(context: android.content.Context, callback: identity.IdCallback) {
        getId().takeIf { it.isNotEmpty() }?.let { return callback.onResult(it) }
        runCatching {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().token
                .addOnSuccessListener { if (!it.isNullOrEmpty()) callback.onResult(it) }
        }
    }
}
