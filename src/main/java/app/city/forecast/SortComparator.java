/*
 * Comparator whose mode picks one of two orders. Mode 0 puts StationKey objects in ascending order
 * of the Long that DayKeyKt.parseDayKey returns for their names. Any other mode puts enabled City
 * objects ahead of disabled ones.
 */
package app.city.forecast;

import java.util.Comparator;

import app.airquality2.StationKey;
import app.city.City;
import app.util2.DateUtils;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch(mode) {
            case 1:
                // The arguments are swapped, so with true ranking above false, an enabled city
                // sorts first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((City) obj2).isEnabled(), ((City) obj).isEnabled());

            case 0:
                StationKey key = (StationKey) obj;
                kotlin.Lazy lazyValue = DayKeyKt.isoDayFormat;
                String str = "";
                String str2 = key.getName();
                // A null name is compared as the empty string, and if parseDayKey gives null,
                // compareValues places that key before any key with a value.
                Long parseToMillis = DayKeyKt.parseDayKey(str2 != null ? str2 : "");
                String str3 = ((StationKey) obj2).getName();

                if (str3 != null) {
                    str = str3;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(parseToMillis, DayKeyKt.parseDayKey(str));

            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((City) obj2).isEnabled(), ((City) obj).isEnabled());
        }
    }
}
