/*
 * Settings intent holding a hasPermission flag as a value object, so its equality, hash and text
 * depend on that flag and nothing else.
 */
package app.settings2;

public final class NotifyPermissionChanged implements SettingsIntent {
    public final boolean hasPermission;

    public NotifyPermissionChanged(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotifyPermissionChanged)) {
            return false;
        }
        NotifyPermissionChanged other = (NotifyPermissionChanged) o;
        // Any other type, including another SettingsIntent, is unequal; same-typed instances are
        // equal exactly when their flags match.
        return hasPermission == other.hasPermission;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(hasPermission);
    }

    @Override
    public final String toString() {
        return new StringBuilder("NotifyPermissionChanged(hasPermission=").append(hasPermission).append(')').toString();
    }
}
