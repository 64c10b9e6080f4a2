/*
 * Keeps the arguments of one SBP payment and, the first time a view attaches, runs
 * FinishPaymentStatusUseCase for it. It turns the use case's result into a single view command.
 * Success and pre-success first refresh the debt data and the widget, then open their screens. An
 * error stores the server code and message and opens the error screen. readArguments must run
 * before onFirstViewAttach because paymentData is lateinit and is read there. Back presses only
 * post a cancel result, while confirmed cancels close the screen.
 */
package ru.syredex.android.payment.sbp

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsManager
import extensions.requireValue
import api.InternalServerException
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData
import sbpview.PaymentSbpView
import sync.FineSyncModel
import sync.TaxSyncModel
import app.payment.FinishPaymentStatusUseCase
import app.series.presenter.WidgetSyncModel

class PaymentSbpPresenter(
    private val analyticsManager: AnalyticsManager,
    private val taxSyncModel: TaxSyncModel,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val getPaymentStatusAndFinishPaymentUseCase: FinishPaymentStatusUseCase
) : BasePresenter<PaymentSbpView>() {

    /**
     * This stays uninitialized if readArguments gets a null bundle, and onFirstViewAttach then
     * throws when it reaches the analytics call.
     */
    private lateinit var paymentData: PaymentData

    private var uinInfoData: UinInfoNumberData? = null

    private var paymentId: Int? = null

    private var transactionId: String? = null

    /**
     * These stay null unless the failure is an InternalServerException.
     */
    private var errorCode: String? = null

    private var errorMessage: String? = null

    /**
     * Синхронизирует данные в зависимости от типа оплачиваемой задолженности.
     */
    private fun syncDebt() {
        val type = paymentData.debtType
        // Only fines and taxes have their own sync; other debt types refresh just the widget.
        when (type) {
            DebtType.FINE -> fineSyncModel.sync()
            DebtType.TAX -> taxSyncModel.sync()
            else -> Unit
        }
        widgetSyncModel.sync()
    }

    /**
     * Сохраняет информацию об ошибке.
     */
    private fun storeErrorInfo(error: Error?) {
        // A server code of 404 becomes "404"; a null error clears both fields.
        errorCode = error?.code?.toString()
        errorMessage = error?.message
    }

    /**
     * Оповещает родительский компонент об отмене платежа.
     */
    private fun notifyCancelled() {
        // Without a payment id the parent is never told about the cancel.
        paymentId?.let { viewState.sendCancelResult(it) }
    }

    /**
     * Показывает экран ошибки в случае неудачного статуса платежа.
     */
    private fun showErrorView() {
        viewState.showErrorScreen(paymentData, transactionId, errorCode, errorMessage, uinInfoData)
    }

    /**
     * Показывает информационный экран статуса исполнения платежа.
     *
     * [transactionId] идентификатор транзакции в платёжной системе.
     */
    private fun showPreSuccessView(transactionId: String) {
        viewState.showPreSuccessScreen(paymentData, transactionId, uinInfoData)
    }

    /**
     * Показывает экран благодарности в случае успешного статуса платежа.
     *
     * [transactionId] идентификатор транзакции в платёжной системе.
     */
    private fun showSuccessView(transactionId: String) {
        viewState.showSuccessScreen(paymentData, transactionId, uinInfoData)
    }

    /**
     * Обрабатывает нажатие системной кнопки 'назад'.
     */
    fun handleBackPress() {
        notifyCancelled()
    }

    /**
     * Обрабатывает подтверждение отмены оплаты.
     */
    fun onCancelConfirmed() {
        viewState.goBack()
    }

    /**
     * Запускает получение статуса исполнения платежа.
     */
    fun startPaymentStatusCheck() {
        // Without a payment id no status request is made and the screen stays as it is.
        val id = paymentId ?: return
        val type = paymentData.debtType
        val params = FinishPaymentStatusUseCase.Params(id, type)
        interact(getPaymentStatusAndFinishPaymentUseCase, params) {
            onSuccess { state ->
                when (state) {
                    is FinishPaymentStatusUseCase.FinishState.SuccessState -> {
                        syncDebt()
                        // The debt data is synced even when a null transaction id means no success
                        // screen is opened.
                        transactionId?.let(::showSuccessView)
                    }
                    is FinishPaymentStatusUseCase.FinishState.PreSuccessState -> {
                        syncDebt()
                        transactionId?.let(::showPreSuccessView)
                    }
                    is FinishPaymentStatusUseCase.FinishState.ErrorState -> {
                        val error = state.throwable
                        // Other exception types keep whatever code and message were stored before,
                        // so the screen may show none.
                        if (error is InternalServerException) {
                            storeErrorInfo(error.error)
                        }
                        showErrorView()
                    }
                }
            }
        }
    }

    /**
     * Считывает переданные аргументы.
     */
    fun readArguments(args: Bundle?) {
        if (args != null) {
            paymentData = requireValue(
                if (SDK_INT >= TIRAMISU) {
                    // Both the typed lookup and the safe cast give null for a missing or
                    // wrong-typed value.
                    args.getParcelable(KEY_EXTRA_PAYMENT_DATA, PaymentData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>(KEY_EXTRA_PAYMENT_DATA) as? PaymentData
                }
            )

            uinInfoData = if (SDK_INT >= TIRAMISU) {
                args.getParcelable(KEY_EXTRA_PAYMENT_NUMBER_INFO, UinInfoNumberData::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(KEY_EXTRA_PAYMENT_NUMBER_INFO) as? UinInfoNumberData
            }

            // The untyped get with a safe cast turns a missing key or a null value into null,
            // where getInt would give 0.
            paymentId = @Suppress("DEPRECATION") args.get(KEY_EXTRA_PAYMENT_ID) as? Int
            transactionId = args.getString(KEY_EXTRA_PAYMENT_TRANSACTION_ID)
        }
    }

    /**
     * The status check starts before the analytics event is logged.
     */
    override fun onFirstViewAttach() {
        startPaymentStatusCheck()
        analyticsManager.logPaymentEvent(R.string.analytics_payment_form, paymentData)
    }

    companion object {

        /**
         * These must equal the fragment's keys so that createArguments and readArguments agree.
         */
        private const val KEY_EXTRA_PAYMENT_DATA = "extra_payment_data"
        private const val KEY_EXTRA_PAYMENT_NUMBER_INFO = "extra_payment_number_info"
        private const val KEY_EXTRA_PAYMENT_ID = "extra_payment_id"
        private const val KEY_EXTRA_PAYMENT_TRANSACTION_ID = "extra_payment_transaction_id"

    }
}
