/*
 * Request body sending untyped items under the JSON key "list".
 */
package app.request

import com.google.gson.annotations.SerializedName

class ZoneListRequest(@SerializedName("list") val items: List<*>)
