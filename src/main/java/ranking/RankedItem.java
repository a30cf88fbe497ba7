package ranking;

/** An item ordered by its rank (SortComparator kind 14: lower rank first). */
public class RankedItem {
    public int rank;
}
