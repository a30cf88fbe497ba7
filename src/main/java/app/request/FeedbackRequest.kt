package app.request

import com.google.gson.annotations.SerializedName

/** A user's feedback: the text, the contact address and the chosen feedback types. */
class FeedbackRequest(
    @SerializedName("content") val content: String,
    @SerializedName("email") val email: String,
    @SerializedName("types") val types: String,
)
