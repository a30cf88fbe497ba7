/*
 * Invoking it with any argument calls dismissSafely on the given UpgradeDialog, whether mode is
 * zero or not.
 */
package app.dialog

internal class ActionClickCallback(private val dialog: UpgradeDialog, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // view click
            0 -> dialog.dismissSafely()
            // result delivery
            else -> dialog.dismissSafely()
        }
    }
}
