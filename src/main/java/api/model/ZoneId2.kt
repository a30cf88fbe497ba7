/*
 * Gson request body with one numeric id under "zone_id".
 */
package api.model

import com.google.gson.annotations.SerializedName

class ZoneId2(@SerializedName("zone_id") private val zoneId: Long) {
}
