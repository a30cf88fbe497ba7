package strategy

import app.ads.BucketKey
import app.sync.AccountSyncer

/** Entry point of the component that owns the account syncer ad revenue is saved through. */
interface SettingsValue {
    val syncer: AccountSyncer
}

/** Checks on the outcome an ad session reports. */
object OmSessionChecks {
    /** Only a successful session carries revenue worth saving. */
    @JvmStatic
    fun omSessionStart2(key: BucketKey?): Boolean = key == BucketKey.OM_SUCCESS
}

/** The factory role of StrategyAdapter type 2: makes a [Session] over the adapter's data. */
interface SessionFactory {
    fun createSession(filters: SessionProvider): Session
}

/** What a session is asked for (type 2 does not read it). */
interface SessionProvider

/** A session made by a [SessionFactory]. */
interface Session

/** The source a type-2 session wraps. */
interface CitySearchIntent

/** Session of [mode] over [intent] (StrategyAdapter type 2 makes mode 2). */
class CityRepository(@JvmField val intent: CitySearchIntent, @JvmField val mode: Int) : Session
