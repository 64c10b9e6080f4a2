/*
 * Concrete after-payment screen that fills the shared layout with fuel payment details: title,
 * amount row, fuel icon, repeat and close buttons, and a shown description.
 */
package ui.afterpayment

import androidx.core.view.isVisible
import navigation.FragmentNavigator
import app.ui.formatAmount
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs

class PaymentInfoFragment : BasePaymentInfoFragment() {

    companion object Factory {
        /**
         * Args are stored through FragmentNavigator.putArgs, and the base class reads them from
         * the arguments bundle when its presenter is first created.
         */
        fun newInstance(args: PaymentArgs): PaymentInfoFragment {
            return PaymentInfoFragment().apply {
                FragmentNavigator.putArgs(this, args)
            }
        }
    }

    override fun bindArgs(args: PaymentArgs) {
        views.tvTitle.text = getString(R.string.carBox_payment_title, args.fuelName)
        views.tvAmount.setStartText(args.columnName)
        views.tvAmount.setEndText(getString(R.string.carBox_payment_price, args.sumInKopecks.formatAmount(resources)))

        views.ivIcon.setImageResource(R.drawable.ic_carbox_fuel)
        views.btnPrimary.setText(R.string.carBox_payment_repeat)
        views.btnSecondary.setText(R.string.common_close)
        views.tvDescription.isVisible = true
        views.tvDescription.setText(R.string.carBox_payment_description)
    }
}
