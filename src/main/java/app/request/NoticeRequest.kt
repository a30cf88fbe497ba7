/*
 * Request body naming one notice by its integer id.
 */
package app.request

import com.google.gson.annotations.SerializedName

class NoticeRequest(@SerializedName("id") val id: Int)
