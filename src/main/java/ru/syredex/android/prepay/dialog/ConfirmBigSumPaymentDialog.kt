/*
 * Shows a bottom sheet that asks the user to confirm a large payment. buildArguments packs the
 * payment data, card, UIN info and a test flag. The presenter reads that bundle on first attach
 * and fills the view through the show methods. Button clicks and cancels go to the presenter,
 * which answers with one of the navigate methods or with closeDialog. The view binding only exists
 * between onCreateView and onDestroyView.
 */
package ru.syredex.android.prepay.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import confirmdialog.ConfirmBigSumPaymentView
import app.binding2.ConfirmBigSumPaymentBinding
import app.ui.getDrawableCompat
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

internal class ConfirmBigSumPaymentDialog : MvpBottomSheetDialogFragment(), ConfirmBigSumPaymentView {

    /**
     * The presenter gets an empty bundle when there are no arguments, so its lateinit arguments
     * field is set before it reads from it.
     */
    private val presenter by moxyPresenter {
        App.appComponent().confirmBigSumPaymentPresenter().apply {
            setArguments(this@ConfirmBigSumPaymentDialog.arguments ?: Bundle.EMPTY)
        }
    }

    private var binding: ConfirmBigSumPaymentBinding? = null

    /**
     * The !! throws if a view method is called before onCreateView or after onDestroyView.
     */
    private val viewBinding: ConfirmBigSumPaymentBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is built, and onCreate comes before that.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_DialogRounded)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmBigSumPaymentBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnPay.setOnClickListener { presenter.onPayClicked() }

        viewBinding.btnConfirm.setOnClickListener { presenter.onConfirmClicked() }

        viewBinding.btnCancel.setOnClickListener { presenter.onCloseClicked() }
    }

    /**
     * This runs for Back or a tap outside the sheet. It does not run for dismiss(), so closing
     * through the presenter logs the cancel only once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        presenter.trackCancel()
    }

    override fun onDestroyView() {
        // The binding is dropped before super returns so the fragment keeps no reference to the
        // destroyed views.
        binding = null

        super.onDestroyView()
    }

    override fun showItemCount(@PluralsRes titleId: Int, count: Int) {
        // count is used twice: once to choose the plural form and once as the format argument. For
        // count 3, the form for 3 is used and "3" is filled in.
        viewBinding.itemsTextView.text = resources.getQuantityString(titleId, count, count)
    }

    override fun showSum(sum: String) {
        viewBinding.sumTextView.text = sum
    }

    override fun showPayer(payer: String) {
        viewBinding.payerTextView.text = payer
    }

    override fun showCard(card: String, @DrawableRes cardTypeIcon: Int) {
        viewBinding.cardNumberTextView.text = card
        // Zero means no icon. This is the presenter's default when "card_icon" is missing or null.
        cardTypeIcon.takeIf { it != 0 }?.let { iconId ->
            val drawable = requireContext().getDrawableCompat(iconId)
            viewBinding.cardNumberTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    override fun navigateToAutoPaymentDialog(paymentData: PaymentData, uinInfoNumberData: UinInfoNumberData?) {
        // The keys match the ones buildArguments uses for the same values.
        findNavController().navigate(
            resId = R.id.navigation_fake_auto_payment,
            args = bundleOf("payment_data" to paymentData, "extra_uin_info" to uinInfoNumberData),
        )
    }

    override fun navigateToPayment(paymentData: PaymentData, uinInfoNumberData: UinInfoNumberData?) {
        findNavController().navigate(
            resId = R.id.navigation_payment,
            args = PaymentFragment.createArguments(
                paymentData = paymentData,
                uinInfoNumberData = uinInfoNumberData,
                paymentType = PaymentFragment.PaymentType.PAYMENT_TYPE_WEB,
            ),
        )
    }

    override fun closeDialog() {
        dismiss()
    }

    companion object Factory {

        /**
         * These keys must match the ones ConfirmBigSumPaymentPresenter.readArguments reads. A null
         * cardIcon is stored as null, and getInt then returns 0, so no icon is shown.
         */
        fun buildArguments(
            paymentData: PaymentData,
            cardNumber: String,
            cardIcon: Int?,
            uinInfo: UinInfoNumberData?,
            isAutoPaymentTest: Boolean,
        ): Bundle {
            return bundleOf(
                "payment_data" to paymentData,
                "card_number" to cardNumber,
                "card_icon" to cardIcon,
                "extra_uin_info" to uinInfo,
                "extra_is_auto_payment_test" to isAutoPaymentTest,
            )
        }

    }

}
