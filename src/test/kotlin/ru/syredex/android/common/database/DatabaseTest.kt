package ru.syredex.android.common.database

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
import app.db.migration.Migration8To9
import app.db.migration.Migration9To10
import com.google.android.gms.maps.model.LatLng
import di.AppModule
import kotlinx.coroutines.runBlocking
import managers.PreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.DiscountInfo
import ru.syredex.android.common.entities.PayStatus

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private val moshi = AppModule().provideSerializer()

    private var database: Database? = null

    @Before
    fun setUp() {
        context.deleteDatabase(DATABASE_NAME)
        context.deleteDatabase(ARTS)
    }

    @After
    fun tearDown() {
        database?.close()
    }

    @Test
    fun opensAtVersion15AndReadsBackAStoredFine() = runBlocking {
        val database = Database.create(context, moshi).also { database = it }
        val fine = fine(id = 101, timeToPaid = 12)

        database.fineDao().insertFines(arrayOf(fine))

        assertEquals(fine, database.fineDao().getFine(101))
        assertEquals(1, database.fineDao().getFineCount())
        assertEquals(15, database.openHelper.readableDatabase.version)
    }

    @Test
    fun migratesAVersion13DatabaseKeepingItsFines() = runBlocking {
        createVersion(13) { db ->
            db.insert(
                "fines", SQLiteDatabase.CONFLICT_REPLACE, contentValuesOf(
                    "_id" to 42L,
                    "fine_status" to "notpaid",
                    "fine_amount" to 50000L,
                    "amount_to_pay" to 25000L,
                    "ordinance_number" to "18810177240305000001",
                    "coordinates" to """{"latitude":55.7,"longitude":37.6}""",
                    "is_overdue" to false,
                    "progress" to """[{"position":1,"status":true,"isDiscountPayment":false,"date":"2024-03-06","text":"Issued"}]""",
                    "closed_by_user" to false,
                    "paid_another_where" to false,
                    "photo_request_allowed" to 1,
                    "is_new_fine" to true,
                    "is_order_fine" to false,
                )
            )
        }

        val database = Database.create(context, moshi).also { database = it }
        val fine = database.fineDao().getFine(42)

        assertEquals(15, database.openHelper.readableDatabase.version)
        assertEquals("18810177240305000001", fine.ordinanceNumber)
        assertEquals(25000L, fine.amountToPay)
        assertEquals(LatLng(55.7, 37.6), fine.coordinates)
        assertEquals(listOf(PayStatus(1, true, false, "2024-03-06", "Issued")), fine.progress)
        assertEquals(0, fine.timeToPaid)
    }

    @Test
    fun upgradesAVersion7DatabaseBringingOverTheOldFinesAndTaxes() = runBlocking {
        createArts {
            it.execSQL("CREATE TABLE fines (_id TEXT, status TEXT, amount INTEGER, ordinance_number TEXT, sts_number TEXT, offence_time INTEGER, coordinates_lat REAL, coordinates_lng REAL, is_overdue INTEGER, discount_until TEXT, full_amount INTEGER)")
            it.insert("fines", null, contentValuesOf(
                "_id" to "77", "status" to "notpaid", "amount" to 500L, "ordinance_number" to "18810177240305000002",
                "sts_number" to "9900123456", "offence_time" to 0L, "coordinates_lat" to 55.7, "coordinates_lng" to 37.6,
                "is_overdue" to 1, "discount_until" to "2024-03-25", "full_amount" to 1000,
            ))
            it.addArtsTax("18209965240000000001")
        }
        createVersion(7)

        val database = Database.create(context, moshi).also { database = it }
        val fine = database.fineDao().getFine(77)
        val tax = database.taxDao().getAll().single()

        assertEquals(15, database.openHelper.readableDatabase.version)
        assertEquals(50000L, fine.amountToPay)
        assertEquals("9900123456", fine.stsNumber)
        assertEquals(null, fine.offenceDateTime)
        assertEquals(LatLng(55.7, 37.6), fine.coordinates)
        assertEquals(DiscountInfo("2024-03-25", 100000), fine.discountInfo)
        assertTrue(fine.isOverdue)
        assertEquals("18209965240000000001", tax.ordinanceNumber)
        assertEquals(183200L, tax.amount)
        assertFalse(context.getDatabasePath(ARTS).exists())
    }

    @Test
    fun upgradesAVersion11DatabaseBringingOverTheOldTaxes() = runBlocking {
        createArts { it.addArtsTax("18209965240000000003") }
        createVersion(11)

        val database = Database.create(context, moshi).also { database = it }

        assertEquals("18209965240000000003", database.taxDao().getAll().single().ordinanceNumber)
        assertFalse(context.getDatabasePath(ARTS).exists())
    }

    @Test
    fun upgradesAVersion12DatabaseKeepingItsTaxesWithoutAYear() = runBlocking {
        createVersion(12) {
            it.insert("taxes", SQLiteDatabase.CONFLICT_REPLACE, contentValuesOf(
                "_id" to 9L, "status" to "notpaid", "ordinance_number" to "18209965240000000004", "type" to 1, "type_text" to "",
                "full_name" to "", "found_by_type" to 0, "inn" to "500100732259", "amount" to 5000L, "is_penalties" to 0,
                "fns_name" to "", "fns_payee" to "", "fns_inn" to "", "fns_kpp" to "", "fns_bik" to "", "fns_oktmo" to "",
                "fns_okato" to "", "fns_account" to "", "file_url" to "", "kbk" to "", "execution_status" to "",
                "execution_completion_date" to "", "progress" to "",
            ))
        }

        val database = Database.create(context, moshi).also { database = it }
        val tax = database.taxDao().getAll().single()

        assertEquals(15, database.openHelper.readableDatabase.version)
        assertEquals("18209965240000000004", tax.ordinanceNumber)
        assertEquals(null, tax.year)
    }

    /**
     * Builds the schema of [version] as the app's migrations leave it: the tables of version 7 (the
     * feature configs and the first document tables), then the migrations up to [version].
     */
    private fun createVersion(version: Int, fill: (SupportSQLiteDatabase) -> Unit = {}) {
        val callback = object : SupportSQLiteOpenHelper.Callback(version) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS feature_config (feature_name TEXT NOT NULL, data TEXT, PRIMARY KEY(feature_name))")
                listOf("sts", "dl", "inn", "policies").forEach {
                    db.execSQL("CREATE TABLE $it (_id INTEGER PRIMARY KEY NOT NULL)")
                }
                listOf(FinesMigration(PreferencesManager(context)), Migration8To9(), Migration9To10(), Migration10To11(), Migration11To12(), Migration12To13())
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
    private fun createArts(fill: (SQLiteDatabase) -> Unit) = context.openOrCreateDatabase(ARTS, 0, null).use {
        it.version = 29
        fill(it)
    }

    private fun SQLiteDatabase.addArtsTax(ordinanceNumber: String) {
        execSQL("CREATE TABLE IF NOT EXISTS taxes (_id TEXT, status TEXT, ordinance_number TEXT, type INTEGER, full_name TEXT, inn TEXT, amount INTEGER)")
        insert("taxes", null, contentValuesOf(
            "_id" to "5", "status" to "notpaid", "ordinance_number" to ordinanceNumber, "type" to 1,
            "full_name" to "Иванов Иван Иванович", "inn" to "500100732259", "amount" to 183200L,
        ))
    }

    private fun fine(id: Long, timeToPaid: Int) = FineEntity(
        id = id,
        stsNumber = "9900123456",
        driverLicense = null,
        innNumber = null,
        fineStatus = "notpaid",
        fineAmount = 50000,
        amountToPay = 25000,
        accrualOriginalAmount = 0,
        ordinanceNumber = "18810177240305000001",
        offenceDateTime = 1709638200000,
        offenceLocation = "Moscow",
        offenceType = null,
        offenceDesc = "Speeding",
        offenceShortDescription = null,
        coordinates = LatLng(55.7, 37.6),
        isOverdue = false,
        mapUrl = null,
        vehicleModel = "Lada",
        vehiclePlate = "A123BC77",
        statementDate = null,
        gibddInn = "7707089101",
        gibddOktmo = null,
        gibddName = null,
        gibddPhone = null,
        gibddPlace = null,
        gibddCoordinates = null,
        fileUrl = null,
        fineStatusRule = null,
        progress = listOf(PayStatus(1, true, false, "2024-03-06", "Issued")),
        closedByUser = false,
        paidAnotherWhere = false,
        photos = listOf("https://photos.example/1.jpg"),
        photoRequestAllowed = true,
        discountInfo = DiscountInfo("2024-03-25", 50000),
        orderId = null,
        timeToPaid = timeToPaid,
        isNewFine = true,
        isOrderFine = false,
        creationDate = 1709640000000,
        deletedByUser = false,
        deletedByUserDateTime = null,
        disputeUrl = null,
        stsId = null,
        driverLicenseId = null,
        innId = null,
    )

    private companion object {
        const val DATABASE_NAME = "syredex.db"
        const val ARTS = "arts"
    }
}
