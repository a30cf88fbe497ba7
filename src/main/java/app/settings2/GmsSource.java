/*
 * Settings action carrying a single isOpen flag, compared by value, so two instances with the same
 * flag are equal and hash alike.
 */
package app.settings2;

public final class GmsSource implements SettingsAction {
    public final boolean isOpen;

    public GmsSource(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GmsSource)) {
            return false;
        }
        GmsSource source = (GmsSource) o;
        return isOpen == source.isOpen;
    }

    @Override
    public final int hashCode() {
        // Matches equals: true hashes to 1231 and false to 1237.
        return Boolean.hashCode(isOpen);
    }

    @Override
    public final String toString() {
        return new StringBuilder("RealtimeNotifyChange(isOpen=").append(isOpen).append(')').toString();
    }
}
