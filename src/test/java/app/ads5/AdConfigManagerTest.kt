package app.ads5

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdConfigManagerTest {
    /** A1: SDK start sets up the config store; with no backend it falls back to the bundled strategy, one format per placement. */
    @Test
    fun initLoadsBundledStrategy() {
        AdsInitializer.INSTANCE.initialize(RuntimeEnvironment.getApplication())
        val formats = listOf("IAD_PUB_1004723", "IAD_PUB_1004721", "IAD_PUB_1004722", "IAD_PUB_1004720").map { SdkGlobals.getCachedAd(it)?.type }
        assertEquals(listOf(1, 2, 3, 5), formats)
        assertEquals(4, SdkGlobals.getCachedAd("IAD_PUB_1004723")!!.contentList!![0].platform)
    }

    /** Price rules of a strategy item: eCPMs from 100000 keep the last five digits of cents, the 100000s digit marks self-render, limit <= 0 becomes 1. */
    @Test
    fun strategyPriceRules() {
        val json = """{"lj06":{"hb3r":[{"yjci":"p","nljf":0,"voqq":[{"mil6":"a","bfi4":4,"i1f7":123456.5},{"mil6":"b","bfi4":22,"i1f7":2.5},{"mil6":"c","bfi4":26,"i1f7":212345.25,"qiof":40102}]}]}}"""
        val plan = AdConfigManager.parseConfig(SupportJson.gson.fromJson(json, AdStrategyConfig::class.java)).result!![0]
        assertEquals(1, plan.limit)
        val (a, b, c) = plan.contentList!!
        assertEquals(456.5, a.ecpm, 1e-9)
        assertTrue(a.selfRender)
        assertEquals(2.5, b.ecpm, 1e-9)
        assertFalse(b.selfRender)
        assertEquals(345.25, c.ecpm, 1e-9)
        assertFalse(c.selfRender)
        assertEquals(1, c.refreshKind)
    }
}
