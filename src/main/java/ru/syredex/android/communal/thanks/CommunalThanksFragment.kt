/*
 * Thanks screen whose close button goes through the presenter, which calls back to the view's
 * close, and that finishes the hosting activity. The presenter comes from the app component
 * through moxy, which keeps it across configuration changes.
 */
package ru.syredex.android.communal.thanks

import android.os.Bundle
import android.view.View
import app.binding2.CommunalThanksBinding
import app.fragment.base.BaseMvpFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class CommunalThanksFragment : BaseMvpFragment(R.layout.fragment_communal_thanks), CommunalThanksView {

    private val presenter by moxyPresenter { App.appComponent().communalThanksPresenter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommunalThanksBinding.bind(view).btnClose.setOnClickListener { presenter.onCloseClick() }
    }

    override fun close() {
        requireActivity().finish()
    }
}
