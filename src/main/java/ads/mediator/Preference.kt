/*
 * Immutable pair of a string key and an optional long value.
 */
package ads.mediator

data class Preference(
    @JvmField
    val key: String,

    @JvmField
    val value: Long?
)
