// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): whether an ad is ready, and the top ad's info.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;
    /** The top ad's info (also read as a field by the app). */
    public final ATAdInfo aTTopAdInfo;

    public ATAdStatusInfo(boolean ready, ATAdInfo top) {
        this.ready = ready;
        this.aTTopAdInfo = top;
    }

    public boolean isReady() { return ready; }

    public ATAdInfo getATTopAdInfo() { return aTTopAdInfo; }
}
