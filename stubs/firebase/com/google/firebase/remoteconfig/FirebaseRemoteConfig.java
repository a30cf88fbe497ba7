// Stand-in for Firebase Remote Config (firebase-config, not served): no network, so a fetch fails
// and every key answers its default (the app sets none, so the static default).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static FirebaseRemoteConfig instance;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetching needs the network, which the stand-in has not: the task fails. */
    public Task<Void> fetch() {
        return Tasks.forException(new FirebaseNetworkException("remote config: no network"));
    }

    /** Nothing fetched, so nothing new is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(v -> g(this, v));
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    // The SDK's own minified lambda bodies that the app calls.
    /** fetchAndActivate step: after a fetch, activate. */
    public static Task<Boolean> g(FirebaseRemoteConfig config, Void unused) {
        return config.activate();
    }

    /** activate step: whether the activation task succeeded. */
    public static Boolean b(FirebaseRemoteConfig config, Task<?> task) {
        return task.isSuccessful();
    }

    /** ensureInitialized step: the first task's result once both are complete. */
    public static Object d(Task<?> first, Task<?> unused) {
        return first.getResult();
    }
}
