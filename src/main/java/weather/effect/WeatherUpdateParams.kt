/*
 * Holds a pending weather change, which WeatherUpdateState2 reads and updates; both indices start
 * at -1.
 */
package weather.effect

class WeatherUpdateParams {
    var dstWeatherType: Int = 0

    var srcIndex: Int = -1
    var dstIndex: Int = -1
    var typeChanged: Boolean = false
    var dstAdditionInfo: WeatherInfo = WeatherInfo()
    var pending: Boolean = false
}
