/*
 * Rejects a span equal to the query and accepts all others; as a query listener it binds nothing
 * and returns itself.
 */
package app.database

import text.FilterCallback
import text.MatchResult2
import android.text.TextUtils

class QueryFilter
/**
 * 被过滤的查询语句
 */
    (
    @JvmField val query: String
) : QueryListener, FilterCallback {

    constructor(query: String, flag: Boolean) : this(query)

    override fun accept(
        sequence: CharSequence,
        start: Int,
        end: Int,
        result: MatchResult2
    ): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), query)) {
            // Keeps only the low two bits of c and sets 4, so 13 becomes 5.
            result.c = result.c and 3 or 4
            return false
        }
        return true
    }

    override fun bindStatement(statement: QueryStatement) {
        // 对语句无需绑定
    }

    override fun getResult(): Any {
        return this
    }

    override val queryString: String
        get() = query
}
