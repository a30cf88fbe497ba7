/*
 * Base for a database callback that holds a schema version, gives empty default hooks for table
 * creation, opening, upgrade and downgrade, and requires subclasses to supply ad results,
 * readiness checks and bid notifications; the two strategy-bid methods just forward to two of
 * those. The static deleteDatabase skips in-memory and blank names, then asks SQLite to remove the
 * file and swallows any failure.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseHandle
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.io.File

abstract class DatabaseCallback(
    @JvmField val version: Int
) {
    /**
     * Empty bodies, so a subclass overrides only the steps it needs.
     */
    open fun onCreateTable(db: DatabaseHandle) {}

    open fun onPreCreate(db: DatabaseHandle) {}

    open fun onOpen(db: DatabaseHandle) {
    }

    open fun onUpgrade(db: DatabaseHandle, ov: Int, nv: Int) {}

    open fun onDowngrade(db: DatabaseHandle, ov: Int, nv: Int) {}
    open suspend fun onConfigure() {
    }

    abstract fun onResults(results: ArrayList<app.ads5.AdInfo2>)

    abstract fun isActive(): Boolean

    open fun isSupported(): Boolean {
        return true
    }

    abstract fun isReady(): Boolean

    abstract fun notifyTopon(notify: ToponNotify)
    abstract fun notifyToponStrategy(notify: ToponStrategy1Notify)
    abstract fun notifyTradplus(notify: TradplusBidNotify)

    /** The TopOn bids of the custom strategies 0 and 1 (their adapters' names for notifyTopon / notifyToponStrategy). */
    fun startStrategy0Bid(notify: ToponNotify) = notifyTopon(notify)
    fun startStrategy1Bid(notify: ToponStrategy1Notify) = notifyToponStrategy(notify)

    abstract suspend fun execute(): Any?

    companion object {
        /**
         * 删除数据库
         */
        @JvmStatic
        fun deleteDatabase(name: String) {
            var head = -1
            var foot = -1

            // 如果是内存数据库则直接返回
            if (name.contains(":memory:")) {
                return
            }
            // Last index; an empty name gives -1 and returns through the else below.
            val size = name.length - 1

            // 定位
            if (size >= 0) {
                // The scan only decides whether some character is above U+0020: for "a.db" head
                // and foot both become 3 on the first step and the loop breaks, while a name made
                // wholly of spaces or control characters leaves head at -1 and returns without
                // deleting.
                for (i in size downTo 0) {
                    if (foot < 0) {
                        if (name[i] > 0x20.toChar()) {
                            foot = i
                        }
                    }
                    if (head < 0) {
                        if (name[i] > 0x20.toChar()) {
                            head = i
                        } else if (foot < 0) {
                            foot = i
                        }
                    }
                    if (head >= 0 && foot >= 0) {
                        break
                    }
                }
                if (head < 0 || foot < 0) {
                    return
                }
            } else return
            try {
                val file = File(name)

                // 删除数据库
                SQLiteDatabase.deleteDatabase(file)
            } catch (ignored: Exception) {
            }
        }
    }
}
