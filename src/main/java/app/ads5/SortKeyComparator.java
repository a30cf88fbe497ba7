/*
 * Comparator whose kind picks one fixed ordering. The orderings cover AdInfo2 rank, boxed Double
 * values, BidCacheInfo prices, Pairs ordered by their second AdInfo2's bid price, and, for any
 * other kind, AdInfo2 weight. Comparisons.compareValues does the comparison in every case. Callers
 * must pass elements of the type the chosen kind casts to, or the cast throws ClassCastException.
 */
package app.ads5;

import java.util.Comparator;

import comparisons.Comparisons;
import kotlin.Pair;
import app.ads5.AdInfo2;

// The kind selects the sort order; cases that compare obj2 against obj sort descending.
public final class SortKeyComparator implements Comparator {
    /**
     * Fixed at construction. Kinds 0 to 19 select a case, and any other value falls through to the
     * weight ordering.
     */
    public final int kind;

    public SortKeyComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int a;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 5 to 7 put the higher rank first: given ranks 3 and 7, the element
                // with rank 7 sorts ahead.
                a = Comparisons.compareValues(((AdInfo2) obj2).rank, ((AdInfo2) obj).rank);
                return a;
            case 1:
                // Kinds 1 and 2 sort Double values largest first, so 1.5 comes before 0.8.
                a = Comparisons.compareValues((Double) obj2, (Double) obj);
                return a;
            case 2:
                a = Comparisons.compareValues((Double) obj2, (Double) obj);
                return a;
            case 3:
                // Kinds 3 and 4 order BidCacheInfo entries by getPrice, highest price first.
                Double aPrice = ((BidCacheInfo) obj2).getPrice();
                Double aPrice2 = ((BidCacheInfo) obj).getPrice();
                a = Comparisons.compareValues(aPrice, aPrice2);
                return a;
            case 4:
                Double aPrice3 = ((BidCacheInfo) obj2).getPrice();
                Double aPrice4 = ((BidCacheInfo) obj).getPrice();
                a = Comparisons.compareValues(aPrice3, aPrice4);
                return a;
            case 5:
                a = Comparisons.compareValues(((AdInfo2) obj2).rank, ((AdInfo2) obj).rank);
                return a;
            case 6:
                a = Comparisons.compareValues(((AdInfo2) obj2).rank, ((AdInfo2) obj).rank);
                return a;
            case 7:
                a = Comparisons.compareValues(((AdInfo2) obj2).rank, ((AdInfo2) obj).rank);
                return a;
            case 8:
                // Kinds 8 to 13 and 15 to 18 sort by rank ascending: given ranks 3 and 7, rank 3
                // comes first.
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 9:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 10:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 11:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 12:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 13:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 14:
                // Kinds 14 and 19 compare Pairs by the bid price of their second element, highest
                // first. A missing bidResult counts as 0.0, so an entry with no bid sorts after
                // one priced at 1.2.
                AdInfo2 adInfo2 = (AdInfo2) ((Pair) obj2).getSecond();
                BidResult bidResult = adInfo2.bidResult;
                Double valueOf = Double.valueOf(bidResult != null ? bidResult.price : 0.0d);
                AdInfo2 adInfo22 = (AdInfo2) ((Pair) obj).getSecond();
                BidResult bidResult2 = adInfo22.bidResult;
                Double valueOf2 = Double.valueOf(bidResult2 != null ? bidResult2.price : 0.0d);
                a = Comparisons.compareValues(valueOf, valueOf2);
                return a;
            case 15:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 16:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 17:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 18:
                a = Comparisons.compareValues(((AdInfo2) obj).rank, ((AdInfo2) obj2).rank);
                return a;
            case 19:
                AdInfo2 adInfo23 = (AdInfo2) ((Pair) obj2).getSecond();
                BidResult bidResult3 = adInfo23.bidResult;
                Double valueOf3 = Double.valueOf(bidResult3 != null ? bidResult3.price : 0.0d);
                AdInfo2 adInfo24 = (AdInfo2) ((Pair) obj).getSecond();
                BidResult bidResult4 = adInfo24.bidResult;
                Double valueOf4 = Double.valueOf(bidResult4 != null ? bidResult4.price : 0.0d);
                a = Comparisons.compareValues(valueOf3, valueOf4);
                return a;
            default:
                // Any kind outside 0 to 19 orders AdInfo2 by weight, highest first.
                a = Comparisons.compareValues(((AdInfo2) obj2).weight, ((AdInfo2) obj).weight);
                return a;
        }
    }
}
