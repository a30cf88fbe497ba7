/*
 * Copies remotely supplied app configuration into the AppSettings singleton when run as a
 * coroutine body. Each string field of the held AppConfigResponse is parsed on its own. Only
 * fields that are present and parse cleanly overwrite a setting, and the rest leave the stored
 * value as it was. Nothing here suspends, so invokeSuspend finishes in one pass. It returns Unit
 * when the last field applies and null when it does not.
 */
package app.city.forecast;

import app.settings.AppSettings;
import api.response.AppConfigResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplySettingsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Captured at construction, and create passes it to every fresh copy, so each run applies the
     * same values.
     */
    public final AppConfigResponse settings;

    public ApplySettingsAction(AppConfigResponse settings, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.settings = settings;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new ApplySettingsAction(settings, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw; a fresh instance is made for each call and run with Unit.
        return ((ApplySettingsAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Integer intOrNull;
        Integer intOrNull2;
        Integer intOrNull3;
        Integer intOrNull6;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failure, before any setting is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        String interstitialCdTime = settings.getAdInterstitialCdTime();
        // Null and non-integer text are both skipped, so "30" stores 30 while "30s" leaves the old
        // value.
        if(interstitialCdTime != null && (intOrNull3 = kotlin.text.StringsKt.toIntOrNull(interstitialCdTime)) != null) {
            int intValue = intOrNull3.intValue();
            AppSettings.INSTANCE.getClass();
            AppSettings.INSTANCE.setAdInterstitialCdTimeS(intValue);
        }
        String clickLimitResetTime = settings.getAdClickLimitResetTime();
        if(clickLimitResetTime != null && (intOrNull2 = kotlin.text.StringsKt.toIntOrNull(clickLimitResetTime)) != null) {
            int intValue2 = intOrNull2.intValue();
            AppSettings.INSTANCE.getClass();
            // Stores the plain parsed int with no unit conversion.
            AppSettings.INSTANCE.setAdClickLimitResetLastTimeMs(intValue2);
        }
        String fullscreenCdTime = settings.getAdFullscreenCdTime();
        if(fullscreenCdTime != null && (intOrNull = kotlin.text.StringsKt.toIntOrNull(fullscreenCdTime)) != null) {
            int intValue3 = intOrNull.intValue();
            AppSettings.INSTANCE.getClass();
            AppSettings.INSTANCE.setAdFullscreenCdTimeS(intValue3);
        }
        String otherCdTime = settings.getAdOtherCdTime();
        if(otherCdTime != null) {
            Integer intOrNull4 = kotlin.text.StringsKt.toIntOrNull(otherCdTime);

            if(intOrNull4 != null) {
                int intValue4 = intOrNull4.intValue();
                AppSettings.INSTANCE.getClass();
                AppSettings.INSTANCE.setAdOtherCdTimeS(intValue4);
            }
        }
        String scoreGuideOpen = settings.getScoreGuideOpen();
        if(scoreGuideOpen != null) {
            Integer intOrNull5 = kotlin.text.StringsKt.toIntOrNull(scoreGuideOpen);

            if(intOrNull5 != null) {
                int intValue5 = intOrNull5.intValue();
                AppSettings.INSTANCE.getClass();
                // Only the integer 1 turns the flag on; "0", "2" or "-1" all store false, and text
                // that is not an integer stores nothing.
                AppSettings.INSTANCE.setAppConfigScoreGuideOpen(intValue5 == 1);
            }
        }
        String accountInitialValue = settings.getAccountInitialValue();
        if(accountInitialValue != null) {
            // Parsed as a double, so "12.5" stores 12.5 and "12" stores 12.0.
            Double doubleOrNull2 = kotlin.text.StringsKt.toDoubleOrNull(accountInitialValue);

            if(doubleOrNull2 != null) {
                double doubleValue = doubleOrNull2.doubleValue();
                AppSettings.INSTANCE.getClass();
                AppSettings.INSTANCE.setAccountInitialValue(doubleValue);
            }
        }
        String preloadUpdate = settings.getPreloadUpdate();
        // This field alone decides the return value: missing or unparseable text returns null
        // here, after all earlier settings have already been applied.
        if(preloadUpdate == null || (intOrNull6 = kotlin.text.StringsKt.toIntOrNull(preloadUpdate)) == null) {
            return null;
        }
        int intValue6 = intOrNull6.intValue();
        AppSettings.INSTANCE.getClass();
        AppSettings.INSTANCE.setAppPreloadUpdate(intValue6);
        return Unit.INSTANCE;
    }
}
