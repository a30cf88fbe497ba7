/*
 * Holds the startup sync steps that SyncAllLambda calls in turn. It configures Remote Config and
 * starts a fetch-and-activate whose result goes to RemoteConfigFetchListener. It turns the FCM
 * token callback into a suspending call for AccountSyncer and keeps a version code and an update
 * count in AppSettings. context must be assigned before updateAppVersion runs with no stored
 * version, because reading an unset lateinit throws outside the runCatching.
 */
package app.flow

import android.content.Context
import app.settings.AppSettings
import app.sync.AccountSyncer
import app.sync.VendorAppSync
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

class RemoteSyncManager(
    val scope: CoroutineScope,
    val appRepo: VendorAppSync,
    val accountRepo: AccountSyncer
) {
    lateinit var context: Context
    fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(20L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigFetchListener(remoteConfig))
    }

    suspend fun fetchToken() {
        // A failed token task resumes with null instead of throwing, so refreshIfStale runs only
        // when a token came back.
        val fcmToken = suspendCancellableCoroutine<String?> { cont ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                cont.resume(if (task.isSuccessful) task.result else null)
            }
        }
        if (fcmToken != null) {
            accountRepo.refreshIfStale(fcmToken)
        }
    }

    fun updateAppVersion() {
        val lastVersion = AppSettings::appLastVersionCode.get()
        val versionCode = 10010101
        // Any difference from the stored code counts as a change, including a lower code.
        if (versionCode != lastVersion) {
            AppSettings::appLastVersionCode.set(versionCode)
            // -1 means no version was stored yet
            if (lastVersion == -1) {
                val appContext = context
                // Determine update count relative to install vs first update heuristic
                val updateCount = runCatching {
                    val pm = appContext.packageManager
                    val pi = pm.getPackageInfo(appContext.packageName, 0)
                    // If update time > install time assume at least one update
                    if (pi.lastUpdateTime > pi.firstInstallTime) 1 else 0
                }.getOrElse { 0 }
                AppSettings::appUpdateCount.set(updateCount)
            } else {
                // Count one more update
                AppSettings::appUpdateCount.set(AppSettings::appUpdateCount.get() + 1)
            }
        }
    }

    /**
     * Suspends the caller for 15 seconds before triggerSync, and cancelling the coroutine during
     * the delay skips the sync.
     */
    suspend fun waitAndRefreshAccount(){
        delay(15.seconds)
        accountRepo.triggerSync()
    }
}
