package app.request

import com.google.gson.annotations.SerializedName

/** The FCM token sent to the server. */
class TokenRequest(@SerializedName("token") val token: String)
