package ru.syredex.android.profile.transport.sts.address

import address.AddressSuggestUseCase
import app.ui.ignoreError
import ru.syredex.android.common.mvp.BasePresenter

/**
 * Address picker of the STS owner form: suggests addresses for the typed text and returns the one
 * picked (the form reads it from "extra_address").
 */
class AddressPresenter(
    private val addressSuggestUseCase: AddressSuggestUseCase
) : BasePresenter<AddressView>() {

    fun onQueryChanged(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) {
            compositeDisposable.clear()
            viewState.showSuggestions(emptyList())
            return
        }
        compositeDisposable.clear()
        interact(addressSuggestUseCase, trimmed) {
            onSuccess { viewState.showSuggestions(it) }
            onError { ignoreError(it) }
        }
    }

    fun onAddressClick(address: String) {
        viewState.closeWithAddress(address)
    }
}
