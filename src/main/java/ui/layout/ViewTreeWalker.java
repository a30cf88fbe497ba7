package ui.layout;

import android.view.View;

import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;

import java.util.List;

/** The Facebook SDK's walk of an activity's clickable views, for the suggested-events scan of app.tasks2.TaskRunner. */
public final class ViewTreeWalker {
    public static List<View> getChildren(View rootView) {
        return SuggestedEventViewHierarchy.getAllClickableViews(rootView);
    }

    public static String getText(View view) {
        return SuggestedEventViewHierarchy.getTextOfViewRecursively(view);
    }
}
