/*
 * Settings intent carrying one checked state, where two instances are equal and share a hash
 * exactly when their isChecked values match, and any other type compares unequal.
 */
package app.settings2;

public final class SwitchManualPermission implements SettingsIntent {
    public final boolean isChecked;

    public SwitchManualPermission(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchManualPermission)) {
            return false;
        }
        SwitchManualPermission other = (SwitchManualPermission) o;
        return isChecked == other.isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isChecked);
    }

    @Override
    public final String toString() {
        // Renders as SwitchManualPermission(isChecked=false) for an unchecked state.
        return new StringBuilder("SwitchManualPermission(isChecked=").append(isChecked).append(')').toString();
    }
}
