package app.city.query

import androidx.room.RoomDatabase as Database

class AdLoadDao(__db: Database) {

    val db: Database = __db

    /**
     * The argument 6 is passed as is; the sibling DAOs pass 7 and 8.
     */
    val insertAdapter: InsertAdapter = InsertAdapter(6)
}
