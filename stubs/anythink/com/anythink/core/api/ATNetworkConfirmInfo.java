// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): download-confirm details of a network.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
