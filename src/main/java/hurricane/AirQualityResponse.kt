package hurricane

/** A row of hurricane_info: one storm's track, its past ([histories]) and predicted ([forecasts]) points. */
class AirQualityResponse(
    val id: String,
    val timestamp: Long,
    val histories: List<*>,
    val forecasts: List<*>,
)
