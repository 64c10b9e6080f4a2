package testing

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.db.migration.FinesMigration
import app.db.migration.Migration10To11
import app.db.migration.Migration11To12
import app.db.migration.Migration12To13
import app.db.migration.Migration13To14
import app.db.migration.Migration14To15
import app.db.migration.Migration8To9
import app.db.migration.Migration9To10
import managers.PreferencesManager

const val DATABASE_NAME = "syredex.db"
const val ARTS = "arts"

/**
 * Builds the schema of [version] as the app's migrations leave it: the tables of version 7 (the
 * feature configs and the first document tables), then the migrations up to [version].
 */
fun createVersion(context: Context, version: Int, fill: (SupportSQLiteDatabase) -> Unit = {}) {
    val callback = object : SupportSQLiteOpenHelper.Callback(version) {
        override fun onCreate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS feature_config (feature_name TEXT NOT NULL, data TEXT, PRIMARY KEY(feature_name))")
            listOf("sts", "dl", "inn", "policies").forEach {
                db.execSQL("CREATE TABLE $it (_id INTEGER PRIMARY KEY NOT NULL)")
            }
            listOf(FinesMigration(PreferencesManager(context)), Migration8To9(), Migration9To10(), Migration10To11(), Migration11To12(), Migration12To13(),
                Migration13To14(), Migration14To15())
                .filter { it.endVersion <= version }
                .forEach { it.migrate(db) }
        }

        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
    val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name(DATABASE_NAME).callback(callback).build()
    )
    fill(helper.writableDatabase)
    helper.close()
}

/** The database of the app's first versions ("arts"), which the upgrades to 8 and 12 read. */
fun createArts(context: Context, fill: (SQLiteDatabase) -> Unit) = context.openOrCreateDatabase(ARTS, 0, null).use {
    it.version = 29
    fill(it)
}

/** An unpaid fine of 500 roubles (1,000 without the discount), found by the STS [stsNumber], in the "arts" database. */
fun SQLiteDatabase.addArtsFine(id: String, ordinanceNumber: String, stsNumber: String) {
    execSQL("CREATE TABLE IF NOT EXISTS fines (_id TEXT, status TEXT, amount INTEGER, ordinance_number TEXT, sts_number TEXT, offence_time INTEGER, coordinates_lat REAL, coordinates_lng REAL, is_overdue INTEGER, discount_until TEXT, full_amount INTEGER)")
    insert("fines", null, contentValuesOf(
        "_id" to id, "status" to "notpaid", "amount" to 500L, "ordinance_number" to ordinanceNumber,
        "sts_number" to stsNumber, "offence_time" to 0L, "coordinates_lat" to 55.7, "coordinates_lng" to 37.6,
        "is_overdue" to 1, "discount_until" to "2024-03-25", "full_amount" to 1000,
    ))
}

/** An unpaid tax of 1,832 roubles on the INN 500100732259, in the "arts" database. */
fun SQLiteDatabase.addArtsTax(ordinanceNumber: String) {
    execSQL("CREATE TABLE IF NOT EXISTS taxes (_id TEXT, status TEXT, ordinance_number TEXT, type INTEGER, full_name TEXT, inn TEXT, amount INTEGER)")
    insert("taxes", null, contentValuesOf(
        "_id" to "5", "status" to "notpaid", "ordinance_number" to ordinanceNumber, "type" to 1,
        "full_name" to "Иванов Иван Иванович", "inn" to "500100732259", "amount" to 183200L,
    ))
}

/** An unpaid tax of 50 roubles on the INN 500100732259, in the taxes table of version 12 (no year yet). */
fun SupportSQLiteDatabase.addTax(ordinanceNumber: String) {
    insert("taxes", SQLiteDatabase.CONFLICT_REPLACE, contentValuesOf(
        "_id" to 9L, "status" to "notpaid", "ordinance_number" to ordinanceNumber, "type" to 1, "type_text" to "",
        "full_name" to "", "found_by_type" to 0, "inn" to "500100732259", "amount" to 5000L, "is_penalties" to 0,
        "fns_name" to "", "fns_payee" to "", "fns_inn" to "", "fns_kpp" to "", "fns_bik" to "", "fns_oktmo" to "",
        "fns_okato" to "", "fns_account" to "", "file_url" to "", "kbk" to "", "execution_status" to "",
        "execution_completion_date" to "", "progress" to "",
    ))
}
