package app.work

import app.paging.PageResult
import stats.AdLoad
import com.google.gson.annotations.SerializedName

/** The ad loads of one ad type in the usage report: [type], how many loads ([count]) and their summed [revenue]. */
class PriorityGroup(@SerializedName("type") val type: Int, @SerializedName("count") val count: Int, @SerializedName("revenue") val revenue: Double)

/** The live usage-report step of [WorkHelpers] (a merge host that is not built). */
object PriorityGroups {
    /**
     * groupBy keeps keys in first-seen order. Example: priorities 1, 2, 1 with prices 2, 1, 3 give
     * groups (1, 2, 5) and (2, 1, 1). [records] is the [PageResult] of DatabaseHolder.loadUsage.
     */
    fun groupByPriority(records: Any): ArrayList<PriorityGroup> = ((records as PageResult<*>).items as List<AdLoad>)
        .groupBy { it.priority }
        .let { groups -> groups.mapTo(ArrayList(groups.size)) { (priority, loads) -> PriorityGroup(priority, loads.size, loads.sumOf { it.price }) } }
}
