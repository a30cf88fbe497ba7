/*
 * An intent that carries the chosen number of history points.
 */
package app.radar;

import app.mvi.ViewIntent;

public final class HistoryCountOption implements ViewIntent {
    public final int count;

    public HistoryCountOption(int count) {
        this.count = count;
    }
}
