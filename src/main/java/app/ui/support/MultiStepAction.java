/*
 * Runs one of four unrelated actions, picked by the integer kind when invoke is called, using the
 * three untyped objects passed at construction. Each case casts those objects to the types it
 * needs, so the creator must pair each kind with matching arguments. Case 0 starts a
 * SplashSpeakCoroutine for the splash screen and logs a click event, case 1 records progress for a
 * running work item, case 2 opens the hurricane screen, and every other value opens a database
 * connection.
 */
package app.ui.support;

import J6.F_2;

import L0.H_2;
import L0.j_2;
import L0.y_2;

import U0.n_2;
import U0.p_2;

import V0.r_2;

import androidx.fragment.app.K_2;
import androidx.lifecycle.Y_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.tracking2.AppHelpers;
import app.city.City;

import com.lorlerio.dailyalert.ui.splash.SplashActivity;

import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import q0.A_2;
import q0.x_2;
import q0.z_2;

import weather.hurricane.Hurricane;
import weather.model2.WeatherReport;

/** A {@link Function0} whose body is chosen by {@code kind}. */
public final class MultiStepAction implements Function0 {
    /**
     * Values 0 to 2 select a case, and any other value falls into the connection branch. A
     * mismatch between kind and the argument types fails with ClassCastException only when invoke
     * runs.
     */
    public final int kind;
    public final Object first, second, third;

    public MultiStepAction(Object f, int k, Object s, Object t) {
        this.kind = k;
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public final Object invoke() {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                SplashActivity splashActivity = (SplashActivity) first;
                WeatherReport report = (WeatherReport) third;
                // The coroutine gets the activity and report before the TtsStateUpdater in second
                // is invoked and the event is logged. Returns Unit.
                F_2.r(Y_2.f(splashActivity), null, null, new SplashSpeakCoroutine(splashActivity, report, null), 3);
                ((TtsStateUpdater) second).invoke();
                AppHelpers.logEvent("dw_lock_start_click", null);
                return Unit.INSTANCE;
            }
            case 1: {
                j_2 progress;
                r_2 updater = (r_2) first;
                UUID uuid = (UUID) second;
                progress = (j_2) third;
                updater.getClass();
                String id = uuid.toString();
                y_2 logger = y_2.a();
                uuid.toString();
                Objects.toString(progress);
                logger.getClass();
                // The lookup and the optional progress write are bracketed by calls on
                // workDatabase before the try, on success and on failure, and the nested write on
                // progressDao's database follows the same pattern.
                WorkDatabase workDatabase = updater.a;
                workDatabase.c();
                try {
                    p_2 workSpec = workDatabase.D().h(id);
                    // A missing record means the work has already finished, so the call fails with
                    // the message instead of writing progress.
                    if (workSpec == null)
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    // Progress is stored only while the record's state is RUNNING; in any other
                    // state nothing is written and the case still returns null.
                    if (workSpec.b == H_2.RUNNING) {
                        U0.m_2 workProgress = new U0.m_2(id, progress);
                        n_2 progressDao = workDatabase.C();
                        A_2 database = (WorkDatabase_Impl) progressDao.n;
                        database.b();
                        database.c();
                        try {
                            ((U0.b_2) progressDao.u).k(workProgress);
                            database.w();
                        } finally {
                            database.q();
                        }
                    } else {
                        y_2.a().getClass();
                    }
                    workDatabase.w();
                } catch (Throwable th) {
                    try {
                        y_2.a().getClass();
                        throw th;
                    } finally {
                        workDatabase.q();
                    }
                }
                workDatabase.q();
                return null;
            }
            case 2: {
                // Returns Unit after handing the three casts to the shared helper.
                app.dialog.AppHelpers.startHurricaneActivity((K_2) first, (City) second, (Hurricane) third);
                return Unit.INSTANCE;
            }
            default: {
                x_2 manager = (x_2) first;
                // manager.b is true only while x_2.a below is running, so a call that arrives
                // during that step throws instead of opening a second connection.
                if (manager.b) {
                    throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                }
                String str = (String) third;
                z0.a_2 connection = ((z0.b_2) ((U0.e_2) second).u).open(str);
                if (!manager.a) {
                    try {
                        // The finally resets the flag even if x_2.a throws, so a failed attempt
                        // does not make every later call throw.
                        manager.b = true;
                        x_2.a(manager, connection);
                    } finally {
                        manager.b = false;
                    }
                } else {
                    // Write-ahead logging gets synchronous NORMAL and any other mode gets FULL.
                    // The opened connection is returned in both branches.
                    if (manager.c.g == z_2.WRITE_AHEAD_LOGGING) {
                        com.bumptech.glide.c_2.o(connection, "PRAGMA synchronous = NORMAL");
                    } else {
                        com.bumptech.glide.c_2.o(connection, "PRAGMA synchronous = FULL");
                    }
                    x_2.b(connection);
                    manager.d.d(connection);
                }
                return connection;
            }
        }
    }
}
