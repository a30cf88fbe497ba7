/*
 * Gson model mapping the year, basin_id and gov_id JSON fields to private values.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

class BasinRecord(
    @SerializedName("year")
    private val year: Int,
    @SerializedName("basin_id")
    private val basinId: String,
    @SerializedName("gov_id")
    private val govId: Int
)
