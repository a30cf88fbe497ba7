/*
 * Turns request.daily into Observation values, picks the entry on the request's day, then tries
 * three fallbacks in fixed order for the next major-phase observation. Each fallback runs only
 * while the result is still null. The later fallbacks read only the future subset of the same
 * list, so the list's daily order decides which entry counts as first or last. Returns null when
 * either half of the pair cannot be found.
 */
package app.util2

import app.moon.Cycle
import app.moon.Observation
import app.util2.DateUtils.isSameDay
import app.util2.DateUtils.parseInstantInZone
import app.util2.DateUtils.parseToMillis
import app.util2.DateUtils.startOfDay
import app.weather.model2.ForecastData
import kotlin.math.abs

/**
 * 从每日天文数据里挑出：
 * 1) todayObs：与请求日同一天的第一条
 * 2) nextPhaseObs：请求日之后的“下一个主要相”，依次尝试：
 *    - 未来数据中月相循环等于当天下一个循环的第一条
 *    - 以最后一处“相邻差 ≈ 0.03（±0.005）”的那天为基准，按 0.04,0.04,0.03 步进推算，最多 9 天
 *    - 未来 ≥ 6 天天文数值全部相同时，取最后一天 +1 天、相位 +0.125
 * 得不到 nextPhaseObs 时返回 null。
 */
class ObservationPicker(private val request: ForecastData) {

    fun pick(): Pair<Observation, Observation>? {
        // 1) 计算请求日 00:00
        val reqInstant = parseInstantInZone(request.current?.eventTime, request.timezone)
        // reqDay00 is the one reference point: it selects todayObs and also bounds the future
        // list.
        val reqDay00 = startOfDay(reqInstant)
        // 2) daily 数据
        val obsList = request.daily.map { day ->
            Observation(parseToMillis(day.date), day.moonPhaseValue)
        }
        // 3) todayObs：请求日范围内第一条
        val todayObs = obsList.firstOrNull { isSameDay(reqDay00, it.time) } ?: return null
        // 4) 当天月相循环及其下一个循环
        val todayCycle = Cycle.getMoonPhase(todayObs.moonPhase)
        val cycles = Cycle.entries
        val idx = cycles.indexOf(todayCycle)
        // The last cycle wraps to the first, so step 5.1 then looks for a day in the following
        // cycle.
        val nextCycle = if (idx == cycles.size - 1) cycles.first() else cycles[idx + 1]

        // 5) 取“未来数据”
        val future = obsList.filter { it.time > reqDay00 }
        var nextPhaseObs: Observation? = null

        // 5.1 优先：未来数据中第一个属于下一个循环的
        nextPhaseObs = future.firstOrNull { Cycle.getMoonPhase(it.moonPhase) == nextCycle }

        // 5.2 以最后一处“相邻差 ≈ 0.03（±0.005）”的那天为基准，向后步进推算
        if (nextPhaseObs == null && future.size >= 2) {
            val stepRegex = 0.03
            val eps = 0.005
            var j = -1
            for (k in 1 until future.size) {
                val diff = (future[k].moonPhase - future[k - 1].moonPhase)
                // Accepts differences from 0.025 to 0.035. j ends at the last matching index, or
                // stays -1 when none matches.
                if (abs(diff - stepRegex) <= eps) {
                    j = k
                }
            }
            if (j > 0) {
                val basePhase = future[j].moonPhase
                val baseTime = future[j].time
                val steps = listOf(0.04, 0.04, 0.03)
                var i = 0
                var p = basePhase
                // 从基准后的下一天开始，最多往后推 9 天，取第一个落在四大相之后 0.03 以内的
                for (d in 1..9) {
                    // Steps repeat 0.04, 0.04, 0.03. p keeps accumulating unwrapped, and only pn
                    // is wrapped once into range.
                    val step = steps[(i++) % steps.size]
                    p += step
                    val t = baseTime + d * 24L * 3600L * 1000L
                    val pn = if (p >= 1.0) p - 1.0 else if (p < 0.0) (p % 1.0) + 1.0 else p
                    // 目标“四大相”
                    val targets = doubleArrayOf(0.0, 0.25, 0.5, 0.75)
                    // Example: a base of 0.16 gives 0.20, then 0.24, then 0.27 on day 3, which is
                    // 0.02 past 0.25. The observation then gets phase 0.25 exactly, not 0.27.
                    val hit = targets.firstOrNull { (pn - it) >= 0.0 && (pn - it) <= 0.03000001 }
                    if (hit != null) {
                        nextPhaseObs = Observation(t, hit)
                        break
                    }
                }
            }
        }

        if (nextPhaseObs == null) {
            // 5.3 若未来 ≥6 天天文数值全部相同 → 最后一天 +1 天，相位 +0.125（折回 [0, 1)）
            if (future.size >= 6) {
                // Compares every phase exactly with the last phase, so any small drift disables
                // this fallback.
                val same = future.all { it.moonPhase == future.lastOrNull()?.moonPhase }
                if (same) {
                    val last = future.last()
                    val nextTime = last.time + 24 * 3600 * 1000
                    var base = last.moonPhase + 0.125
                    // For example, 0.9 + 0.125 = 1.025 wraps to 0.025.
                    base = if (base >= 1.0) base - 1.0 else if (base < 0) (base % 1.0) + 1.0 else base
                    nextPhaseObs = Observation(nextTime, base)
                }
            }
        }

        if (nextPhaseObs == null) {
            return null
        }

        return  (todayObs to nextPhaseObs)
    }
}
