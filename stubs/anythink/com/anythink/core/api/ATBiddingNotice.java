// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): the win/loss notice a client-side bid hands back with its result (the app passes none).
package com.anythink.core.api;

public interface ATBiddingNotice {
}
