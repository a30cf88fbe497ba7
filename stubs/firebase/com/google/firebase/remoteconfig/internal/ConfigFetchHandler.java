// Stand-in for Firebase Remote Config's ConfigFetchHandler (firebase-config, not served).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {
    /** The answer of one fetch and the configs it carried. */
    public static class FetchResponse {
        private ConfigContainer fetchedConfigs;
    }

    /** The SDK's minified lambda body: once the configs are stored, answer the fetch response. */
    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer stored) {
        response.fetchedConfigs = stored;
        return Tasks.forResult(response);
    }
}
