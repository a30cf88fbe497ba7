package app.sorting;

import o6.a_2;

public interface Fetchable {

    Boolean isReady();

    /**
     * SortComparator kind 0 orders items by the value of this result.
     */
    TaskPriority getSource();

    Object fetch(a_2 continuation);
}
