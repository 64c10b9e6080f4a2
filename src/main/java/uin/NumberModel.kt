package uin

import api.BackendApi
import managers.PreferencesManager
import prepay.PrepayInfoData
import ru.syredex.android.uin.entity.FindDocumentResponse
import ru.syredex.android.uin.entity.UinInfoNumberData
import util.result.Result2
import util.result.map

class NumberModel(
    private val api: BackendApi,
    private val preferencesManager: PreferencesManager,
) {

    /**
     * A UIN starting with the tax service code 182 is looked up among taxes, any other among fines
     * and orders.
     */
    suspend fun fetchUinInfo(uin: String): Result2<Exception, PrepayInfoData> {
        return if (uin.startsWith("182")) {
            api.getTaxUinInfo(uin).map { response -> prepayInfo(uin, if (response.tax != null) "tax" else null) }
        } else {
            api.getFineUinInfo(uin).map { response ->
                val type = when {
                    response.fine != null -> "fine"
                    response.order != null -> "order"
                    else -> null
                }
                prepayInfo(uin, type)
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

    private fun prepayInfo(uin: String, debtType: String?): PrepayInfoData {
        val uinInfo = debtType?.let {
            UinInfoNumberData(
                timestamp = System.currentTimeMillis(),
                replaced = false,
                number = uin,
                newNumberType = it,
            )
        }
        return PrepayInfoData(isError = uinInfo == null, uinInfo = uinInfo)
    }
}
