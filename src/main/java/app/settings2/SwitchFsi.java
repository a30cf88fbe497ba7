/*
 * Settings intent for a switch change that stores isChecked as a value and bases equals, hashCode
 * and toString on that flag alone.
 */
package app.settings2;

public final class SwitchFsi implements SettingsIntent {
    public final boolean isChecked;

    public SwitchFsi(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchFsi)) {
            return false;
        }
        SwitchFsi other = (SwitchFsi) o;
        // Equal exactly when both flags match.
        return isChecked == other.isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isChecked);
    }

    @Override
    public final String toString() {
        // Produces text such as SwitchFsi(isChecked=true).
        return new StringBuilder("SwitchFsi(isChecked=").append(isChecked).append(')').toString();
    }
}
