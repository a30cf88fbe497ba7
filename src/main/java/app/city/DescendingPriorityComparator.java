/*
 * Orders cities by the base comparator and, on ties, puts primary cities first.
 */
package app.city;

import app.sorting.SortComparator;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingPriorityComparator implements Comparator {
    public final SortComparator base;

    public DescendingPriorityComparator(SortComparator comparator) {
        this.base = comparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = base.compare(left, right);
        // The arguments are swapped: a primary left and a non-primary right give
        // compareValues(false, true) = -1, so left comes first.
        return result == 0 ? ComparisonsKt.compareValues(Boolean.valueOf(((City) right).isPrimary()), Boolean.valueOf(((City) left).isPrimary())) : result;
    }
}
