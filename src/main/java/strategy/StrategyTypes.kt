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
