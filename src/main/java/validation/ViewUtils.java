package validation;

import android.view.View;
import android.widget.TextView;

/** Text helpers of InputValidator. */
final class ViewUtils {
    private ViewUtils() {
    }

    /** The text a view shows: a TextView's text, "" for any other view or no text. */
    static String getText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }
}
