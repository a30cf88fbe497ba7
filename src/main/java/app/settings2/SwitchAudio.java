/*
 * Settings intent holding a checked state, where equality, hash and text all come from isChecked
 * alone, so intents with the same state are interchangeable.
 */
package app.settings2;

public final class SwitchAudio implements SettingsIntent {
    public final boolean isChecked;

    public SwitchAudio(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwitchAudio)) {
            return false;
        }
        SwitchAudio other = (SwitchAudio) o;
        return isChecked == other.isChecked;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isChecked);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SwitchAudio(isChecked=").append(isChecked).append(')').toString();
    }
}
