/*
 * Handles the result of a Remote Config fetch-and-activate. When the task succeeds, it reads the
 * track_black_list string, parses it into EventFilter.allowedEvents and stores the raw string in
 * AppSettings. It also implements two Task continuation interfaces, which pass the held config
 * instance and the incoming value to static members.
 */
package app.flow

import app.filter.EventFilter
import app.settings.AppSettings
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Stores the tracking blacklist once Firebase Remote Config has been fetched and activated
 */
class RemoteConfigFetchListener(
    private val remoteConfig: FirebaseRemoteConfig
) : OnCompleteListener<Boolean>, Continuation<Void, Any?>, SuccessContinuation<Void, Any?> {

    override fun onComplete(task: Task<Boolean>) {
            // Only the task's success is checked, not its Boolean result, so the string is parsed
            // and stored even when no new values were activated.
            if (!task.isSuccessful) {
                return
            }

            try {
                val payload = remoteConfig.getString("track_black_list")
                // Parsing happens before the assignment and before persisting, so if parseEvents
                // throws, neither allowedEvents nor the stored setting changes.
                EventFilter.allowedEvents = EventFilter.parseEvents(payload)
                AppSettings::trackBlackList.set(payload)
            } catch (ex: Exception) {
                // A bad payload is ignored
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(last: Void?): Task<Any?> {
        return FirebaseRemoteConfig.g(remoteConfig, last) as Task<Any?>
    }

    override fun then(task: Task<Void>): Any? {
        return FirebaseRemoteConfig.b(remoteConfig, task)
    }
}
