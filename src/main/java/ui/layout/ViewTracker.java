package ui.layout;

import android.view.View;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;

/** Attaches the Facebook SDK's suggested-event click listener to a view found by the scan of app.tasks2.TaskRunner. */
public final class ViewTracker {
    public static void attach(View view, View rootView, String activityName) {
        ViewOnClickListener.attachListener$facebook_core_release(view, rootView, activityName);
    }
}
