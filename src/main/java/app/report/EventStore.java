package app.report;

import android.content.Context;

import com.lorlerio.dailyalert.App;

/**
 * The dispatcher's event table: [u] is the repository over the app's event database, opened on
 * the application context when the store is made (a store made before the app has a context keeps
 * a repository without a database, whose reads and writes fail softly).
 */
public final class EventStore {
    public final EventRepository u = new EventRepository();

    public EventStore() {
        Context context = null;
        try {
            context = App.Companion.getAppContext();
        } catch (RuntimeException notYetSet) {
        }
        if (context != null) {
            u.context = context;
            u.database = new EventDatabase(context, "analytics_events.db", null, 1);
        }
    }

    /** The repository, under the name Kotlin callers read ([u]). */
    public EventRepository getValue() {
        return u;
    }
}
