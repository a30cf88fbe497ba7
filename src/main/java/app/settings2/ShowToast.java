/*
 * Settings action with no fields whose instances all equal one another and share one hash code
 * taken from a string resource id, so any two are interchangeable in sets and maps.
 */
package app.settings2;

import com.weather.forecast.dailyalert.R;

public final class ShowToast implements SettingsAction {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowToast)) {
            return false;
        }
        ((ShowToast) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.string.wetter_lockscreen_tips_ok);
    }

    @Override
    public final String toString() {
        return "ShowToast(messageRes=2131756568)";
    }
}
