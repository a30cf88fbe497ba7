package app.net;

import java.util.ArrayList;

/** One upload batch of the analytics: stored events of one [code] (event type). */
public final class SdkInitCallback {
    public final int code;
    public final ArrayList entries = new ArrayList();

    public SdkInitCallback(int code) {
        this.code = code;
    }

    /** True for a missing batch or one without entries. */
    public static boolean isEmpty(SdkInitCallback batch) {
        return batch == null || batch.entries.isEmpty();
    }
}
