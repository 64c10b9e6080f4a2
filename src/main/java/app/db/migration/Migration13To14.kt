/*
 * Adds days_left_to_pay to fines. NOT NULL requires the DEFAULT 0 so existing rows get a value.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE fines ADD COLUMN days_left_to_pay INTEGER NOT NULL DEFAULT 0")
    }
}
