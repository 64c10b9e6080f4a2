/*
 * Exercises Database.create against an empty store and against older on-disk schemas under
 * Robolectric. setUp deletes both the DATABASE_NAME and ARTS files, so each test starts with
 * nothing. The createVersion and createArts helpers then lay down an old main database or the
 * separate ARTS one. Each test opens the result through Database.create, which must reach version
 * 16 and keep the rows. The opened instance goes into the database field so tearDown can close it
 * even after a failed assertion.
 */
package ru.syredex.android.common.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import com.google.android.gms.maps.model.LatLng
import di.AppModule
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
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
import testing.ARTS
import testing.DATABASE_NAME
import testing.addArtsFine
import testing.addArtsTax
import testing.addTax
import testing.createArts
import testing.createVersion

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The same serializer AppModule gives the app; Database.create receives it.
     */
    private val moshi = AppModule().provideSerializer()

    /**
     * Nullable because a test that fails before Database.create leaves nothing to close.
     */
    private var database: Database? = null

    @Before
    fun setUp() {
        // Both files go before every test; the version 7 and 11 upgrades read ARTS and must delete
        // it.
        context.deleteDatabase(DATABASE_NAME)
        context.deleteDatabase(ARTS)
    }

    @After
    fun tearDown() {
        database?.close()
    }

    @Test
    fun opensAtVersion16AndReadsBackAStoredFine() = runBlocking {
        // also{} stores the instance in the field before any assertion runs, so tearDown can close
        // it.
        val database = Database.create(context, moshi).also { database = it }
        val fine = fine(id = 101, timeToPaid = 12)

        database.fineDao().insertFines(arrayOf(fine))

        // This round trip compares whole FineEntity values, so every field must survive storage,
        // including the converted coordinates, progress list and discountInfo.
        assertEquals(fine, database.fineDao().getFine(101))
        assertEquals(1, database.fineDao().getFineCount())
        assertEquals(16, database.openHelper.readableDatabase.version)
    }

    @Test
    fun migratesAVersion13DatabaseKeepingItsFines() = runBlocking {
        // The row is written with raw column names into a version 13 database. Its coordinates and
        // progress are JSON text, which after the upgrade must read back as a LatLng and a
        // PayStatus list.
        createVersion(context, 13) { db ->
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

        assertEquals(16, database.openHelper.readableDatabase.version)
        assertEquals("18810177240305000001", fine.ordinanceNumber)
        assertEquals(25000L, fine.amountToPay)
        assertEquals(LatLng(55.7, 37.6), fine.coordinates)
        assertEquals(listOf(PayStatus(1, true, false, "2024-03-06", "Issued")), fine.progress)
        // The version 13 row sets no timeToPaid, so after the upgrade it must read as 0.
        assertEquals(0, fine.timeToPaid)
    }

    @Test
    fun upgradesAVersion7DatabaseBringingOverTheOldFinesAndTaxes() = runBlocking {
        // ARTS receives one fine and one tax, then the main database is created at version 7, so
        // the upgrade must copy both across.
        createArts(context) {
            it.addArtsFine("77", "18810177240305000002", "9900123456")
            it.addArtsTax("18209965240000000001")
        }
        createVersion(context, 7)

        val database = Database.create(context, moshi).also { database = it }
        val fine = database.fineDao().getFine(77)
        val tax = database.taxDao().getAll().single()

        assertEquals(16, database.openHelper.readableDatabase.version)
        // Only the ordinance and STS numbers are passed in here. The amount, coordinates, discount
        // and overdue flag are what the migrated row must hold for the fine addArtsFine wrote.
        assertEquals(50000L, fine.amountToPay)
        assertEquals("9900123456", fine.stsNumber)
        assertEquals(null, fine.offenceDateTime)
        assertEquals(LatLng(55.7, 37.6), fine.coordinates)
        assertEquals(DiscountInfo("2024-03-25", 100000), fine.discountInfo)
        assertTrue(fine.isOverdue)
        assertEquals("18209965240000000001", tax.ordinanceNumber)
        assertEquals(183200L, tax.amount)
        // Once its rows are copied, the ARTS file must be gone.
        assertFalse(context.getDatabasePath(ARTS).exists())
    }

    @Test
    fun upgradesAVersion11DatabaseBringingOverTheOldTaxes() = runBlocking {
        createArts(context) { it.addArtsTax("18209965240000000003") }
        // The version 11 upgrade still copies the ARTS tax and still removes the file.
        createVersion(context, 11)

        val database = Database.create(context, moshi).also { database = it }

        assertEquals("18209965240000000003", database.taxDao().getAll().single().ordinanceNumber)
        assertFalse(context.getDatabasePath(ARTS).exists())
    }

    @Test
    fun upgradesAVersion12DatabaseKeepingItsTaxesWithoutAYear() = runBlocking {
        // Here the tax is written straight into the version 12 main database; after the upgrade
        // its year must be null.
        createVersion(context, 12) { it.addTax("18209965240000000004") }

        val database = Database.create(context, moshi).also { database = it }
        val tax = database.taxDao().getAll().single()

        assertEquals(16, database.openHelper.readableDatabase.version)
        assertEquals("18209965240000000004", tax.ordinanceNumber)
        assertEquals(null, tax.year)
    }

    @Test
    fun upgradesAVersion15DatabaseKeepingItsPoliciesWhichThenKeepTheirSourceAndRsaId() {
        // A profile and a transport with id 2301 are inserted first; the policy refers to that
        // transport through transport_id.
        createVersion(context, 15) {
            it.execSQL("INSERT INTO profile (_id) VALUES (?)", arrayOf(1))
            it.execSQL("INSERT INTO transport (_id, profile_id, custom_name, fines_count, is_fines_loaded) VALUES (?, ?, ?, ?, ?)", arrayOf(2301, 1, "", 0, 1))
            it.execSQL("INSERT INTO policies (_id, transport_id, series, number, begin_date, end_date, status, company_name, company_logo_url, images) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(5, 2301, "ХХХ", "1112223334", "", "2030-01-31", 0, "", "", "[]"))
        }

        val database = Database.create(context, moshi).also { database = it }
        // The policy DAO returns Rx types, so the test blocks on them with
        // subscribeOn(Schedulers.io()) instead of using runBlocking.
        val stored = database.policyDao().getById(5).subscribeOn(Schedulers.io()).blockingGet()
        // A copy saved with id 6 and a new source and rsaId shows the upgraded table stores both
        // columns.
        database.policyDao().savePolicies(stored.copy(id = 6, source = "rsa", rsaId = 9003L)).subscribeOn(Schedulers.io()).blockingAwait()

        assertEquals(16, database.openHelper.readableDatabase.version)
        // The migrated row keeps its number, gets an empty source and has a null rsaId.
        assertEquals(listOf("1112223334", "", null), listOf(stored.number, stored.source, stored.rsaId))
        assertEquals("rsa" to 9003L, database.policyDao().getById(6).subscribeOn(Schedulers.io()).blockingGet().let { it.source to it.rsaId })
    }

    /**
     * Every field is set explicitly; only id and timeToPaid vary between calls.
     */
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
}
