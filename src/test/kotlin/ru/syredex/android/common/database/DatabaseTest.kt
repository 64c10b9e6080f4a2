package ru.syredex.android.common.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.db.migration.Migration10To11
import app.db.migration.Migration8To9
import app.db.migration.Migration9To10
import com.google.android.gms.maps.model.LatLng
import di.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
        createVersion13 { db ->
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

    /**
     * Builds the version 13 schema as the migrations leave it: the fines, taxes and feature_config
     * tables as FinesMigration, Migration11To12 and Migration12To13 create them (they need the App),
     * the rest through the app's own migrations 8 to 11.
     */
    private fun createVersion13(fill: (SupportSQLiteDatabase) -> Unit) {
        val callback = object : SupportSQLiteOpenHelper.Callback(13) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS fines (_id INTEGER NOT NULL,sts TEXT,license TEXT,fine_status TEXT NOT NULL,fine_amount INTEGER NOT NULL,amount_to_pay INTEGER NOT NULL,ordinance_number TEXT NOT NULL,offence_date INTEGER,offence_location TEXT,offence_type TEXT,offence_description TEXT,offence_short_description  TEXT,coordinates TEXT,is_overdue INTEGER NOT NULL, map_url TEXT,vehicle_model TEXT,vehicle_plate TEXT,statement_date INTEGER,gibdd_inn TEXT,gibdd_oktmo TEXT,gibdd_name TEXT,gibdd_phone TEXT,gibdd_place TEXT,gibdd_coordinates TEXT,gibdd_map_url TEXT, file_url TEXT,fine_status_rule TEXT,progress TEXT NOT NULL,closed_by_user INTEGER NOT NULL,paid_another_where INTEGER NOT NULL,photos TEXT,photo_request_allowed INTEGER NOT NULL,discount_info TEXT,order_id INTEGER,is_new_fine INTEGER NOT NULL,is_order_fine INTEGER NOT NULL,creation_date INTEGER,PRIMARY KEY(_id))")
                db.execSQL("CREATE TABLE IF NOT EXISTS feature_config (feature_name TEXT NOT NULL, data TEXT, PRIMARY KEY(feature_name))")
                listOf("sts", "dl", "inn", "policies").forEach {
                    db.execSQL("CREATE TABLE $it (_id INTEGER PRIMARY KEY NOT NULL)")
                }
                Migration8To9().migrate(db)
                Migration9To10().migrate(db)
                Migration10To11().migrate(db)
                db.execSQL("CREATE TABLE IF NOT EXISTS `taxes` (`_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `ordinance_number` TEXT NOT NULL, `type` INTEGER NOT NULL, `type_text` TEXT NOT NULL, `full_name` TEXT NOT NULL, `found_by_type` INTEGER NOT NULL, `inn` TEXT NOT NULL, `amount` INTEGER NOT NULL, `is_penalties` INTEGER NOT NULL, `fns_name` TEXT NOT NULL, `fns_payee` TEXT NOT NULL, `fns_inn` TEXT NOT NULL, `fns_kpp` TEXT NOT NULL, `fns_bik` TEXT NOT NULL, `fns_oktmo` TEXT NOT NULL, `fns_okato` TEXT NOT NULL, `fns_account` TEXT NOT NULL, `file_url` TEXT NOT NULL, `kbk` TEXT NOT NULL, `execution_status` TEXT NOT NULL, `execution_completion_date` TEXT NOT NULL, `progress` TEXT NOT NULL, PRIMARY KEY(`_id`))")
                db.execSQL("ALTER TABLE taxes ADD COLUMN year INTEGER")
                db.execSQL("ALTER TABLE taxes ADD COLUMN details TEXT NOT NULL DEFAULT '[]'")
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(DATABASE_NAME).callback(callback).build()
        )
        fill(helper.writableDatabase)
        helper.close()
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
    }
}
