// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the events of a shown cross-promotion ad.
package com.tradplus.crosspro.manager;

import com.tradplus.crosspro.network.base.CPError;

public final class CPAdMessager {
    private CPAdMessager() {}

    public interface OnEventListener {
        void onShow();

        void onClick();

        void onClose();

        void onReward();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoShowFailed(CPError error);
    }
}
