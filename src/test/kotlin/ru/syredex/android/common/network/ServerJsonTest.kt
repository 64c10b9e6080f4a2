/*
 * Parses JSON shaped like server replies, using the Moshi instance from AppModule. It checks that
 * the Fine, DlListResponse and UserHashResponse adapters turn loose values into typed fields:
 * string dates become millis, "lon lat" strings become coordinates, and 1 or "1" become true. It
 * also checks that absent optional values get defaults and that missing required fields throw
 * JsonDataException. The List<Fine> adapter is built once from a parameterized type and shared.
 */
package ru.syredex.android.common.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import di.AppModule
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.network.response.DlListResponse
import ru.syredex.android.common.network.response.UserHashResponse

@RunWith(RobolectricTestRunner::class)
class ServerJsonTest {

    private val moshi = AppModule().provideSerializer()

    private val finesAdapter = moshi.adapter<List<Fine>>(Types.newParameterizedType(List::class.java, Fine::class.java))

    @Test
    fun readsFinesListAsTheServerSendsIt() {
        val fines = finesAdapter.fromJson(
            """[
              {"id": 101, "fineStatus": "notpaid", "fineAmount": 500, "amountToPay": 250,
               "ordinanceNumber": "18810177240305000001", "offenceDateTime": "2024-03-05 14:30:00",
               "statementDate": "2024-03-07", "coordinates": "37.6 55.7", "closed_by_user": "1",
               "photoRequestAllowed": 1, "deletedByUser": false, "gibddINN": "7707089101",
               "progress": [{"position": 1, "status": 1, "date": "2024-03-06", "text": "Issued"}]},
              {"id": 102, "fineStatus": "paid", "fineAmount": 800, "ordinanceNumber": "18810177240305000002",
               "offenceDateTime": "bad date", "coordinates": "0 0", "closed_by_user": "true",
               "photoRequestAllowed": "0", "deletedByUser": true}
            ]"""
        )!!

        val unpaid = fines[0]
        // Expected millis come from the same patterns in the JVM default time zone. The check
        // therefore holds in any zone only while the adapter parses in the default zone too.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 14:30:00")!!.time, unpaid.offenceDateTime)
        assertEquals(SimpleDateFormat("yyyy-MM-dd").parse("2024-03-07")!!.time, unpaid.statementDate)
        // The coordinates string is longitude first: "37.6 55.7" gives latitude 55.7 and longitude
        // 37.6.
        assertEquals(55.7, unpaid.coordinates!!.latitude, 0.0)
        assertEquals(37.6, unpaid.coordinates!!.longitude, 0.0)
        assertTrue(unpaid.closedByUser)
        assertTrue(unpaid.photoRequestAllowed)
        assertEquals("7707089101", unpaid.gibddInn)
        // amountToPay 250 is below fineAmount 500, so the fine is both unpaid and partially paid,
        // and payableAmount is 250.
        assertTrue(unpaid.isUnpaid && unpaid.isPartiallyPaid)
        assertEquals(250L, unpaid.payableAmount)
        assertEquals("Issued", unpaid.latestPayStatus!!.text)

        val paid = fines[1]
        // "bad date" becomes null instead of failing the whole list, and "0 0" coordinates also
        // become null.
        assertNull(paid.offenceDateTime)
        assertNull(paid.coordinates)
        assertFalse(paid.closedByUser)
        assertFalse(paid.photoRequestAllowed)
        // With no amountToPay, payableAmount falls back to fineAmount, 800; missing progress reads
        // as an empty list.
        assertEquals(800L, paid.payableAmount)
        assertTrue(paid.progress.isEmpty())
    }

    @Test
    fun readsDriverLicencesWithNullNamesAsEmpty() {
        val dl = moshi.adapter(DlListResponse::class.java).fromJson(
            """{"driverLicense": [{"id": 7, "driverLicense": "9900123456", "surname": "Ivanov", "name": "Petr", "patronymic": null}]}"""
        )!!.dlList.single()

        // A null patronymic and an absent issueDate both read as "". getShortName joins the
        // surname with the first initial: "Ivanov P.".
        assertEquals("", dl.patronymic)
        assertEquals("", dl.issueDate)
        assertEquals("Ivanov P.", dl.getShortName())
    }

    @Test
    fun rejectsResponsesMissingRequiredFields() {
        assertThrows(JsonDataException::class.java) {
            // This object carries only id, ordinanceNumber, photoRequestAllowed and deletedByUser,
            // so a required field is absent and the whole list is rejected.
            finesAdapter.fromJson("""[{"id": 1, "ordinanceNumber": "1", "photoRequestAllowed": 1, "deletedByUser": false}]""")
        }
        assertThrows(JsonDataException::class.java) {
            // A null hash is rejected, while the unknown "extra" field in the next reply is
            // ignored.
            moshi.adapter(UserHashResponse::class.java).fromJson("""{"hash": null}""")
        }
        assertEquals("abc", moshi.adapter(UserHashResponse::class.java).fromJson("""{"hash": "abc", "extra": 1}""")!!.hash)
    }
}
