// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): an ad object a custom adapter can hand back with its bid.
package com.anythink.core.api;

public class BaseAd {
}
