/*
 * Column readers that look a column up by name and fall back to a default when it is missing, plus
 * a sqlite_master table check and a row walker used by the migrations.
 */
package app.db.migration

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

fun Cursor.getStringOrDefault(name: String, defaultValue: String? = ""): String? {
    val columnIndex = getColumnIndex(name)
    // Only a missing column gives the default. A present SQL NULL comes back as null from
    // getString, so callers add their own ?: fallback.
    return if (columnIndex != -1) getString(columnIndex) else defaultValue
}

fun Cursor.getIntOrDefault(name: String, defaultValue: Int = 0): Int {
    val columnIndex = getColumnIndex(name)
    // NULL is tested first because getInt on a NULL cell returns 0, which would hide a non-zero
    // default.
    return if (columnIndex != -1 && !isNull(columnIndex)) getInt(columnIndex) else defaultValue
}

fun Cursor.getLongOrDefault(name: String, defaultValue: Long = 0): Long {
    val columnIndex = getColumnIndex(name)
    return if (columnIndex != -1 && !isNull(columnIndex)) getLong(columnIndex) else defaultValue
}

fun Cursor.getDoubleOrDefault(name: String, defaultValue: Double = 0.0): Double {
    val columnIndex = getColumnIndex(name)
    return if (columnIndex != -1 && !isNull(columnIndex)) getDouble(columnIndex) else defaultValue
}

fun SQLiteDatabase.tableExists(tableName: String): Boolean {
    return rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", arrayOf(tableName)).use { cursor ->
        cursor.count > 0
    }
}

/**
 * Starts from moveToFirst, so any earlier cursor position is ignored. An empty cursor gives an
 * empty list.
 */
fun <T> Cursor.mapRows(block: Cursor.() -> T): List<T> {
    val rows = mutableListOf<T>()

    if (moveToFirst()) {
        do {
            rows.add(block())
        } while (moveToNext())
    }

    return rows
}
