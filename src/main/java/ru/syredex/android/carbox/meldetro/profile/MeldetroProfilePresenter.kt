/*
 * Presenter for the Meldetro profile screen; it passes refresh, error-dismiss and empty-dismiss
 * events straight to its view state.
 */
package ru.syredex.android.carbox.meldetro.profile

import benzuberprofile.MeldetroProfileView
import ru.syredex.android.common.mvp.BasePresenter

class MeldetroProfilePresenter : BasePresenter<MeldetroProfileView>() {

    fun onRefresh() {
        viewState.refresh()
    }

    fun onErrorShown() {
        viewState.hideError()
    }

    fun onEmptyShown() {
        viewState.hideEmpty()
    }
}
