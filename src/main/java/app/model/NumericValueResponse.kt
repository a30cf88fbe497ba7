package app.model

import com.google.gson.annotations.SerializedName

/** Simple `{ value: number }` response. */
class NumericValueResponse {
    /**
     * Stays null when the response omits value or sends null.
     */
    @SerializedName("value") var value: Double? = null
        private set
}
