/*
 * Settings intent wrapping one checked state, compared by value on isChecked alone.
 */
package app.settings2;

public final class SwitchFixed implements SettingsIntent {
    public final boolean isChecked;

    public SwitchFixed(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchFixed)) {
            return false;
        }
        SwitchFixed other = (SwitchFixed) o;
        // Only another SwitchFixed can be equal: a SwitchFsi with the same isChecked is not,
        // because the instanceof test fails first.
        return isChecked == other.isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isChecked);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SwitchFixed(isChecked=").append(isChecked).append(')').toString();
    }
}
