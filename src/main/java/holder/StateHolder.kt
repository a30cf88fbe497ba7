package holder

/** Marks a list row that shows a whole-list state (empty, loading, error) instead of an item. */
interface StateHolder
