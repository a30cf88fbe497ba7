/*
 * Click listener for one FeedbackType entry. On every click it passes the item to the adapter's
 * typeListener, together with the negation of the enabled flag captured at construction. For
 * example, enabled true sends false.
 */
package app.click;

import android.view.View;
import app.di.CallbackDispatcher;
import app.feedback.FeedbackType;

public final class ClickHandler implements View.OnClickListener {
    public final FeedbackTypeAdapter host;
    public final FeedbackType item;
    public final boolean enabled;

    public ClickHandler(FeedbackTypeAdapter host, FeedbackType item, boolean enabled) {
        this.host = host;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        CallbackDispatcher listener = host.typeListener;
        Boolean selected = !enabled;
        listener.invoke(item, selected);
    }
}
