package app.lambdas

import app.ads5.SplashAdController

/** Merged lambda; kind 19: a TopOn splash ad was blocked by the creative check, so its unit leaves the SDK's loaded set. */
class MergedLambda(@JvmField val owner: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 19) (owner as SplashAdController).clearCachedAd()
    }
}
