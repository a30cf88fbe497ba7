package app.city.ui

import app.city.City

data class CityItem(
    @JvmField
    val city: City,
    val temp: String,
    val des: String,
    val res: Int,
    val maxMinTemp: String,
    val isSelected: Boolean
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it always follows
     * city.
     */
    val isLocated = city.isPrimary
    /** The weather icon and description under the names the list rows read. */
    val iconRes: Int get() = res
    val description: String get() = des

    companion object {
        /** A row as the list builder names its parts: the current city is the selected row. */
        operator fun invoke(city: City, currentTemperature: String, currentWeather: String, weatherIcon: Int, weatherHighLow: String, isCurrentCity: Boolean) =
            CityItem(city, currentTemperature, currentWeather, weatherIcon, weatherHighLow, isCurrentCity)
    }

    override fun hashCode(): Int {
        var result = city.hashCode()
        result = result * 31 + temp.hashCode()
        result = result * 31 + des.hashCode()
        // res is mixed in as the raw Int, with no hashCode call.
        result = result * 31 + res
        // background resource is always 0
        result = result * 31 + 0
        result = result * 31 + maxMinTemp.hashCode()
        result = result * 31 + isSelected.hashCode()
        return result
    }

    override fun toString(): String =
        "CityItem(city=$city, temp=$temp, des=$des, res=$res, bgRes=0, maxMinTemp=$maxMinTemp, isSelected=$isSelected)"
}
