package ads.tracking

/**
 * 在协程中上报最近 ECPM 所在的区间
 */
suspend fun reportRecentEcpmCoroutine() {
    // This only forwards; the flag and once-a-day checks live in the reporter.
    RecentEcpmReporter.reportRecentEcpm()
}
