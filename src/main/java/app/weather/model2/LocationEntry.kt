package app.weather.model2

import com.google.gson.annotations.SerializedName

/** One official weather warning of the alarms list. [tag] identifies it across refreshes. */
data class LocationEntry(
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
) {
    /** The push lines of the warning: its title, then its text. */
    fun firstLine(): String? = title
    fun secondLine(): String? = content
}
