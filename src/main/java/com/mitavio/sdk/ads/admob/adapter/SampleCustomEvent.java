/*
 * Answers Google Mobile Ads mediation requests for app open and interstitial ads without fetching
 * any creative itself. Each load reads a comma-separated "parameter" server value and takes its
 * first entry as a price. It passes that price through BannerSizeTable.sizeMap and reports success
 * with a freshly built wrapper only when a limit from DefaultStatusHolder.DEFAULT is at least that
 * price. Otherwise it reports either ComponentLocator's invalid-parameter error or a code-2
 * NO_INVENTORY error through the same load callback.
 */
package com.mitavio.sdk.ads.admob.adapter;

import app.ads5.AppOpenAdWrapper;
import app.ads5.BannerSizeTable;
import app.ads5.DefaultStatusHolder;
import app.ads5.SdkGlobals;
import app.ads5.StubInterstitialAd;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.List;
import java.util.Map;

import common.ComponentLocator;

/**
 * The adapter for AdMob's custom event. This custom event can load app open and interstitial ads.
 */
@Keep
public class SampleCustomEvent extends Adapter {

    /**
     * Hold the wrapper built by the latest load of each kind; every call overwrites its field.
     */
    private StubInterstitialAd interstitialLoader;
    private AppOpenAdWrapper appOpenLoader;

    public SampleCustomEvent() {
    }

    /**
     * Returns an instance of {@link VersionInfo} that contains the version of the adapter-side
     * partner SDK.
     */
    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        // The partner SDK version and the adapter version are both fixed at 1.0.0.
        return new VersionInfo(1, 0, 0);
    }

    /**
     * Returns an instance of {@link VersionInfo} that contains the current version of the adapter.
     */
    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

    /**
     * Reports to the AdMob SDK that initialization has completed; nothing else needs to be set up.
     */
    @Override
    public void initialize(
            @NonNull Context context,
            @NonNull InitializationCompleteCallback initializationCompleteCallback,
            @NonNull List<MediationConfiguration> mediationConfigurations) {
        // Succeeds at once, so neither the context nor the mediation configurations are read.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    /**
     * Load an app open ad for the publisher and call the appropriate callback
     * {@link MediationAdLoadCallback#onSuccess(Object)} if the ad loads, or
     * {@link MediationAdLoadCallback#onFailure(AdError)} if the ad does not load.
     *
     */
    @Override
    public void loadAppOpenAd(
            @NonNull MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration,
            @NonNull
                    MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
                    mediationAdLoadCallback) {

        AppOpenAdWrapper appOpenAdWrapper = new AppOpenAdWrapper(mediationAppOpenAdConfiguration,
                mediationAdLoadCallback);
        // Stored before any validation, so even a rejected request replaces the previous wrapper.
        this.appOpenLoader = appOpenAdWrapper;

        // getString yields null when the key is absent; TextUtils.isEmpty treats null and ""
        // alike.
        String parameter = mediationAppOpenAdConfiguration.getServerParameters().getString("parameter");
        if (TextUtils.isEmpty(parameter)) {
            mediationAdLoadCallback.onFailure(ComponentLocator.invalidParameterError());
            return;
        }
        String[] split = parameter.split(",");
        // Not redundant: split drops trailing empty strings, so a value of only commas such as ","
        // gives an empty array.
        if (split.length < 1) {
            mediationAdLoadCallback.onFailure(ComponentLocator.invalidParameterError());
            return;
        }
        double price = 0.0;
        try {
            // Only the first entry counts; "1.5,abc" gives 1.5 and the rest is never parsed.
            price = Double.parseDouble(split[0]);
        } catch (NumberFormatException e) {
            mediationAdLoadCallback.onFailure(ComponentLocator.invalidParameterError());
            return;
        }
        // Zero and negative prices are treated as a bad parameter, not as missing inventory.
        if (price <= 0.0d) {
            mediationAdLoadCallback.onFailure(ComponentLocator.invalidParameterError());
        } else {
            // The raw Map is looked up with the boxed price; a matching entry replaces the price
            // with its Number value, and otherwise 2.0 stays 2.0.
            price = ((Number) ((Map) BannerSizeTable.sizeMap).getOrDefault(price, price)).doubleValue();
            // App open always compares against maxPriceForType(null), whatever SdkGlobals.isDebug
            // says; an equal limit counts as a fill.
            if (DefaultStatusHolder.DEFAULT.maxPriceForType(null) >= price) {
                mediationAdLoadCallback.onSuccess(appOpenAdWrapper);
            } else {
                // The code, message and domain are identical in both load paths.
                mediationAdLoadCallback.onFailure(
                        new AdError(2, "NO_INVENTORY",
                                "com.google.ads.mediation.sample.sdk"));
            }
        }
    }

    /**
     * Load an interstitial ad for the publisher, and call the appropriate callback
     * {@link MediationAdLoadCallback#onSuccess(Object)} if the ad loads, or
     * {@link MediationAdLoadCallback#onFailure(AdError)} if the ad does not load.
     */
    @Override
    public void loadInterstitialAd(
            @NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull
                    MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                    mediationAdLoadCallback) {
        StubInterstitialAd interstitialAd = new StubInterstitialAd(
                mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        this.interstitialLoader = interstitialAd;
        String str = mediationInterstitialAdConfiguration.getServerParameters().getString("parameter");
        if (TextUtils.isEmpty(str)) {
            mediationAdLoadCallback.onFailure(ComponentLocator.invalidParameterError());
            return;
        }
        String[] split = str.split(",");
        if (split.length < 1) {
            mediationAdLoadCallback.onFailure(ComponentLocator.invalidParameterError());
            return;
        }
        double d = 0.0;
        try {
            d = Double.parseDouble(split[0]);
        } catch (NumberFormatException e) {
            mediationAdLoadCallback.onFailure(ComponentLocator.invalidParameterError());
            return;
        }
        if (d <= 0.0) {
            mediationAdLoadCallback.onFailure(ComponentLocator.invalidParameterError());
        } else {
            d = ((Number) ((Map) BannerSizeTable.sizeMap).getOrDefault(d, d)).doubleValue();
            // Debug builds use maxPriceForType(null) and other builds use maxPrice(). With a limit
            // of 3.0, a mapped price of 3.0 succeeds and 3.1 yields NO_INVENTORY.
            if ((SdkGlobals.isDebug ? DefaultStatusHolder.DEFAULT.maxPriceForType(null) : DefaultStatusHolder.DEFAULT.maxPrice())
                    >= d) {
                mediationAdLoadCallback.onSuccess(interstitialAd);
            } else {
                mediationAdLoadCallback.onFailure(
                        new AdError(2, "NO_INVENTORY",
                                "com.google.ads.mediation.sample.sdk"));
            }
        }
    }
}
