/*
 * Supplies Moxy with a new ReviewBottomDialogViewState, which records and replays commands sent to
 * the review dialog view.
 */
package ru.syredex.android.main.dialog

import app.review.dialog.ReviewBottomDialogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReviewBottomDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ReviewBottomDialogViewState()
    }
}
