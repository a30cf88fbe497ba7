/*
 * Unchecked exception for weather effect failures, optionally wrapping a cause.
 */
package weather.effect

class WeatherException : RuntimeException {
    constructor(msg: String) : super(msg)
    constructor(msg: String, e: Throwable) : super(msg, e)
}
