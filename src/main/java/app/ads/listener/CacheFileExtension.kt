package app.ads.listener

/** Suffix of a network cache file. */
typealias CacheFileExtension = FileExtension
