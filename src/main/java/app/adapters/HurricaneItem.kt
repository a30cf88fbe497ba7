/*
 * Plain holder of the four display strings HurricaneAdapter shows, plus a Hurricane.
 */
package app.adapters

import weather.hurricane.Hurricane

class HurricaneItem(val title: String, val type: String,
                    val speed: String, val distance: String, val hurricane: Hurricane) {
}
