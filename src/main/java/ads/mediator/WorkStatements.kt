package ads.mediator

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.Data
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.WorkProgress

/** Delete statements of the WorkProgress table: [kind] 2 deletes one work's progress, any other all rows. */
class QueryStatement(database: RoomDatabase, @JvmField val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        if (kind == 2) "DELETE from WorkProgress where work_spec_id=?" else "DELETE FROM WorkProgress"
}

/** Inserts or replaces WorkProgress rows; [kind] tells the caller apart. */
class EntityInserter(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<WorkProgress>(database) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WorkProgress) {
        statement.bindString(1, entity.workSpecId)
        statement.bindBlob(2, Data.toByteArrayInternalV1(entity.progress))
    }
}

/** Inserts Dependency rows, ignoring ones already present; [kind] tells the caller apart. */
class EntityAdapter(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Dependency>(database) {
    override fun createQuery(): String = "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Dependency) {
        statement.bindString(1, entity.workSpecId)
        statement.bindString(2, entity.prerequisiteId)
    }
}
