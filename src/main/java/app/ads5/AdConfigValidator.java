package app.ads5;

import app.database2.LazyValueFactory;
import app.runtime.LazyKt;
import app.runtime.LazyValue;

public abstract class AdConfigValidator {

    public static final LazyValue lazyInstance = LazyKt.lazy(new LazyValueFactory(29));

    // Valid when a call to action is set and at least one text field is not blank
    public static boolean isValid(AdInfo adInfo) {
        String str = adInfo.callToAction;
        // The literal text "null", in any letter case, counts as a missing call to action.
        if (str == null || str.length() == 0 || "null".equalsIgnoreCase(adInfo.callToAction)) {
            return false;
        }
        String str2 = adInfo.title;
        // This returns false only when title, description and extra all fail the check, each being
        // null or matched by z.
        return !((str2 == null || kotlin.text.StringsKt.isBlank(str2)) && ((str2 = adInfo.description) == null || kotlin.text.StringsKt.isBlank(str2)) && ((str2 = adInfo.extra) == null || kotlin.text.StringsKt.isBlank(str2)));
    }
}
