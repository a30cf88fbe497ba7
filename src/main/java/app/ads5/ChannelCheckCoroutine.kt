package app.ads5

suspend fun AdChannelController.checkDoNotApplovinChannel() {
    applyChannelSetting("doNotApplovinChannel")
}

// Loads the banner entry only when no type-22 entry is stored, and the primary entry only when nothing is loaded.
suspend fun AdChannelController.checkChannelEntries() {
    val entryA = bannerEntry
    if (entryA != null) {
        val zero = 0

        val entries = entryStore.getOrCreateList(storeKey) as List<AdData>
        var count = zero
        for (item in entries) {
            // Only format-22 entries block the banner load; entries of other formats in the list
            // are ignored.
            if (item.adInfo.format == 22) count++
        }
        if (count == 0) loadEntry(entryA, -1.0, 20000L)
    }
    val entryB = primaryEntry
    // The primary entry is loaded only when loadedCount reports nothing loaded.
    if (entryB != null && loadedCount() == 0) {
        loadEntry(entryB, -1.0, 20000L)
    }
}
