/*
 * Unchecked exception that carries only a message, with no cause.
 */
package weather.effect

class WeatherException2(message: String) : RuntimeException(message)
