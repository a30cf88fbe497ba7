/*
 * After waiting timeoutMillis, works out a notification status code, where the first failing check
 * decides: 4, 3, 2, or 1 when all pass. The status is logged as a stat event at most once per
 * calendar day. It is uploaded only when it differs from the last successfully uploaded status.
 */
package app.sync

import app.settings.AppSettings
import app.tracking2.AppHelpers
import app.tracking2.toApiError
import app.util.AppHelpers as UtilHelpers
import app.util.either.Left
import app.util.either.Result
import app.util.either.Right
import app.util2.isNotificationEnabled
import app.util2.isSameDay
import kotlinx.coroutines.delay

class PushStatusUpdater(
    private val timeoutMillis: Long,
    private val accountSyncer: AccountSyncer,
) {
    suspend fun invoke() {
        delay(timeoutMillis)

        // Example: notifications are enabled and posting is allowed, but both channels are off,
        // giving 2.
        val status = when {
            !accountSyncer.context.isNotificationEnabled -> 4
            !UtilHelpers.canPostNotifications() -> 3
            !UtilHelpers.isPrimaryChannelEnabled() && !UtilHelpers.isSecondaryChannelEnabled() -> 2
            else -> 1
        }
        val nowTimeMs = System.currentTimeMillis()
        // 每日最多上報一次
        val isAbleDay =
            AppSettings.locationLastRunTimeMs.isSameDay(nowTimeMs)
        if (!isAbleDay) {
            AppHelpers.logStatEventPairs(
                "dw_push_able",
                "status" to status.toString()
            )
            // The time is stored only when logging, so the next log waits for a different day.
            AppSettings.locationLastRunTimeMs = nowTimeMs
        }

        // 重複狀態無需上傳
        if (status == AppSettings.notifyLastLoopTimeMs) return
        // The stored status changes only on success, so a failed upload is retried on the next run
        // even if the status is unchanged.
        val uploadResult: Result<Unit> =
            try {
                accountSyncer.remoteRepository.fetchRate(status)
                Right(Unit)
            } catch (e: Throwable) {
                Left(e.toApiError())
            }
        if (uploadResult is Right) {
            AppSettings.notifyLastLoopTimeMs = status
        }
    }
}
