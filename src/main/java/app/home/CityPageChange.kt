/*
 * Intent naming a page in the city pager as the one to make current.
 */
package app.home

data class CityPageChange(
    val page: CityPage
) : CityPageIntent
