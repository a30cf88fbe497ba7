package app.settings2

import app.alert.AlertCategory

/**
 * Compared by value, so two intents with the same category and checked state are equal.
 */
class SwitchNotifyIntent(val category: AlertCategory, val isChecked: Boolean) : SettingsIntent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchNotifyIntent) return false
        if (category != other.category) return false
        if (isChecked != other.isChecked) return false
        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        // Combines both fields with the usual multiplier of 31, consistent with equals.
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun toString(): String = "SwitchNotifySub(category=$category, isChecked=$isChecked)"
}
