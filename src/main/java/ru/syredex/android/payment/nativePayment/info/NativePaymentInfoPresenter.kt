/*
 * Shows a NativePaymentInfo restored from a Bundle. restoreState reads it under "extra_data". On
 * first attach, its fields are split across four view calls: main info, discount, fee and total.
 */
package ru.syredex.android.payment.nativePayment.info

import android.os.Build
import android.os.Bundle
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfoView
import ru.syredex.android.common.mvp.BasePresenter

class NativePaymentInfoPresenter : BasePresenter<NativePaymentInfoView>() {

    /**
     * Null until restoreState finds the entry; while null, nothing is shown.
     */
    private var paymentInfo: NativePaymentInfo? = null

    private fun showPaymentInfo(paymentInfo: NativePaymentInfo) {
        with(paymentInfo) {
            viewState.showMainInfo(date, fullFineAmount, info, amountToPay)
            // The discount is passed even when it is null, leaving it to the view to handle a
            // missing discount.
            viewState.showDiscount(discountAmount)
            viewState.showFee(feeAmount)
            viewState.showTotal(fullAmount)
        }
    }

    /**
     * Must run before the first attach for anything to be shown; a missing or mistyped entry
     * stores null.
     */
    fun restoreState(bundle: Bundle) {
        val data =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("extra_data", NativePaymentInfo::class.java)
            }
            else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("extra_data") as? NativePaymentInfo
            }

        this.paymentInfo = data
    }

    override fun onFirstViewAttach() {
        paymentInfo?.let { showPaymentInfo(it) }
    }
}
