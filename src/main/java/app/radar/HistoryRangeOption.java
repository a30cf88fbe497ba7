/*
 * The range choice that HistoryRangeBuilder produces, carrying the number of history points.
 */
package app.radar;

import app.mvi.RangeOption;

public final class HistoryRangeOption implements RangeOption {
    public final int count;

    public HistoryRangeOption(int count) {
        this.count = count;
    }
}
