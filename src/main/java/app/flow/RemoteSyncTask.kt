package app.flow

import kotlinx.coroutines.CoroutineScope

/** Start-up sync: app version, app config, FCM token, remote config and account (see [SyncAllLambda]). */
class RemoteSyncTask(private val manager: RemoteSyncManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SyncAllLambda(manager).run(scope)
}
