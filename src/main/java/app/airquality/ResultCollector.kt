/*
 * A reducer for setState. Id 0 ends loading and installs the collected PlaceItem list, with null
 * becoming empty. Any other id appends its argument, as a string, to that list.
 */
package app.airquality

internal class ResultCollector internal constructor(private val items: ArrayList<*>?, private val id: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            0 -> return (p1 as PositionAdjustVS).copy(
                isLoading = false,
                list = (items ?: emptyList<PlaceItem>()) as List<PlaceItem>
            )
        }
        (items as ArrayList<String>).add(p1 as String)
        return Unit
    }
}
