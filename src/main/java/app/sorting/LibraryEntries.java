package app.sorting;

import app.util.LibraryInternals;

/**
 * The fields SortComparator compares of library items whose classes the libraries keep
 * package-private (GapWorker.Task, DiffUtil.Diagonal, ViewPager.ItemInfo), read by reflection.
 */
final class LibraryEntries {
    /** GapWorker.Task: a = neededNextFrame, b = viewVelocity, c = distanceToItem, d = view. */
    static final class Task {
        final boolean a;
        final int b;
        final int c;
        final Object d;

        Task(Object task) {
            a = (Boolean) LibraryInternals.get(task, "neededNextFrame");
            b = (Integer) LibraryInternals.get(task, "viewVelocity");
            c = (Integer) LibraryInternals.get(task, "distanceToItem");
            d = LibraryInternals.get(task, "view");
        }
    }

    /** DiffUtil.Diagonal: a = x. */
    static final class Diagonal {
        final int a;

        Diagonal(Object diagonal) {
            a = (Integer) LibraryInternals.get(diagonal, "x");
        }
    }

    /** ViewPager.ItemInfo: b = position. */
    static final class ItemInfo {
        final int b;

        ItemInfo(Object info) {
            b = (Integer) LibraryInternals.get(info, "position");
        }
    }
}
