/*
 * Turns the Result2 tax request into a plain suspend call that gives a TaxInfo or throws the
 * failure's exception.
 */
package usecase

import api.BackendApi
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.network.response.TaxResponse
import util.result.Result2

/** Loads one tax by id; a failed request is thrown. */
class TaxUseCase(private val api: BackendApi) {

    data class Params(val taxId: Long)

    data class TaxInfo(
        val tax: Tax?,
        val united: TaxResponse.United?,
    )

    /**
     * The id is sent as its decimal string, so 42 becomes "42", and either TaxInfo field can be
     * null.
     */
    suspend fun execute(params: Params): TaxInfo =
        when (val result = api.fetchTax(params.taxId.toString())) {
            is Result2.Success -> TaxInfo(result.success.tax, result.success.united)
            is Result2.Failure -> throw result.failure
        }
}
