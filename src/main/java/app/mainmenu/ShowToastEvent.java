/*
 * UI event for showing a toast. Every instance equals every other instance, and hashCode returns
 * the message string resource id.
 */
package app.mainmenu;

import com.weather.forecast.dailyalert.R;

public final class ShowToastEvent implements UiEvent {

    public boolean equals(Object other) {
        return this == other ? true : other instanceof ShowToastEvent;
    }

    public int hashCode() {
        return R.string.wetter_update_title_nowork;
    }

    public String toString() {
        return "ShowToast(msgRes=2131756756)";
    }
}
