/*
 * Gson paging body: the page is set by the caller and size is always 12.
 */
package api.model

import com.google.gson.annotations.SerializedName

class PageRequest(@SerializedName("page") private val page: Int = 0) {
    @SerializedName("size")
    private val size: Int = 12
}
