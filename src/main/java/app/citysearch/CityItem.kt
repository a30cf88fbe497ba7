/*
 * Holds a city together with the title and subtitle shown for it.
 */
package app.citysearch

import app.location.City

data class CityItem(val city: City, val title: String, val subtitle: String) {
  /**
   * The printed form omits the city itself.
   */
  override fun toString(): String = "($title, $subtitle)"
}
