/*
 * Copies fines from a separate SQLite database named "arts" into a new fines table during the
 * schema step from version 7 to 8, then resets a stored auto-update timestamp. migrate opens the
 * old database through ArtsDbHelper, creates the target table and passes both to copyFines, which
 * reads the old rows into TempFine objects and inserts them with replace-on-conflict. Pay status
 * rows from a second old table are loaded into a map keyed by fine id before the row loop, and a
 * fine uses them only when its own progress column is null. Coordinates, photos, discount info and
 * progress are written as JSON strings by the small adapter classes, which fetch an adapter from
 * the app component's serializer on every call.
 */
package app.db.migration

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import com.google.android.gms.maps.model.LatLng
import managers.PreferencesManager
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DiscountInfo
import ru.syredex.android.common.entities.PayStatus
import androidx.room.migration.Migration as b_2
import androidx.sqlite.db.SupportSQLiteDatabase as g_2
import com.squareup.moshi.Types as x_2

/**
 * The constructor numbers 7 and 8 are the schema versions this step migrates between; the
 * preferences manager is needed only for the final timestamp reset.
 */
class FinesMigration(
    private val preferencesManager: PreferencesManager
): b_2(7, 8) {

    // Fine as read from the old "arts" database
    data class TempFine(
        val id: Long,
        val fineStatus: String,
        val fineAmount: Long = 0L,
        val amountToPay: Long = 0L,
        val ordinanceNumber: String,
        val offenceTime: Long?,
        val offenceLocation: String?,
        val offenceType: String?,
        val offenceDesc: String?,
        val offenceShortDescription: String?,
        val coordinates: LatLng?,
        val mapUrl: String?,
        val gibddInn: String?,
        val gibddOktmo: String?,
        val gibddName: String?,
        val gibddPhone: String?,
        val gibddMapUrl: String?,
        val gibddPlace: String?,
        val gibddCoordinates: LatLng?,
        val isOverdue: Boolean,
        val vehicleModel: String?,
        val vehiclePlate: String?,
        val stsNumber: String?,
        val dlNumber: String?,
        val statementDate: Long?,
        val fileUrl: String?,
        var photos: List<String>?,
        var isClosedByUser: Boolean,
        val isPaidAnotherWhere: Boolean,
        val discountInfo: DiscountInfo?,
        val progress: List<PayStatus> = emptyList(),
        val fineStatusRule: String?,
        val photoRequestAllowed: Int,
        val orderId: Long? = null,
        var isNewFine: Boolean,
        var creationDate: Long?,
        var isOrderFine: Boolean,
        private var ownerDisplayName: String = "",
    )

    /**
     * Opens the legacy "arts" file at version 29 only so its tables can be read.
     */
    class ArtsDbHelper(context: Context) : SQLiteOpenHelper(context, "arts", null, 29) {
        /**
         * Left empty, so if the file does not exist the helper yields a database with no tables,
         * and copyFines returns early because the "fines" table is absent.
         */
        override fun onCreate(db: SQLiteDatabase) {
            /* nothing */
        }

        /**
         * Left empty, so opening an older file changes no tables before they are read.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            /* nothing */
        }
    }

    /**
     * The new table must be created before copyFines runs, because copyFines inserts into it
     * through the same database handle.
     */
    override fun migrate(database: g_2) {
        // The helper is built from the application context taken from the app component, not from
        // the database being migrated.
        val oldDbHelper = ArtsDbHelper(App.appComponent().context())
        val oldDb = oldDbHelper.readableDatabase

        with(database) {
            // Create table fines and migrate data
            execSQL("CREATE TABLE IF NOT EXISTS fines (_id INTEGER NOT NULL,sts TEXT,license TEXT,fine_status TEXT NOT NULL,fine_amount INTEGER NOT NULL,amount_to_pay INTEGER NOT NULL,ordinance_number TEXT NOT NULL,offence_date INTEGER,offence_location TEXT,offence_type TEXT,offence_description TEXT,offence_short_description  TEXT,coordinates TEXT,is_overdue INTEGER NOT NULL, map_url TEXT,vehicle_model TEXT,vehicle_plate TEXT,statement_date INTEGER,gibdd_inn TEXT,gibdd_oktmo TEXT,gibdd_name TEXT,gibdd_phone TEXT,gibdd_place TEXT,gibdd_coordinates TEXT,gibdd_map_url TEXT, file_url TEXT,fine_status_rule TEXT,progress TEXT NOT NULL,closed_by_user INTEGER NOT NULL,paid_another_where INTEGER NOT NULL,photos TEXT,photo_request_allowed INTEGER NOT NULL,discount_info TEXT,order_id INTEGER,is_new_fine INTEGER NOT NULL,is_order_fine INTEGER NOT NULL,creation_date INTEGER,PRIMARY KEY(_id))")
            // The finally block closes the old helper even when the copy throws; in that case the
            // exception leaves migrate and the timestamp reset below does not run.
            try {
                copyFines(oldDb, this)
            } finally {
                oldDbHelper.close()
            }

            // Runs only after the copy finished without throwing and sets "last_fine_auto_update"
            // to 0.
            clearLastFineAutoUpdate()
        }
    }

    private fun copyFines(oldDatabase: SQLiteDatabase, database: g_2) {
        // With no old fines table, nothing is inserted and the new table stays empty.
        if (!oldDatabase.tableExists("fines")) return
        // The adapters are created once per copy and reused for every row.
        val discountInfoAdapter = DiscountInfoAdapter()
        val latLngAdapter = LatLngAdapter()
        val stringListAdapter = PhotoListAdapter()
        val payStatusListAdapter = PayStatusListAdapter()
        // Read before the fines cursor is opened; it is null when the old database has no
        // "fine_pay_status" table.
        val payStatusMap = oldDatabase.readPayStatusMap()

        oldDatabase.query("fines", null, null, null, null, null, null, null)
            .use { cursor ->
                cursor.mapRows {
                    // The id is read as a string and parsed, so a null or non-numeric id becomes
                    // 0. Because inserts replace on conflict, several such rows collapse into the
                    // last one written.
                    val id = getStringOrDefault("_id", null)?.toLongOrNull() ?: 0L
                    // orderId is not passed here, so it keeps its null default and order_id is
                    // always written as null.
                    TempFine(
                        id = id,
                        fineStatus = getStringOrDefault("status", null) ?: "",
                        fineAmount = getLongOrDefault("amount"),
                        amountToPay = getLongOrDefault("amount"),
                        ordinanceNumber = getStringOrDefault("ordinance_number", null) ?: "",
                        offenceTime = getLongOrDefault("offence_time"),
                        offenceLocation = getStringOrDefault("offence_location", null),
                        offenceType = getStringOrDefault("offence_type", null),
                        offenceDesc = getStringOrDefault("offence_desc", null),
                        offenceShortDescription = getStringOrDefault("offence_short_description", null),
                        coordinates = toLatLng(
                            getDoubleOrDefault("coordinates_lat"),
                            getDoubleOrDefault("coordinates_lng")
                        ),
                        mapUrl = getStringOrDefault("map_url", null),
                        gibddInn = getStringOrDefault("gibdd_inn", null),
                        gibddOktmo = getStringOrDefault("gibdd_oktmo", null),
                        gibddName = getStringOrDefault("gibdd_name", null),
                        gibddPhone = getStringOrDefault("gibdd_phone", null),
                        gibddMapUrl = getStringOrDefault("gibdd_map_url", null),
                        gibddPlace = getStringOrDefault("gibdd_place", null),
                        gibddCoordinates = toLatLng(
                            getDoubleOrDefault("gibdd_coordinates_lat"),
                            getDoubleOrDefault("gibdd_coordinates_lng")
                        ),
                        isOverdue = getIntOrDefault("is_overdue") == 1,
                        vehicleModel = getStringOrDefault("vehicle_model", null),
                        vehiclePlate = getStringOrDefault("vehicle_plate", null),
                        stsNumber = getStringOrDefault("sts_number", null),
                        dlNumber = getStringOrDefault("driver_license_number", null),
                        statementDate = getLongOrDefault("statement_time"),
                        fileUrl = getStringOrDefault("file_url", null),
                        photos = getStringOrDefault("photos", null).parsePhotos(),
                        isClosedByUser = getIntOrDefault("closed_by_user") == 1,
                        isPaidAnotherWhere = getIntOrDefault("paid_another_where") == 1,
                        discountInfo = getStringOrDefault("discount_until", null)
                            .createDiscountInfo(getIntOrDefault("full_amount") * 100),
                        progress = getStringOrDefault("progress", null).decodeProgress(payStatusMap?.get(id)),
                        fineStatusRule = getStringOrDefault("fine_status_rule", null),
                        photoRequestAllowed = getIntOrDefault("photo_request_allowed"),
                        isNewFine = getIntOrDefault("is_new_fine") == 1,
                        creationDate = getLongOrDefault("creation_date"),
                        isOrderFine = getIntOrDefault("is_order_fine") == 1,
                    )
                }.forEach { fine ->
                    database.insert("fines", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE,
                        contentValuesOf(
                            "_id" to fine.id,
                            "sts" to fine.stsNumber,
                            "license" to fine.dlNumber,
                            "fine_status" to fine.fineStatus,
                            "fine_amount" to fine.fineAmount * 100,
                            "amount_to_pay" to fine.amountToPay * 100,
                            "ordinance_number" to fine.ordinanceNumber,
                            "offence_date" to fine.offenceTime.nullIfZero(),
                            "offence_location" to fine.offenceLocation,
                            "offence_type" to fine.offenceType,
                            "offence_description" to fine.offenceDesc,
                            "offence_short_description" to fine.offenceShortDescription,
                            "coordinates" to latLngAdapter.toJson(fine.coordinates),
                            "is_overdue" to fine.isOverdue,
                            "map_url" to fine.mapUrl,
                            "vehicle_model" to fine.vehicleModel,
                            "vehicle_plate" to fine.vehiclePlate,
                            "statement_date" to fine.statementDate.nullIfZero(),
                            "gibdd_inn" to fine.gibddInn,
                            "gibdd_oktmo" to fine.gibddOktmo,
                            "gibdd_name" to fine.gibddName,
                            "gibdd_phone" to fine.gibddPhone,
                            "gibdd_place" to fine.gibddPlace,
                            "gibdd_coordinates" to latLngAdapter.toJson(fine.gibddCoordinates),
                            "gibdd_map_url" to fine.gibddMapUrl,
                            "file_url" to fine.fileUrl,
                            "fine_status_rule" to fine.fineStatusRule,
                            "progress" to payStatusListAdapter.toJson(fine.progress),
                            "closed_by_user" to fine.isClosedByUser,
                            "paid_another_where" to fine.isPaidAnotherWhere,
                            "photos" to stringListAdapter.toJson(fine.photos),
                            "photo_request_allowed" to fine.photoRequestAllowed,
                            "discount_info" to discountInfoAdapter.toJson(fine.discountInfo),
                            "order_id" to fine.orderId,
                            "is_new_fine" to fine.isNewFine,
                            "is_order_fine" to fine.isOrderFine,
                            "creation_date" to fine.creationDate.nullIfZero(),
                        ))
                }
            }
    }

    /**
     * Treats 0 as a missing timestamp, so offence, statement and creation dates of 0 are stored as
     * NULL; for example, 0 becomes null and 1500 stays 1500.
     */
    private fun Long?.nullIfZero(): Long? {
        return if (this == null || this == 0L) null
        else this
    }

    // A zero in either coordinate means the location is missing
    private fun toLatLng(latitude: Double, longitude: Double): LatLng? =
        if (latitude == 0.0 || longitude == 0.0) null else LatLng(latitude, longitude)

    /**
     * Returns null for a null discount, so the discount_info column is NULL rather than a JSON
     * literal.
     */
    class DiscountInfoAdapter {
        fun toJson(d: DiscountInfo?) = d?.let {
            App.appComponent().serializer().adapter(DiscountInfo::class.java).toJson(d)
        }
    }

    /**
     * Builds a DiscountInfo unless both inputs are empty. For example, a null date with
     * full_amount 15 arrives here as 1500 and still gives DiscountInfo(null, 1500), while a null
     * date with 0 gives null.
     */
    private fun String?.createDiscountInfo(fullAmount: Int): DiscountInfo? =
        when {
            this == null && fullAmount == 0 -> null
            else -> DiscountInfo(this, fullAmount)
        }

    /**
     * A null location, including one dropped by toLatLng, stays NULL in the coordinates columns.
     */
    class LatLngAdapter {
        fun toJson(l: LatLng?) = l?.let {
            App.appComponent().serializer().adapter(LatLng::class.java).toJson(l)
        }
    }

    /**
     * A null list stays null, while an empty list is serialized as JSON.
     */
    class PhotoListAdapter {
        fun toJson(l: List<String>?) = l?.let {
            App.appComponent().serializer().adapter<List<String>>(x_2.newParameterizedType(List::class.java, String::class.java))
                .toJson(l)
        }
    }

    /**
     * Splits the old comma-separated photo string and drops empty parts. For example, "a,,b"
     * becomes ["a", "b"], an empty string becomes an empty list and null stays null.
     */
    private fun String?.parsePhotos() = this?.split(",")?.filter { it.isNotEmpty() }

    /**
     * Groups the old pay status rows by fine id so copyFines can look them up by the same Long id
     * it parses for each fine.
     */
    private fun SQLiteDatabase.readPayStatusMap(): Map<Long, List<PayStatus>>? =
        if (tableExists("fine_pay_status")) {
            query("fine_pay_status", null, null, null, null, null, null, null)
                .use {
                    // Each row becomes a pair of the raw fine_id string and its PayStatus.
                    it.mapRows(PayStatusRowMapper::toPayStatusPair)
                        .groupBy({ it.first }) {
                            it.second
                        }
                        .mapKeys {
                            // Non-numeric ids map to 0. If two different strings parse to the same
                            // number, mapKeys keeps the entry that comes last.
                            it.key.toLongOrNull() ?: 0L
                        }
                        .mapValues {
                            // Each fine's statuses are put in date order before they are stored as
                            // progress.
                            it.value.sortedWith(PayStatusComparator)
                        }
                }
        } else {
            null
        }

    /**
     * A missing fine_id becomes an empty string, which the map later turns into key 0.
     */
    private object PayStatusRowMapper {
        /**
         * The status and isDiscountPayment flags are true for any value above 0, so 2 counts as
         * true just like 1.
         */
        fun toPayStatusPair(cursor: Cursor): Pair<String, PayStatus> {
            return cursor.getStringOrDefault("fine_id", null).orEmpty() to PayStatus(
                cursor.getIntOrDefault("position"),
                cursor.getIntOrDefault("status") > 0,
                cursor.getIntOrDefault("isDiscountPayment") > 0,
                cursor.getStringOrDefault("date", null),
                cursor.getStringOrDefault("text", null),
            )
        }
    }

    /**
     * Orders statuses by their date value with compareValues, which places a null date before any
     * non-null one.
     */
    private object PayStatusComparator: Comparator<PayStatus> {
        override fun compare(a: PayStatus, b: PayStatus): Int =
            compareValues(a.date, b.date)
    }

    // Progress stored in the fine row wins over the separate pay status table
    private fun String?.decodeProgress(fromFineProgress: List<PayStatus>?): List<PayStatus> =
        when {
            // Any non-null column value is parsed as a JSON list, even when the table map has
            // entries for this fine, and a parse result of null becomes an empty list.
            this != null -> {
                App.appComponent().serializer()
                    .adapter<List<PayStatus>>(x_2.newParameterizedType(List::class.java, PayStatus::class.java))
                    .fromJson(this) ?: emptyList()
            }
            else -> fromFineProgress ?: emptyList()
        }

    /**
     * The progress list is never null, so the NOT NULL progress column always receives a JSON
     * string, "[]" when the list is empty.
     */
    class PayStatusListAdapter {
        fun toJson(progress: List<PayStatus>) = App.appComponent().serializer()
            .adapter<List<PayStatus>>(x_2.newParameterizedType(List::class.java, PayStatus::class.java))
            .toJson(progress)
    }

    /**
     * Stores 0 under the "last_fine_auto_update" key.
     */
    private fun clearLastFineAutoUpdate() {
        with(preferencesManager) {
            putLong("last_fine_auto_update", 0)
        }
    }
}
