// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): loads a campaign's resources; the stand-in has no server, so a load fails.
package com.tradplus.crosspro.manager.resource;

import com.tradplus.crosspro.network.base.CPError;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CPLoader {
    public final AtomicBoolean mHasCallback = new AtomicBoolean();
    public final List<Object> loadEndRequestList = new ArrayList<>();
    private final CPLoaderListener listener;

    public CPLoader(CPLoaderListener listener) {
        this.listener = listener;
    }

    /** Reports the failure once. */
    public void notifyFailed(CPError error) {
        if (mHasCallback.getAndSet(true)) return;
        if (listener != null) listener.onFailed(error);
    }

    public interface CPLoaderListener {
        void onSuccess();

        void onFailed(CPError error);
    }
}
