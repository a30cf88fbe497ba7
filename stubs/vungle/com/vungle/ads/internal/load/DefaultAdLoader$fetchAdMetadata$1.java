// Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): the metadata-fetch callback of DefaultAdLoader, under the class name the app calls.
package com.vungle.ads.internal.load;

public final class DefaultAdLoader$fetchAdMetadata$1 {
    private DefaultAdLoader$fetchAdMetadata$1() {}

    /** The SDK's minified lambda body: the fetch failed, the loader reports it. */
    public static void a(DefaultAdLoader loader, Throwable error) {
        if (loader != null) loader.onAdLoadFailed(error);
    }
}
