package ads

/** The ad values the stats jobs read (see [app.ads.AdInfo]). */
typealias AdInfo = app.ads.AdInfo
