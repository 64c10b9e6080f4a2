/*
 * Drives the autopayment details screen for a single AutoPayment held in currentItem. restoreState
 * must fill currentItem from a bundle before onFirstViewAttach, which shows the subtitle, card
 * title, card name and selected amount and logs a screen event. Amount choices change currentItem
 * in place. toggleActivation then saves or enables it, and disableAutoPayment turns it off. Each
 * of these closes the screen on success.
 */
package ru.syredex.android.settings.autopayment.details

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsManager
import app.autopayment.DisableAutoPaymentUseCase
import app.autopayment.EditAutoPaymentUseCase
import app.autopayment.EnableAutoPaymentUseCase
import app.format.StringProvider
import app.ui.CardNameResolver
import app.ui.orThrow
import app.ui.take4
import app.ui.toErrorBundle
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.mvp.BasePresenter
import ui.autopayment.details.SettingsAutoPaymentDetailsView

class SettingsAutoPaymentDetailsPresenter(
    private val context: Context,
    private val editAutoPaymentUseCase: EditAutoPaymentUseCase,
    private val enableAutoPaymentUseCase: EnableAutoPaymentUseCase,
    private val disableAutoPaymentUseCase: DisableAutoPaymentUseCase,
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider
) : BasePresenter<SettingsAutoPaymentDetailsView>() {

    /**
     * Reading this before restoreState has received a non-null bundle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: AutoPayment

    private fun showSubtitle() {
        viewState.showTitle(stringProvider.getFormattedString(
            R.string.plt_settings_auto_payment_description,
            currentItem.subject.displayName
        ))
    }

    private fun logScreenOpened() {
        analyticsManager.logEvent(R.string.plt_analytics_screen_disable_autopayment)
    }

    fun disableAutoPayment() {
        interact(
            disableAutoPaymentUseCase,
            currentItem.id
        ) {
            onStart(true)
            onError(true) { viewState.showErrorPayload(it.toErrorBundle()) }
            onSuccess(true) {
                viewState.showSuccessAndClose()
            }
        }
    }

    /**
     * Asks the view to confirm disabling and passes it the subject's display name.
     */
    fun onDisableClick() {
        viewState.showDisableConfirmation(currentItem.subject.displayName)
    }

    fun setAmount(amount: AutoPayment.AmountOption) {
        // Changes the shared object directly, so a later edit through toggleActivation sends this
        // amount; nothing is saved at this point.
        currentItem.amountSettings.selectedOption = amount
    }

    /**
     * Reopens the amount menu on the view.
     */
    fun onAmountFieldClick() {
        viewState.showAmountMenu()
    }

    fun toggleActivation() {
        when (currentItem.status) {
            // An active autopayment is saved with its edited parameters, otherwise it gets enabled
            AutoPayment.Status.ACTIVE -> interact(
                editAutoPaymentUseCase,
                currentItem
            ) {
                onStart(true)
                onError(true) { viewState.showErrorPayload(it.toErrorBundle()) }
                onSuccess(true) {
                    viewState.showSuccessAndClose()
                }
            }
            else -> {
                // Enabling sends only the id, not the locally changed amount settings.
                interact(
                    enableAutoPaymentUseCase,
                    currentItem.id
                ) {
                    onStart(true)
                    onError(true) { viewState.showErrorPayload(it.toErrorBundle()) }
                    onSuccess(true) {
                        viewState.showSuccessAndClose()
                    }
                }
            }
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves currentItem unset.
        if (savedInstanceState != null) {
            val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("extra_selected_auto_payment", AutoPayment::class.java)
            } else {
                // The typed overload exists only from API 33, and here the safe cast turns a value
                // of another type into null instead of throwing.
                savedInstanceState.getParcelable<Parcelable>("extra_selected_auto_payment") as? AutoPayment
            }

            // A missing or mistyped entry reaches orThrow as null.
            currentItem = parcelable.orThrow()
        }
    }

    override fun onFirstViewAttach() {
        val isActive = currentItem.status == AutoPayment.Status.ACTIVE
        // A null card number is passed on as an empty string for both the title and the card name
        // lookup.
        val cardNumber = currentItem.cardNumber.orEmpty()
        val title = context.getString(R.string.plt_settings_auto_payment_params, take4(cardNumber))
        val cardName = CardNameResolver.iconRes(cardNumber)
        val amount = currentItem.amountSettings.selectedOption

        showSubtitle()
        viewState.setupListeners()
        viewState.showAutoPaymentState(isActive, title, cardName, amount)
        logScreenOpened()
    }
}
