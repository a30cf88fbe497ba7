/*
 * Retrofit builds the implementation of these suspend methods and turns each argument into the
 * request body. @JvmSuppressWildcards keeps Kotlin from writing wildcard generics into the Java
 * signatures Retrofit reads, such as the List<Any> of the usage call. The weather data calls share
 * one request type, and the calls that need no parameters send the ApiConfig object as their body.
 */
package app.api

import api.model.Coordinates
import api.model.PageRequest
import api.model.SearchRequest
import api.model.ZoneId2
import api.response.AlertSettingResponse
import api.response.ApiResponse
import api.response.AppConfigResponse
import api.response.LocationResponse
import app.api.model.BasinRecord
import app.model.AccountResponse
import app.model.NumericValueResponse
import app.model.earthquake.EarthquakeResponse
import app.remote.model.ForecastInfo
import app.request.AirQualityRequest
import app.request.FeedbackRequest
import app.request.NoticeRequest
import app.request.TokenRequest
import app.request.ZoneListRequest
import config.RequestFlags
import data.airquality.AirResponse
import data.airquality.CityAirQuality
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import weather.hurricane.AirQualityData
import weather.hurricane.Hurricane
import weather.model.ResultList
import weather.model.Timestamps
import weather.model.WeatherRainfallResponse
import weather.model.WeatherResponse

/**
 * The app's JSON API (S1). Every call posts one JSON body to `v1/<name>` under the base URL and
 * answers in the [ApiResponse] envelope; only the WAQI feed is a GET on an absolute URL.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * The same AirQualityRequest body goes to update_time, realtime, forecast, rainfall and
     * alarms. Only the path and the decoded data type differ.
     */
    @POST("v1/update_time")
    suspend fun fetchTimestamps(@Body request: AirQualityRequest): ApiResponse<Timestamps>

    @POST("v1/realtime")
    suspend fun fetchRealtime(@Body request: AirQualityRequest): ApiResponse<WeatherResponse>

    @POST("v1/forecast")
    suspend fun fetchForecast(@Body request: AirQualityRequest): ApiResponse<WeatherResponse>

    @POST("v1/rainfall")
    suspend fun fetchRainfall(@Body request: AirQualityRequest): ApiResponse<WeatherRainfallResponse>

    @POST("v1/alarms")
    suspend fun fetchWeatherAlarms(@Body request: AirQualityRequest): ApiResponse<ResultList>

    /**
     * Takes api.model.AirQualityRequest, a different type from the app.request.AirQualityRequest
     * used by the calls above.
     */
    @POST("v1/air")
    suspend fun getAirQuality(@Body request: api.model.AirQualityRequest): ApiResponse<AirResponse>

    @GET
    suspend fun getWaqiFeed(@Url url: String): ApiResponse<CityAirQuality>

    @POST("v1/city_list")
    suspend fun getCityList(@Body request: PageRequest): ApiResponse<ForecastInfo>

    @POST("v1/city_search")
    suspend fun searchPlaces(@Body request: SearchRequest): ApiResponse<LocationResponse>

    @POST("v1/city_location")
    suspend fun getLocation(@Body request: Coordinates): ApiResponse<LocationResponse>

    @POST("v1/city_info")
    suspend fun getCity(@Body request: ZoneId2): ApiResponse<LocationResponse>

    /**
     * The ApiConfig singleton is the body here and also for earthquakes, app_config, account and
     * rate.
     */
    @POST("v1/hurricanes")
    suspend fun fetchHurricanes(@Body request: ApiConfig): ApiResponse<List<Hurricane>>

    /**
     * Posts a BasinRecord to hurricane_track and decodes the data as AirQualityData.
     */
    @POST("v1/hurricane_track")
    suspend fun fetchAirQuality(@Body request: BasinRecord): ApiResponse<AirQualityData>

    @POST("v1/earthquakes")
    suspend fun fetchEarthquakes(@Body request: ApiConfig): ApiResponse<EarthquakeResponse>

    @POST("v1/app_config")
    suspend fun getAppConfig(@Body request: ApiConfig): ApiResponse<AppConfigResponse>

    @POST("v1/alert_setting")
    suspend fun getAlertSetting(@Body request: RequestFlags): ApiResponse<AlertSettingResponse>

    @POST("v1/account")
    suspend fun getAccount(@Body request: ApiConfig): ApiResponse<AccountResponse>

    @POST("v1/rate")
    suspend fun getRate(@Body request: ApiConfig): ApiResponse<NumericValueResponse>

    /**
     * The token, feedback, usage, notice and zone_list calls give no model for the data, so their
     * envelope's data is typed Any.
     */
    @POST("v1/token")
    suspend fun submitToken(@Body request: TokenRequest): ApiResponse<Any>

    @POST("v1/feedback")
    suspend fun sendFeedback(@Body request: FeedbackRequest): ApiResponse<Any>

    /**
     * The list itself is the body, so it goes out as a JSON array rather than an object.
     */
    @POST("v1/usage")
    suspend fun uploadItems(@Body items: List<Any>): ApiResponse<Any>

    @POST("v1/notice")
    suspend fun getNotice(@Body request: NoticeRequest): ApiResponse<Any>

    @POST("v1/zone_list")
    suspend fun getZoneList(@Body request: ZoneListRequest): ApiResponse<Any>
}
