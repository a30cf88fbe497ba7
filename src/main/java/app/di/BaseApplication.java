package app.di;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.sorting.TaskScheduler;

import app.ads.listener.DelegatingBridge;

import com.lorlerio.dailyalert.App;

import core.AppManager;

import java.io.File;

import notify.NotifyManager;

import app.sync.AccountSyncer;
import app.sync.VendorAppSync;

import sync.SyncHelper;
import sync.SyncState;

public abstract class BaseApplication extends Application implements h6.b_2 {

    public boolean injected = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The install step runs only while i0.a_2.b is false.
        if (!i0.a_2.b) {
            ApplicationInfo applicationInfo = null;
            // A RuntimeException from getApplicationInfo leaves the info null and skips
            // installing. Any other failure below is rethrown as a RuntimeException that keeps
            // only its message.
            try {
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    // 获取失败时按未获取到处理，跳过安装
                }
                if (applicationInfo != null) {
                    File file = new File(applicationInfo.sourceDir);
                    File dataDir = new File(applicationInfo.dataDir);

                    i0.a_2.b(this, file, dataDir);
                }
            } catch (Exception e) {
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    /**
     * Created during instance initialization, so it exists before attachBaseContext and onCreate
     * run.
     */
    public final f6.f_2 componentProvider = new f6.f_2(new DelegatingBridge(this, 8));

    @Override
    public final Object e() {
        return componentProvider.e();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to the first onCreate call.
        if (!injected) {
            injected = true;
            AppGraphBase generatedComponent = (AppGraphBase) e();
            // Assumes the concrete class is App. Any other subclass throws ClassCastException
            // here.
            App app = (App) this;
            AppGraph appGraph = (AppGraph) generatedComponent;
            app.appManager = (AppManager) appGraph.appManagerProvider.get();
            app.taskScheduler = (TaskScheduler) appGraph.taskSchedulerProvider.get();
            app.storage = appGraph.storage();
            app.syncHelper = new SyncHelper(appGraph.storage(), (VendorAppSync) appGraph.appRepositoryProvider.get(),
                    (AccountSyncer) appGraph.authProvider.get());
            app.syncState = new SyncState();
            app.notifyManager = (NotifyManager) appGraph.notifyManagerProvider.get();
        }
        // Fields are assigned before super.onCreate, so they are already set when it runs.
        super.onCreate();
    }
}
