/*
 * One notification setting row: an alert category, its title and subtitle, and whether it is
 * checked.
 */
package app.settings2

import app.alert.AlertCategory

data class SetNotifyItem(
    val category: AlertCategory,
    val title: String,
    val subtitle: String,
    val isChecked: Boolean
)
