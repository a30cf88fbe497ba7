package app.sorting;

import android.view.View;

import androidx.core.view.S_2;
import androidx.core.view.e0_2;
import androidx.recyclerview.widget.D;
import androidx.recyclerview.widget.t_2;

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

/**
 * kind selects the comparison. Each kind expects both operands of one type, and any other type
 * throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    /**
     * Values 0 to 15 have their own cases. Any other value compares PermissionTask priorities.
     */
    public SortComparator(int value) {
        this.kind = value;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                Fetchable o1Fetchable = (Fetchable) o1;
                Fetchable o2Fetchable = (Fetchable) o2;
                return kotlin.comparisons.ComparisonsKt.compareValues(o1Fetchable.getPriority().value, o2Fetchable.getPriority().value);
            }

            case 1: {
                int[] o1IntArray = (int[]) o1;
                int o1Int = o1IntArray[0];
                int[] o2IntArray = (int[]) o2;
                int o2Int = o2IntArray[0];
                // Ascending by first element. An empty array throws
                // ArrayIndexOutOfBoundsException.
                return o1Int - o2Int;
            }

            case 2: {
                City o1City = (City) o1;
                City o2City = (City) o2;
                // Operands are passed in reverse order, unlike the other cases, so this ordering
                // on enabled is reversed.
                return n6.a_2.a(o2City.enabled, o1City.enabled);
            }

            case 3: {
                Location2 o1Location2 = (Location2) o1;
                Location2 o2Location2 = (Location2) o2;
                return n6.a_2.a(o1Location2.longitude, o2Location2.longitude);
            }

            case 4: {
                View o1View = (View) o1;
                View o2View = (View) o2;
                WeakHashMap weakHashMap = e0_2.a;
                float z1 = S_2.m(o1View);
                float z2 = S_2.m(o2View);

                // Descending: the view with the larger S_2.m value comes first, and equal values
                // tie.
                if (z1 > z2) {
                    return -1;
                } else {
                    return z1 < z2 ? 1 : 0;
                }
            }

            case 5: {
                t_2 o1TSmall = (t_2) o1;
                t_2 o2TSmall = (t_2) o2;
                return o1TSmall.a - o2TSmall.a;
            }

            case 6: {
                D o1D = (D) o1;
                D o2D = (D) o2;
                boolean o1Empty = o1D.d == null;
                boolean o2Empty = o2D.d == null;

                int compareResult;

                // Entries with d set come first, then those with a true, then larger b, then
                // smaller c.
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
                androidx.viewpager.widget.b_2 o1B = (androidx.viewpager.widget.b_2) o1;
                androidx.viewpager.widget.b_2 o2B = (androidx.viewpager.widget.b_2) o2;
                return o1B.b - o2B.b;
            }

            case 8: {
                PushDispatcher o1PushDispatcher = (PushDispatcher) o1;
                PushDispatcher o2PushDispatcher = (PushDispatcher) o2;
                return n6.a_2.a(o1PushDispatcher.getScore(), o2PushDispatcher.getScore());
            }
            // Identical to kind 8.
            case 9: {
                PushDispatcher o1PushDispatcher1 = (PushDispatcher) o1;
                PushDispatcher o2PushDispatcher1 = (PushDispatcher) o2;
                return n6.a_2.a(o1PushDispatcher1.getScore(), o2PushDispatcher1.getScore());
            }

            case 10: {
                File file1 = (File) o1;
                File file2 = (File) o2;
                // Newest first. The result comes from the sign, so a long difference is never cut
                // to int. A missing file reports 0 and sorts last.
                long diff = file2.lastModified() - file1.lastModified();
                return diff == 0L ? 0 : diff < 0 ? -1 : 1;
            }

            case 11: {
                r.g_2 sv1 = (r.g_2) o1;
                r.g_2 sv2 = (r.g_2) o2;
                return sv1.u - sv2.u;
            }

            case 12: {
                Map.Entry entry1 = (Map.Entry) o1;
                Map.Entry entry2 = (Map.Entry) o2;
                // Both keys must be Integer, or the cast throws.
                return n6.a_2.a((Integer) entry1.getKey(), (Integer) entry2.getKey());
            }

            case 13: {
                Map.Entry entryObj = (Map.Entry) o1;
                Map.Entry compareObj = (Map.Entry) o2;
                // Identical to kind 12.
                return n6.a_2.a((Integer) entryObj.getKey(), (Integer) compareObj.getKey());
            }

            case 14: {
                RankedItem o1O = (RankedItem) o1;
                RankedItem o2O = (RankedItem) o2;
                return n6.a_2.a(o1O.rank, o2O.rank);
            }

            case 15: {
                RankedGroup o1Q = (RankedGroup) o1;
                RankedGroup o2Q = (RankedGroup) o2;
                return n6.a_2.a(o1Q.rank, o2Q.rank);
            }

            // Handles every kind not listed above, not only 16.
            default: {
                PermissionTask o1PermissionTask = (PermissionTask) o1;
                PermissionTask o2PermissionTask = (PermissionTask) o2;
                return n6.a_2.a(o1PermissionTask.getPriority(), o2PermissionTask.getPriority());
            }
        }
    }
}
