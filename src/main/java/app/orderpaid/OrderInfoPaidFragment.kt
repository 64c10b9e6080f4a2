/*
 * Shows the paid-order info screen: a date and a description whose linkable substring asks the
 * presenter for the support URL. newInstance packs the date into OrderInfoPaidArgs as the fragment
 * arguments. The moxy presenter is built lazily from the app component and is handed those
 * arguments before use. showDate is the view callback that fills in the date and makes it visible.
 */
package app.orderpaid

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.OrderInfoPaidBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.linkifySubstring
import moxy.ktx.moxyPresenter
import navigation.setArguments
import orderpaid.OrderInfoPaidView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.details.info.inner.order.paid.OrderInfoPaidArgs
import ru.syredex.android.fines.details.info.inner.order.paid.OrderInfoPaidPresenter

class OrderInfoPaidFragment : BaseMvpFragment2<OrderInfoPaidBinding>(), OrderInfoPaidView {

    private val presenter by moxyPresenter {
        App.appComponent()
            .orderInfoPaidPresenter()
            .apply {
                val bundle = requireArguments()
                // The typed getParcelable overload exists only from API 33
                val args = if (Build.VERSION.SDK_INT >= 33) {
                    // Reads the same "args_key" entry as the deprecated branch below, so both API
                    // paths yield the same OrderInfoPaidArgs.
                    bundle.getParcelable("args_key", OrderInfoPaidArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("args_key") as? OrderInfoPaidArgs
                }
                // A missing entry, or one of another type that the safe cast turns into null,
                // fails here with IllegalArgumentException.
                setArgs(requireNotNull(args))
            }
    }

    override fun View.onViewBound() {
        binding.tvDescription.linkifySubstring(
            originalText = getString(R.string.info_order_paid_description),
            linkableText = getString(R.string.info_order_paid_description_linkable),
            boldLink = true
        ) { presenter.loadSupportUrl() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderInfoPaidBinding {
        // Passes false for attachToParent because the fragment framework adds the returned view to
        // the container itself.
        return OrderInfoPaidBinding.inflate(inflater, container, false)
    }

    override fun showDate(date: String) {
        binding.run {
            tvDate.text = date
            tvDate.isVisible = true
        }
    }

    companion object {

        fun newInstance(date: String): OrderInfoPaidFragment {
            return OrderInfoPaidFragment().apply {
                setArguments(OrderInfoPaidArgs(date))
            }
        }
    }
}
