/*
 * Kotlin no-argument factory that builds or fetches one value selected by the type code given at
 * construction, for use in lazy holders. One instance always produces the same kind of object.
 * Some cases return shared singletons. Others build a new object on every call, such as a Gson, a
 * lock, a state flow, a map, a bitmap, an adapter or a coroutine scope, so any caching is the
 * caller's job.
 */
package app.ads5;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.lorlerio.dailyalert.App;
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity;
import com.lorlerio.dailyalert.ui.menu.desktop.DesktopWidgetsActivity;
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity;

import app.concurrent.CoroutineLauncher;
import app.concurrent.DispatcherHolder;
import app.concurrent.ParentJob;
import app.di.ExprUtils;
import app.dispatch.DefaultDispatchers;
import app.dispatch.DispatcherContext;
import app.flow2.DimensionConverter;
import app.holders.SharedCache;
import app.holders.SharedIndex;
import app.holders.SharedPool;
import app.holders.SharedQueue;
import app.holders.SharedRegistry;
import app.indexing.AppHelpers;
import app.mainmenu.MenuItemAdapter;
import app.screens.ScreenHelper;
import app.settings.ConfigHolder;
import app.sync.LockFactory;
import app.ui.citymanager.CityDragCallback;
import app.util2.LocaleUtils;
import app.weather.db.FlowUtils;
import syranix.SyraNixHeaderAdapter;

import java.util.Collections;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

public final class LazyServiceFactory implements Function0 {
    public final int type;

    public LazyServiceFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        // Any code without its own case, including negative values and values above 27, falls to
        // the default and yields a MenuItemAdapter.
        switch (this.type) {
            case 0:
                // A new Gson on every call, with default settings.
                return new Gson();
            case 1:
                DispatcherContext dispatcherContext = DispatcherHolder.defaultDispatcher;
                DefaultDispatchers defaultDispatchersE = DefaultDispatchers.instance;
                ParentJob parentJob = CoroutineLauncher.newJob();
                // Cases 1 and 25 each build a scope on the default dispatchers with a new parent
                // job, so scopes from different calls are cancelled separately.
                return CoroutineLauncher.createScope(kotlin.coroutines.f_2.c(defaultDispatchersE, parentJob));
            case 2:
                // Cases 2 through 6 return existing shared instances rather than new ones.
                return SharedRegistry.instance;
            case 3:
                return SharedCache.instance;
            case 4:
                return SharedQueue.instance;
            case 5:
                return SharedPool.instance;
            case 6:
                return SharedIndex.instance;
            case 7:
                Context context = App.appContext;
                return com.facebook.appevents.i_2.v(com.facebook.appevents.i_2.k());
            case 8:
                // Cases 8 and 18 each return a new lock, so two lazy holders built from these
                // codes never share one lock.
                return LockFactory.newLock();
            case 9:
                // Cases 9 through 16 seed a new state flow with the setting's value at call time;
                // later changes to the setting do not reach the flow by themselves.
                return FlowUtils.createStateFlow(AppHelpers.getTemperatureUnit());
            case 10:
                return FlowUtils.createStateFlow(AppHelpers.getWindUnit());
            case 11:
                return FlowUtils.createStateFlow(AppHelpers.getDistanceUnit());
            case 12:
                return FlowUtils.createStateFlow(AppHelpers.getPressureUnit());
            case 13:
                return FlowUtils.createStateFlow(AppHelpers.getPrecipitationUnit());
            case 14:
                return FlowUtils.createStateFlow(AppHelpers.getTimeFormat());
            case 15:
                com.facebook.p_2 helper = ConfigHolder.helper;
                String language2 = LocaleUtils.getLanguage2();
                // The starting value comes from the current language passed through p_2.z.
                return FlowUtils.createStateFlow(com.facebook.p_2.z(language2));
            case 16:
                return FlowUtils.createStateFlow(AppHelpers.isFeatureEnabled());
            case 17:
                // Keys are held weakly, so entries disappear once their key is collected, and each
                // access is synchronized on the map.
                return Collections.synchronizedMap(new WeakHashMap());
            case 18:
                return LockFactory.newLock();
            case 19:
                Integer size = 8;
                DisplayMetrics displayMetrics = DimensionConverter.displayMetrics;
                // Both bitmap dimensions come from the same lookup call with 8, so the bitmap is
                // square and uses 4 bytes per pixel.
                return Bitmap.createBitmap(ExprUtils.lookupByIndex(1, "<this>", size, size), ExprUtils.lookupByIndex(1, "<this>", size, size), Bitmap.Config.ARGB_8888);
            case 20:
                // Always Boolean.TRUE, the shared boxed instance.
                return Boolean.TRUE;
            case 21:
                Context context2 = App.appContext;
                return com.facebook.appevents.i_2.w(com.facebook.appevents.i_2.k());
            case 22:
                Context context3 = App.appContext;
                return com.facebook.appevents.i_2.x(com.facebook.appevents.i_2.k());
            case 23:
                ScreenHelper screenHelper = CityManagerActivity.screenHelper;
                // Cases 23, 26, 27 and the default each build a new UI callback or adapter on
                // every call.
                return new CityDragCallback();
            case 24:
                Context context4 = App.appContext;
                return com.facebook.appevents.g_2.X(com.facebook.appevents.i_2.k());
            case 25:
                DispatcherContext dispatcherContext2 = DispatcherHolder.defaultDispatcher;
                DefaultDispatchers defaultDispatchersE2 = DefaultDispatchers.instance;
                ParentJob parentJob2 = CoroutineLauncher.newJob();
                return CoroutineLauncher.createScope(kotlin.coroutines.f_2.c(defaultDispatchersE2, parentJob2));
            case 26:
                ScreenHelper screenHelper2 = DesktopWidgetsActivity.screenHelper;
                return new SyraNixHeaderAdapter();
            case 27:
                ScreenHelper screenHelper3 = MenuActivity.screenHelper;
                return new androidx.recyclerview.widget.k_2();
            default:
                ScreenHelper screenHelper4 = MenuActivity.screenHelper;
                return new MenuItemAdapter();
        }
    }
}
