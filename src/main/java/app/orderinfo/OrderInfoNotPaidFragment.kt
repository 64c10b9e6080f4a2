/*
 * Shows the not-paid order screen, whose description text contains an underlined, tappable link;
 * tapping it asks the presenter to load the support URL. The layout is inflated through the
 * generated binding without attaching it to the container, and the link is wired up once the view
 * is bound.
 */
package app.orderinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.OrderInfoNotPaidBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.linkifySubstring
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class OrderInfoNotPaidFragment : BaseMvpFragment2<OrderInfoNotPaidBinding>(), MvpView {
    /**
     * moxyPresenter keeps the presenter bound to the Moxy lifecycle, so it outlives configuration
     * changes of this fragment.
     */
    private val presenter by moxyPresenter { App.appComponent().orderInfoNotPaidPresenter() }

    override fun View.onViewBound() {
        binding.tvDescription.linkifySubstring(
            originalText = getString(R.string.order_not_paid_dish_uin_description_1),
            linkableText = getString(R.string.order_not_paid_dish_uin_description_link),
            underlined = true,
            onLinkClick = { presenter.loadSupportUrl() }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OrderInfoNotPaidBinding {
        return OrderInfoNotPaidBinding.inflate(inflater, container, false)
    }
}
