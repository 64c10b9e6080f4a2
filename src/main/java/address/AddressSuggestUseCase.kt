package address

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.SingleUseCase

/**
 * Addresses the backend suggests for what the user has typed so far.
 */
class AddressSuggestUseCase(
    private val api: BackendApi
) : SingleUseCase<String, List<String>>() {

    override fun execute(params: String): Single<List<String>> = api.getAddressSuggestions(params)
        .map { it.suggestions }
        .subscribeOn(Schedulers.io())
}
