/*
 * Base screen shown after a payment. It lazily builds its Moxy presenter from the app component
 * and passes it the PaymentArgs from the fragment arguments. Taps on the close icon go to the
 * presenter, which drives the view back through showCloseButton and close; subclasses fill in the
 * content.
 */
package ui.afterpayment

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.meldetro.flow.MeldetroFlowFragment
import app.binding2.PaymentInfoBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.orThrow
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App

abstract class BasePaymentInfoFragment : BaseMvpFragment2<PaymentInfoBinding>(), AfterPaymentInfoView {

    private val presenter by moxyPresenter {
        App.appComponent().afterPaymentInfoPresenter().apply {
            val bundle = requireArguments()
            // API 33 added the typed getParcelable; older releases need the deprecated call and a
            // safe cast, which yields null on a wrong type.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", PaymentArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("args_key") as? PaymentArgs
            }
            setArgs(args.orThrow())
        }
    }

    override fun enableContinue() {

        views.ivClose.visibility = View.VISIBLE
    }

    /**
     * Does nothing unless the parent fragment is a MeldetroFlowFragment.
     */
    override fun close() {
        (parentFragment as? MeldetroFlowFragment)?.loadFuelingStatus()
    }

    override fun setupViews() {
        views.ivClose.setOnClickListener {
            presenter.onContinue()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentInfoBinding {
        return PaymentInfoBinding.inflate(inflater, container, false)
    }
}
