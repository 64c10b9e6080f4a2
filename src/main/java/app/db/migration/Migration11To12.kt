/*
 * Builds the taxes table in the Room database and copies rows into it from a separate legacy
 * database file, then closes and deletes that file. migrate runs the steps in a fixed order: open
 * the legacy database, create the target table, copy row by row, close, delete. Each legacy row is
 * read by column name with fallbacks, so columns that are missing or NULL still produce a complete
 * row.
 */
package app.db.migration

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Tax

class Migration11To12 : Migration(11, 12) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val context = App.appComponent().context()

        // Taxes are copied over from the legacy "arts" database, which is deleted afterwards
        val legacyDbHelper = LegacyArtsDbHelper(context)
        // If the legacy file does not exist, SQLiteOpenHelper creates an empty one and the no-op
        // onCreate adds no tables. The copy then finds no taxes table and does nothing.
        val legacyDb = legacyDbHelper.readableDatabase

        // The table must exist before copyTaxes inserts into it.
        createTaxesTable(database)
        copyTaxes(legacyDb, database)

        // The helper is closed before the file is deleted so no open connection still holds it.
        legacyDbHelper.close()
        context.deleteDatabase(legacyDbHelper.databaseName)
    }

    private fun createTaxesTable(database: SupportSQLiteDatabase) {
        // trimIndent and removing newlines turn the block into one SQL line. Every column is NOT
        // NULL, which is why insertTaxRow supplies a fallback for each.
        val createStatement = """
CREATE TABLE IF NOT EXISTS `taxes` (
`_id` INTEGER NOT NULL, 
`status` TEXT NOT NULL, 
`ordinance_number` TEXT NOT NULL, 
`type` INTEGER NOT NULL, 
`type_text` TEXT NOT NULL, 
`full_name` TEXT NOT NULL, 
`found_by_type` INTEGER NOT NULL, 
`inn` TEXT NOT NULL, 
`amount` INTEGER NOT NULL, 
`is_penalties` INTEGER NOT NULL, 
`fns_name` TEXT NOT NULL, 
`fns_payee` TEXT NOT NULL, 
`fns_inn` TEXT NOT NULL, 
`fns_kpp` TEXT NOT NULL, 
`fns_bik` TEXT NOT NULL, 
`fns_oktmo` TEXT NOT NULL, 
`fns_okato` TEXT NOT NULL, 
`fns_account` TEXT NOT NULL, 
`file_url` TEXT NOT NULL, 
`kbk` TEXT NOT NULL, 
`execution_status` TEXT NOT NULL, 
`execution_completion_date` TEXT NOT NULL, 
`progress` TEXT NOT NULL, 
PRIMARY KEY(`_id`))
        """.trimIndent().replace("\n", "")

        database.execSQL(createStatement)
    }

    private fun copyTaxes(input: SQLiteDatabase, output: SupportSQLiteDatabase) {
        // When the legacy database has no taxes table, the new table is left empty.
        if (!input.tableExists("taxes")) return

        val taxesCursor = input.query("taxes", null, null, null, null, null, null, null)
        taxesCursor.use { cursor ->
            repeat(cursor.count) {
                insertTaxRow(cursor, output)
            }
        }
    }

    private fun insertTaxRow(cursor: Cursor, output: SupportSQLiteDatabase) {
        // Precondition: the cursor sits just before the row to read.
        cursor.moveToNext()
        // _id is read as text and parsed. "123" becomes 123, while a missing, NULL or non-numeric
        // value like "abc" becomes 0. A missing string column yields "" and a NULL one yields the
        // ?: fallback.
        val value = contentValuesOf(
            "_id" to (cursor.getStringOrDefault("_id")?.toLongOrNull() ?: 0L),
            "status" to (cursor.getStringOrDefault("status") ?: Tax.Status.NOT_PAID.value),
            "ordinance_number" to (cursor.getStringOrDefault("ordinance_number") ?: ""),
            "type" to cursor.getIntOrDefault("type", Tax.Type.UNDEFINED.value),
            "type_text" to (cursor.getStringOrDefault("type_text") ?: ""),
            "full_name" to (cursor.getStringOrDefault("full_name") ?: ""),
            "found_by_type" to cursor.getIntOrDefault("found_by_type", Tax.FoundByType.BY_INN.value),
            "inn" to (cursor.getStringOrDefault("inn") ?: ""),
            "amount" to cursor.getLongOrDefault("amount", 0L),
            "is_penalties" to cursor.getIntOrDefault("is_penalties", 0),
            "fns_name" to (cursor.getStringOrDefault("fns_name") ?: ""),
            "fns_payee" to (cursor.getStringOrDefault("fns_payee") ?: ""),
            "fns_inn" to (cursor.getStringOrDefault("fns_inn") ?: ""),
            "fns_kpp" to (cursor.getStringOrDefault("fns_kpp") ?: ""),
            "fns_bik" to (cursor.getStringOrDefault("fns_bik") ?: ""),
            "fns_oktmo" to (cursor.getStringOrDefault("fns_oktmo") ?: ""),
            "fns_okato" to (cursor.getStringOrDefault("fns_okato") ?: ""),
            "fns_account" to (cursor.getStringOrDefault("fns_account") ?: ""),
            "file_url" to (cursor.getStringOrDefault("file_url") ?: ""),
            "kbk" to (cursor.getStringOrDefault("kbk") ?: ""),
            "execution_status" to (cursor.getStringOrDefault("execution_status") ?: ""),
            "execution_completion_date" to (cursor.getStringOrDefault("execution_completion_date") ?: ""),
            "progress" to (cursor.getStringOrDefault("progress") ?: "")
        )

        // With CONFLICT_REPLACE, a repeated _id overwrites the earlier row. For example, two rows
        // whose ids both fell back to 0 leave only the later one.
        output.insert("taxes", SQLiteDatabase.CONFLICT_REPLACE, value)
    }

    // Opens the legacy database for reading only; it is never created or upgraded here
    class LegacyArtsDbHelper(context: Context) : SQLiteOpenHelper(context, "arts", null, 29) {
        /**
         * Both callbacks are empty, so this helper never adds or changes tables in the legacy
         * file.
         */
        override fun onCreate(db: SQLiteDatabase) = Unit
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
}
