/*
 * Settings intent holding the checked state of a switch as a value, so equality, hashing and
 * printing use isChecked and nothing else.
 */
package app.settings2;

public final class SwitchNotifyMain implements SettingsIntent {
    public final boolean isChecked;

    public SwitchNotifyMain(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchNotifyMain)) {
            return false;
        }
        SwitchNotifyMain other = (SwitchNotifyMain) o;
        return isChecked == other.isChecked;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, so equal intents land in the same hash bucket.
        return Boolean.hashCode(isChecked);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SwitchNotifyMain(isChecked=").append(isChecked).append(')').toString();
    }
}
