/*
 * Runs the Faster Payments System (SBP) payment screen as a passive view for PaymentSbpPresenter,
 * and does not decide on its own where to go next. The presenter is built from the app component
 * and reads this fragment's arguments at creation, so the keys written by createArguments must
 * stay equal to the ones the presenter reads. The presenter then sends commands back through
 * PaymentSbpView: show dialogs, show a progress bottom sheet, post a cancel fragment result, or
 * navigate to the error, pre-success or success destination.
 */
package ru.syredex.android.payment.sbp

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.fragment.base.BaseMvpFragment
import app.base2.BottomSheetNavigator
import app.ui.getErrorMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.error.PaymentErrorFragment
import ru.syredex.android.payment.presuccess.PaymentPreSuccessFragment
import ru.syredex.android.payment.success.PaymentSuccessFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import sbpview.PaymentSbpView

/**
 * Экран процесса оплаты через Систему быстрых платежей.
 */
class PaymentSbpFragment : BaseMvpFragment(R.layout.fragment_payment_sbp), PaymentSbpView {
    companion object {

        /**
         * These four keys must match the presenter's companion constants character for character,
         * otherwise readArguments gets null for the renamed key.
         */
        private const val KEY_EXTRA_PAYMENT_DATA = "extra_payment_data"
        private const val KEY_EXTRA_PAYMENT_NUMBER_INFO = "extra_payment_number_info"
        private const val KEY_EXTRA_PAYMENT_ID = "extra_payment_id"
        private const val KEY_EXTRA_PAYMENT_TRANSACTION_ID = "extra_payment_transaction_id"

        /**
         * Создаёт аргументы для экрана [PaymentSbpFragment].
         *
         * [paymentData] данные об оплачиваемой задолженности.
         * [transactionId] идентификатор транзакции в платёжной системе.
         * [data] информация по УИН.
         * [paymentId] идентификатор платежа.
         */
        fun createArguments(
            paymentData: PaymentData,
            data: UinInfoNumberData?,
            paymentId: Int?,
            transactionId: String?
        ) = bundleOf(
            KEY_EXTRA_PAYMENT_DATA to paymentData,
            KEY_EXTRA_PAYMENT_NUMBER_INFO to data,
            KEY_EXTRA_PAYMENT_ID to paymentId,
            KEY_EXTRA_PAYMENT_TRANSACTION_ID to transactionId
        )
    }

    /**
     * The presenter reads the arguments as soon as it is created, before Moxy calls
     * onFirstViewAttach, because that callback uses the lateinit payment data.
     */
    private val presenter: PaymentSbpPresenter by moxyPresenter {
        App.appComponent().paymentSbpPresenter().apply { readArguments(arguments) }
    }

    /**
     * A back press only asks the presenter to post the cancel result; the false return hands the
     * press on to the base fragment's normal back handling.
     */
    override fun shouldInterceptBack(): Boolean {
        presenter.handleBackPress()
        return false
    }

    override fun View.onViewBound() {
        // The layout must contain R.id.toolbar, or the !! throws; removing the navigation icon
        // leaves the system back press as the way to leave.
        findViewById<Toolbar>(R.id.toolbar)!!.apply {
            setTitle(R.string.title_payment_sbp)
            navigationIcon = null
        }
    }

    /**
     * Передаёт в родительский компонент результат отмены оплаты.
     */
    override fun sendCancelResult(paymentId: Int) {
        // The parent must listen on the "cancel_payment" key and read "payment_id"; the presenter
        // calls this only when it holds a payment id.
        setFragmentResult(
            "cancel_payment",
            bundleOf("payment_id" to paymentId)
        )
    }

    /**
     * Показывает информационное сообщение.
     */
    override fun showPayloadDialog(payload: Bundle) {
        // The text comes from the payload bundle; setCancelable(false) blocks back and
        // outside-touch dismissal, and both the button and the cancel listener lead to
        // onCancelConfirmed, so the dialog always ends with leaving the screen.
        val message = payload.getErrorMessage(requireContext())
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_error)
            .setMessage(message)
            .setPositiveButton(R.string.action_understand) { _, _ ->
                presenter.onCancelConfirmed()
            }
            .setOnCancelListener {
                presenter.onCancelConfirmed()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Переходит на предыдущий экран.
     */
    override fun goBack() {
        // Leaves through the activity's back handling instead of popping the navigation controller
        // directly.
        requireActivity().onBackPressed()
    }

    /**
     * Открывает окно подтверждения отмены платежа.
     */
    override fun showConfirmDialog() {
        // This dialog stays cancelable, so dismissing it keeps the user on the screen; only the
        // positive button makes the presenter go back.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.title_payment_cancel))
            .setMessage(getString(R.string.message_payment_00))
            .setPositiveButton(R.string.action_understand) { _, _ ->
                presenter.onCancelConfirmed()
            }
            .create()
            .show()
    }

    /**
     * Открывает окно ожидания ответа.
     */
    override fun showProgress() {
        // The bottom sheet lives in the child fragment manager, so it is tied to this fragment's
        // lifecycle.
        BottomSheetNavigator.show(childFragmentManager)
    }

    /**
     * Открывает экран ошибки.
     */
    override fun showErrorScreen(
        paymentData: PaymentData,
        transactionId: String?,
        errorCode: String?,
        errorMessage: String?,
        data: UinInfoNumberData?
    ) {
        // The error screen gets the raw code and message, and both may be null when the failure
        // carried no server error.
        navigateTo(
            R.id.paymentErrorFragment,
            PaymentErrorFragment.create(paymentData, transactionId, errorCode, errorMessage, data)
        )
    }

    /**
     * Открывает экран статуса исполнения платежа.
     */
    override fun showPreSuccessScreen(paymentData: PaymentData, transactionId: String, data: UinInfoNumberData?) {
        // PaymentType.SBP tells the shared status screen which payment method produced the
        // transaction.
        navigateTo(
            R.id.paymentPreSuccessFragment,
            PaymentPreSuccessFragment.createArgs(paymentData, transactionId, data, PaymentType.SBP)
        )
    }

    /**
     * Открывает экран благодарности.
     */
    override fun showSuccessScreen(paymentData: PaymentData, transactionId: String, data: UinInfoNumberData?) {
        navigateTo(
            R.id.paymentSuccessFragment,
            PaymentSuccessFragment.createArguments(paymentData, transactionId, data, PaymentType.SBP)
        )
    }

    /**
     * Переходит на указанный экран.
     *
     * [destinationId] идентификатор экрана.
     * [args] аргументы для нового экрана.
     */
    private fun navigateTo(@IdRes destinationId: Int, args: Bundle?) {
        // The destination must be reachable from the current navigation graph node, or navigate
        // throws.
        findNavController().navigate(destinationId, args)
    }
}
