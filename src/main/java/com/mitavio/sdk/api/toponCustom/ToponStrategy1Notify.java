package com.mitavio.sdk.api.toponCustom;

/**
 * A TopOn bid of the second strategy, kept by its request id (the custom unit id) until the
 * app's own ad for that unit has a price.
 */
public interface ToponStrategy1Notify extends ToponNotify {
    String getRequestId();
}
