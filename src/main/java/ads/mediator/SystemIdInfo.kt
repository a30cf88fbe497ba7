/*
 * Immutable record linking a work spec id and generation to a system id.
 */
package ads.mediator

data class SystemIdInfo(
    @JvmField
    val workSpecId: String,
    @JvmField
    val generation: Int,
    @JvmField
    val systemId: Int
)
