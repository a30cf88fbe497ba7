/*
 * A city-page state that carries the selected city's info.
 */
package app.citysearch

import app.city.CityInfo

/**
 * 城市选择成功
 */
data class CitySelectSuccess(val city: CityInfo) : CityPage {
  override fun toString(): String = "SelectSuccess(city=$city)"
}
