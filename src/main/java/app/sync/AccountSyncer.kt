/*
 * Keeps an account's id, VIP quota and push token in AppSettings in step with a remote repository,
 * with each remote or store call wrapped in Either.catch and its error mapped to ApiError.
 * scheduleSync is the background entry point: it cancels any pending job, then runs loadAccountId
 * and then readQuota on the given scope. The account id is cached in a companion field shared by
 * all instances, filled from settings first and from the remote only when settings hold -1.
 * readQuota refreshes through syncQuota only while the stored quota is 0.0, and syncQuota calls
 * the remote at most once per day as judged by isSameDayAs.
 */
package app.sync

import android.content.Context
import app.city.forecast.DatabaseHolder
import app.remote.RemoteRepository
import app.tracking2.toApiError
import app.settings.AppSettings
import app.config.FeatureFlags as ConfigChecks
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AccountSyncer(
    val context: Context,
    val scope: CoroutineScope,
    private val accountRemote: RemoteRepository,
    val accountStore: DatabaseHolder
) {
    /**
     * Holds the last launched sync so that a new schedule can cancel it first.
     */
    private var syncJob: Job? = null
    /**
     * Serialises the remote id fetch in loadAccountId and is created on first use.
     */
    private val mutex by lazy { Mutex() }

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by coroutines reading it on another.
         */
        @Volatile
        private var cachedAccountId: Long? = null

        /** The cached account state (the account id); null makes the next sync fetch it again. */
        var cachedState: Long?
            get() = cachedAccountId
            set(value) { cachedAccountId = value }

        /** Syncs [syncer]'s account now, in the background. */
        fun syncNow(syncer: AccountSyncer) = syncer.scheduleSync()

        /** The same as [syncNow]. */
        fun triggerSync(syncer: AccountSyncer) = syncer.scheduleSync()
    }

    /**
     * Returns Right at once when an id is already cached.
     */
    suspend fun loadAccountId(): Either<ApiError, Unit> = either {
        if (cachedAccountId == null) {
            val stored = AppSettings.accountUserId
            // A value of -1 means no id is stored yet, and only then is the remote asked.
            if (stored != -1L) {
                cachedAccountId = stored
            } else {
                mutex.withLock {
                    // A failed fetch is bound into the Left result of the block and leaves
                    // cachedAccountId null, so the next call tries again.
                    Either.catch { accountRemote.fetchWithToken() }
                        .mapLeft { it.toApiError() }
                        .onRight { fetched ->
                            cachedAccountId = fetched.userId
                            // Because the id is saved here, setting cachedState to null later only
                            // re-reads settings and does not call the remote.
                            AppSettings.accountUserId = fetched.userId
                            AppSettings.accountVip = fetched.isVip
                        }
                        .bind()
                }
            }
        }
    }

    suspend fun readQuota(): Either<ApiError, Double> =
        Either.catch {
            // An empty quota triggers a sync before it is read
            if (AppSettings.accountVipQuota == 0.0) {
                // The quota is read back from settings afterwards, so a value written by this sync
                // is returned at once.
                syncQuota()
            }
            AppSettings.accountVipQuota
        }.mapLeft { it.toApiError() }

    suspend fun loadStoredBalance(): Either<ApiError, Double> =
        Either.catch {
            accountStore.loadBalance()
        }.mapLeft { it.toApiError() }

    suspend fun syncQuota(): Either<ApiError, Unit> = either {
        if (ConfigChecks.isValid("[]")) {
            val balance = AppSettings.accountVipQuota
            if (balance == 0.0) {
                val now = System.currentTimeMillis()
                val lastReport = AppSettings.accountBalanceLastSyncMs
                // At most one remote sync per day
                if (!now.isSameDayAs(lastReport)) {
                    // A failed rate fetch becomes null instead of ending the block, so the usage
                    // fallback below can still run.
                    val rate = Either.catch { accountRemote.fetchRate() }
                        .mapLeft { it.toApiError() }
                        .getOrNull()
                    // The time is stamped before the outcome is known, so a day on which both the
                    // rate and the usage path fail still counts as that day's sync.
                    AppSettings.accountBalanceLastSyncMs = now
                    if (rate != null) {
                        AppSettings.accountVipQuota = rate
                    } else {
                        // Fall back to the locally recorded usage once it has enough entries
                        val usage = Either.catch { accountStore.loadUsage() }
                            .mapLeft { it.toApiError() }
                            .getOrNull()
                        // For example, usage with a count of 2 is ignored and the quota stays 0.0,
                        // while a count of 3 is reported.
                        if (usage != null && usage.count >= 3) {
                            // The result of this chain is not bound, so a failed report leaves the
                            // quota at 0.0 without failing syncQuota.
                            Either.catch { accountRemote.reportUsage(usage) }
                                .mapLeft { it.toApiError() }
                                .onRight { AppSettings.accountVipQuota = usage.amount }
                        }
                    }
                }
            }
        }
    }

    suspend fun refreshIfStale(token: String): Either<ApiError, Unit> = either {
        val storedToken = AppSettings.accountToken
        // Skip the upload when the same token was sent within the last day
        if (storedToken != token || System.currentTimeMillis() - AppSettings.accountTokenTimestampMs > 24L * 60L * 60 * 1000L) {
            // The age limit is 24*60*60*1000 = 86,400,000 ms, so the same token sent 25 hours ago
            // is uploaded again, but not one sent an hour ago.
            Either.catch { accountRemote.uploadToken(token) }
                .mapLeft { it.toApiError() }
                .onRight {
                    // Token and time are stored only after a successful upload, so a failure is
                    // retried on the next call.
                    AppSettings.accountToken = token
                    AppSettings.accountTokenTimestampMs = System.currentTimeMillis()
                }
                .bind()
        }
    }

    suspend fun sendAccountUpdate(inviteCode: String, rechargeCode: String, barcodeResult: String): Either<ApiError, Unit> =
        Either.catch {
            accountRemote.updateAccount(inviteCode, rechargeCode, barcodeResult)
        }.mapLeft { it.toApiError() }

    /** Syncs the account id and quota now, in the background. */
    fun triggerSync() = scheduleSync()

    /** Syncs the account id and quota after [delayMs]. */
    fun syncDelayed(delayMs: Long) = scheduleSync(delayMs)

    /** Forgets the stored account state and syncs again (see ResetPushState). */
    suspend fun clearPushState() = ResetPushState(this).invoke()

    fun scheduleSync(delayMs: Long = 0L) {
        // Cancelling first makes rapid calls collapse into the last one, and a new call replaces a
        // pending delayed sync.
        syncJob?.cancel()
        syncJob = scope.launch {
            if (delayMs > 0) delay(delayMs)
            // The Either results of both steps are dropped, so a failure only leaves the cache and
            // settings as they were.
            loadAccountId()
            readQuota()
        }
    }
}
