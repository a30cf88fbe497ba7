/*
 * Thin static wrappers around framework calls that take API 33 types: PackageInfoFlags and
 * ComponentInfoFlags, class-typed parcelable getters, and OnBackInvokedDispatcher. Each wraps one
 * call, so callers must check the SDK level before using any of them.
 */
package app.ui.support;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import weather.hurricane.Hurricane;

import update.VersionInfo2;

import weather.model2.WeatherReport;

// Wrappers for framework calls that need API 33.

public abstract class PlatformCompat {

    // API 33
    public static PackageInfo getAndroidPackageInfo(PackageManager pm, PackageManager.PackageInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        // Looks up the framework's own package, named "android". It throws NameNotFoundException
        // rather than returning null.
        return pm.getPackageInfo("android", flags);
    }

    // API 33: flag objects
    public static PackageManager.ComponentInfoFlags defaultComponentFlags() {
        // A flag value of 0 requests no optional fields in the result.
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags defaultPackageFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static ProviderInfo resolveAppMarketProvider(PackageManager pm, PackageManager.ComponentInfoFlags flags) {
        // Returns null when no provider is registered for this authority.
        return pm.resolveContentProvider("com.huawei.appmarket.commondata", flags);
    }

    // API 33: the back-invoked callback
    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // An unchecked cast, so an object that does not implement OnBackInvokedCallback fails here
        // with ClassCastException.
        return (OnBackInvokedCallback) callback;
    }

    // API 33: typed parcelable extras
    public static Object getIntentPayload(Intent in) {
        // The typed getter returns null when the extra is missing or is not a WeatherReport.
        return in.getParcelableExtra("bQxdrG#pXA05hli", WeatherReport.class);
    }

    public static Object getBundlePayload(Bundle bundle) {
        return bundle.getParcelable("x83Xuwhp9YDJSdR", VersionInfo2.class);
    }

    // API 33: back callbacks with explicit priorities
    public static void registerDefaultBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static void registerPriorityBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY ranks above PRIORITY_DEFAULT, so a callback registered here gets back
        // events before those registered by the method above.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object getIntentSecondaryPayload(Intent in) {
        return in.getParcelableExtra("nt3Lwh86sGbkP2A", Hurricane.class);
    }
}
