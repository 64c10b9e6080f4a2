package ru.syredex.android.fines.list

import android.os.Bundle

/** Hands a row click and its arguments to [FinesListPresenter.onItemClick]. */
class FinesListAdapterListener(private val presenter: FinesListPresenter) : (Any, Bundle) -> Unit {

    override fun invoke(item: Any, arguments: Bundle) {
        presenter.onItemClick(item, arguments)
    }
}
