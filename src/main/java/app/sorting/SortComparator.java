/*
 * One Comparator type for many sort orders: kind, fixed at construction, picks the rule, and each
 * rule casts both arguments to its own element type, so an element of another type throws
 * ClassCastException. Kinds 0 to 15 have their own cases, and any other value uses the
 * PermissionTask rule. Most rules call Kotlin's compareValues, which orders null before any
 * non-null value.
 */
package app.sorting;

import android.view.View;

import androidx.core.view.ViewCompat;
import app.sorting.LibraryEntries.Task;
import app.sorting.LibraryEntries.Diagonal;
import app.sorting.LibraryEntries.ItemInfo;

import java.io.File;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import weather.model2.Location2;

import app.city.City;

import app.alert.PermissionTask;

import app.alert.PushDispatcher;

import ranking.RankedGroup;
import ranking.RankedItem;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int value) {
        this.kind = value;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                Fetchable o1Fetchable = (Fetchable) o1;
                Fetchable o2Fetchable = (Fetchable) o2;
                // Kind 0 sorts Fetchable items by the value of their TaskPriority, lowest first.
                return kotlin.comparisons.ComparisonsKt.compareValues(o1Fetchable.getSource().value, o2Fetchable.getSource().value);
            }

            case 1: {
                int[] o1IntArray = (int[]) o1;
                int o1Int = o1IntArray[0];
                int[] o2IntArray = (int[]) o2;
                int o2Int = o2IntArray[0];
                // Kind 1 sorts int arrays by their first element, lowest first; an empty array
                // throws ArrayIndexOutOfBoundsException.
                return o1Int - o2Int;
            }

            case 2: {
                City o1City = (City) o1;
                City o2City = (City) o2;
                // Arguments are swapped so enabled cities come first: with o1 enabled and o2 not,
                // compareValues(false, true) gives -1 and o1 sorts ahead.
                return kotlin.comparisons.ComparisonsKt.compareValues(o2City.isEnabled(), o1City.isEnabled());
            }

            case 3: {
                Location2 o1Location2 = (Location2) o1;
                Location2 o2Location2 = (Location2) o2;
                return kotlin.comparisons.ComparisonsKt.compareValues(o1Location2.getLongitude(), o2Location2.getLongitude());
            }

            case 4: {
                View o1View = (View) o1;
                View o2View = (View) o2;
                WeakHashMap weakHashMap = null; // ViewCompat keeps its animator map private
                float z1 = ViewCompat.getZ(o1View);
                float z2 = ViewCompat.getZ(o2View);

                // Higher Z first: z1 = 4 and z2 = 2 give -1, so o1View sorts before o2View; equal
                // Z gives 0.
                if (z1 > z2) {
                    return -1;
                } else {
                    return z1 < z2 ? 1 : 0;
                }
            }

            case 5: {
                Diagonal o1TSmall = new Diagonal(o1);
                Diagonal o2TSmall = new Diagonal(o2);
                // Ascending by field a of the Diagonal built around each element.
                return o1TSmall.a - o2TSmall.a;
            }

            case 6: {
                Task o1D = new Task(o1);
                Task o2D = new Task(o2);
                boolean o1Empty = o1D.d == null;
                boolean o2Empty = o2D.d == null;

                int compareResult;

                // After the null check on d: a true before a false, then b descending, then c
                // ascending. Example: both d set, a equal, b 3 for o1 and 5 for o2 gives 5 - 3 =
                // 2, so o2 sorts first.
                if (o1Empty != o2Empty) {
                    // view 为空的排在后面
                    return o1D.d == null ? 1 : -1;
                } else if (o1D.a != o2D.a) {
                    return o1D.a ? -1 : 1;
                } else if ((compareResult = o2D.b - o1D.b) != 0) {
                    return compareResult;
                } else if ((compareResult = o1D.c - o2D.c) != 0) {
                    return compareResult;
                }
                return 0;
            }

            case 7: {
                ItemInfo o1B = new ItemInfo(o1);
                ItemInfo o2B = new ItemInfo(o2);
                // Ascending by field b of the ItemInfo built around each element.
                return o1B.b - o2B.b;
            }

            case 8: {
                PushDispatcher o1PushDispatcher = (PushDispatcher) o1;
                PushDispatcher o2PushDispatcher = (PushDispatcher) o2;
                // Kinds 8 and 9 both sort PushDispatcher items by getScore(), lowest first.
                return kotlin.comparisons.ComparisonsKt.compareValues(o1PushDispatcher.getScore(), o2PushDispatcher.getScore());
            }
            case 9: {
                PushDispatcher o1PushDispatcher1 = (PushDispatcher) o1;
                PushDispatcher o2PushDispatcher1 = (PushDispatcher) o2;
                return kotlin.comparisons.ComparisonsKt.compareValues(o1PushDispatcher1.getScore(), o2PushDispatcher1.getScore());
            }

            case 10: {
                File file1 = (File) o1;
                File file2 = (File) o2;
                // Newest first; the long difference is reduced to its sign rather than cast to
                // int. Example: file1 at 1000 ms and file2 at 2000 ms give 1000, so 1, and file2
                // sorts first.
                long diff = file2.lastModified() - file1.lastModified();
                return diff == 0L ? 0 : diff < 0 ? -1 : 1;
            }

            case 11: {
                androidx.constraintlayout.core.SolverVariable sv1 = (androidx.constraintlayout.core.SolverVariable) o1;
                androidx.constraintlayout.core.SolverVariable sv2 = (androidx.constraintlayout.core.SolverVariable) o2;
                // Ascending by solver variable id.
                return sv1.id - sv2.id;
            }

            case 12: {
                Map.Entry entry1 = (Map.Entry) o1;
                Map.Entry entry2 = (Map.Entry) o2;
                // Kinds 12 and 13 sort map entries by Integer key, lowest first; a non-Integer key
                // throws ClassCastException.
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) entry1.getKey(), (Integer) entry2.getKey());
            }

            case 13: {
                Map.Entry entryObj = (Map.Entry) o1;
                Map.Entry compareObj = (Map.Entry) o2;
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) entryObj.getKey(), (Integer) compareObj.getKey());
            }

            case 14: {
                RankedItem o1O = (RankedItem) o1;
                RankedItem o2O = (RankedItem) o2;
                // Kinds 14 and 15 sort by rank, lowest first, for RankedItem and RankedGroup.
                return kotlin.comparisons.ComparisonsKt.compareValues(o1O.rank, o2O.rank);
            }

            case 15: {
                RankedGroup o1Q = (RankedGroup) o1;
                RankedGroup o2Q = (RankedGroup) o2;
                return kotlin.comparisons.ComparisonsKt.compareValues(o1Q.rank, o2Q.rank);
            }

            default: {
                PermissionTask o1PermissionTask = (PermissionTask) o1;
                PermissionTask o2PermissionTask = (PermissionTask) o2;
                // Reached for any kind outside 0 to 15, negative ones included: PermissionTask
                // items by getPriority(), lowest first.
                return kotlin.comparisons.ComparisonsKt.compareValues(o1PermissionTask.getPriority(), o2PermissionTask.getPriority());
            }
        }
    }
}
