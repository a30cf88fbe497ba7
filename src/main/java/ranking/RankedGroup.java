package ranking;

/** A group ordered by its rank (SortComparator kind 15: lower rank first). */
public class RankedGroup {
    public int rank;
}
