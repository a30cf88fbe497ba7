/*
 * Data class for a city save outcome; replaced reads the same value as deletedCity.
 */
package app.city.forecast

import app.city.City

data class SaveCityResult(
    /**
     * 添加的城市
     */
    val city: City,

    /**
     * 被删除的城市
     */
    val deletedCity: City?
) {
    val replaced: City? get() = deletedCity
}
