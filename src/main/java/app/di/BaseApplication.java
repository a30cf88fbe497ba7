/*
 * Application base that, on VMs without built-in multidex support, installs the extra dex files
 * from the APK as soon as the base context is attached, and in onCreate fills fields of App from
 * the Hilt graph before the platform onCreate runs. The graph comes from componentProvider, which
 * Hilt's ApplicationComponentManager builds from AppComponentSupplier on first request.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.sorting.TaskScheduler;


import com.lorlerio.dailyalert.App;

import app.widget.WidgetRefresher;

import java.io.File;

import app.alert2.PushScheduler;

import app.sync.AccountSyncer;
import app.sync.VendorAppSync;

import app.flow.RemoteSyncManager;
import app.flow.WorkerInitializer;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Set on the first onCreate so the fields of App are filled only once, even if onCreate is
     * entered again.
     */
    public boolean injected = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Skipped when MultiDexSupport reports that the VM loads every dex file itself; then
        // nothing is installed.
        if (!MultiDexSupport.IS_VM_MULTIDEX_CAPABLE) {
            ApplicationInfo applicationInfo = null;
            try {
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    // 获取失败时按未获取到处理，跳过安装
                }
                if (applicationInfo != null) {
                    // sourceDir is the installed APK and dataDir the app's private data directory;
                    // both go to MultiDexSupport.install.
                    File file = new File(applicationInfo.sourceDir);
                    File dataDir = new File(applicationInfo.dataDir);

                    MultiDexSupport.install(this, file, dataDir);
                }
            } catch (Exception e) {
                // Any failure of the install, checked or not, ends startup with a RuntimeException
                // that carries the message.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentProvider = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new AppComponentSupplier(this));

    @Override
    public final Object generatedComponent() {
        return componentProvider.generatedComponent();
    }

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return componentProvider;
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            AppComponent2 generatedComponent = (AppComponent2) generatedComponent();
            // The cast ties this class to App: any other subclass fails here with
            // ClassCastException.
            App app = (App) this;
            AppComponent2 appGraph = generatedComponent;
            app.syraNix = (WidgetRefresher) appGraph.weatherCacheProvider.get();
            app.appTaskScheduler = (TaskScheduler) appGraph.alertFactory.get();
            app.taskHelper = appGraph.backgroundScope();
            app.appInitializer = new RemoteSyncManager(app.taskHelper, (VendorAppSync) appGraph.appRepositoryProvider.get(),
                    (AccountSyncer) appGraph.authProvider.get());
            app.workerInitializer = new WorkerInitializer();
            app.pushScheduler = (PushScheduler) appGraph.weatherFactory.get();
        }
        super.onCreate();
    }
}
