/*
 * Gson search body: the caller's keyword, with page fixed at 0 and size fixed at 30.
 */
package api.model

import com.google.gson.annotations.SerializedName

class SearchRequest(
    @SerializedName("keyword") private val keyword: String
) {
    @SerializedName("page")
    private val page: Int = 0

    @SerializedName("size")
    private val size: Int = 30
}
