/*
 * Turns a UIN into the PrepayInfoData that the prepay screen opens with, and keeps the document
 * number the user picks. fetchUinInfo chooses the tax lookup or the fine lookup by the UIN's
 * prefix. It then wraps the found debt's id together with one document number, which the two
 * numberData overloads choose and timestamp. store writes a picked number to three preference
 * keys, and findDocument looks a number up on the server.
 */
package uin

import api.BackendApi
import managers.PreferencesManager
import prepay.PrepayInfoData
import ru.syredex.android.uin.entity.FindDocumentResponse
import ru.syredex.android.uin.entity.UinInfoNumberData
import util.result.Result2
import util.result.map
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.DebtType

class NumberModel(
    private val api: BackendApi,
    private val preferencesManager: PreferencesManager,
    private val database: Database,
) {

    /**
     * A UIN starting with the tax service code 182 is looked up among taxes, any other among fines
     * and orders. A fine found is stored, so the prepay screen reads it like the user's own.
     */
    suspend fun fetchUinInfo(uin: String): Result2<Exception, PrepayInfoData> {
        return if (uin.startsWith("182")) {
            api.getTaxUinInfo(uin).map { response ->
                val tax = response.tax ?: return@map PrepayInfoData(false, null)
                // A tax is always tagged with its document's number as an INN number.
                PrepayInfoData(true, numberData(tax.document.document, "INN_NUMBER"), DebtType.TAX, taxIds = listOf(tax.id))
            }
        } else {
            // A failed request is passed on as it is, since its failure type already matches the
            // return type.
            when (val result = api.getFineUinInfo(uin)) {
                is Result2.Failure -> result
                is Result2.Success -> {
                    val fine = result.success.fine
                    val order = result.success.order
                    fine?.let { database.fineDao().saveFines(listOf(it.toFineEntity())) }
                    Result2.Success(
                        when {
                            // A fine wins over an order when both come back. Its number is the
                            // first of STS, licence and INN that is present; with none of them the
                            // result counts as found but carries no number.
                            fine != null -> PrepayInfoData(true, numberData(fine.stsNumber, fine.driverLicense, fine.innNumber), fineIds = listOf(fine.id))
                            order != null -> PrepayInfoData(true, numberData(order.stsNumber, order.driverLicense, order.innNumber), orderIds = listOf(order.id))
                            else -> PrepayInfoData(false, null)
                        }
                    )
                }
            }
        }
    }

    /**
     * The vehicle whose STS has this number, or null when the lookup fails.
     */
    suspend fun findDocument(number: String): FindDocumentResponse? =
        (api.findDocument(number) as? Result2.Success)?.success

    fun store(uinInfo: UinInfoNumberData) {
        preferencesManager.putString("pref_uin_info_number", uinInfo.number)
        preferencesManager.putString("pref_uin_info_type", uinInfo.newNumberType)
        preferencesManager.putBoolean("pref_uin_info_replaced", uinInfo.replaced)
    }

    private fun numberData(sts: String?, driverLicense: String?, inn: String?): UinInfoNumberData? = when {
        sts != null -> numberData(sts, "STS_NUMBER")
        driverLicense != null -> numberData(driverLicense, "DRIVER_NUMBER")
        inn != null -> numberData(inn, "INN_NUMBER")
        else -> null
    }

    private fun numberData(number: String, type: String) = UinInfoNumberData(
        timestamp = System.currentTimeMillis(),
        replaced = false,
        number = number,
        newNumberType = type,
    )
}
