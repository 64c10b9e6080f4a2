/*
 * Drives a form for adding a policy to a car. setArguments supplies the plate, the view reports
 * clicks and edits, and the presenter answers with view commands. The chosen date is kept in two
 * forms: as raw millis in expirationDate for the request, and as dd.MM.yyyy text in the view. The
 * add button validates the series, the number and the date text, then sends an
 * AddGalmelorPolicyRequest through the use case. Loading, success and error are shown from the
 * interact callbacks.
 */
package ru.syredex.android.galmelor.policy.add

import analytics.AnalyticsManager
import android.content.res.Resources
import android.os.Bundle
import app.ui.DateFormatter
import app.ui.toErrorBundle
import galmelor.policy.AddGalmelorPolicyView
import galmelor.policy.checkNotBlank
import galmelor.policy.isNotBlankOrInvoke
import galmelor.policy.validateTenDigits
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class AddGalmelorPolicyPresenter(
    private val resources: Resources,
    private val analyticsManager: AnalyticsManager,
    private val addPolicyUseCase: AddPolicyUseCase
) : BasePresenter<AddGalmelorPolicyView>() {

    /**
     * Stays empty until setArguments runs; it is sent as licensePlate in the request.
     */
    private var vehiclePlate: String = ""
    /**
     * Set only by onDateChosen; while it is null, a form that passes every check is still not
     * submitted.
     */
    private var expirationDate: Long? = null

    fun setArguments(arguments: Bundle) {
        vehiclePlate = arguments.getString("argument_vehicle_plate").orEmpty()
    }

    override fun onFirstViewAttach() {
        analyticsManager.logEvent(R.string.analytics_screen_add_galmelor_policy)
    }

    fun onSeriesClick() {
        viewState.showSeriesMenu()
    }

    fun onNumberIconClick() {
        viewState.showGalmelorInfoDialog()
    }

    /** A complete ten-digit number hides the keyboard. */
    fun onNumberChange(number: String) {
        // Any length of ten or more triggers this, so each keystroke past ten hides the keyboard
        // again.
        if (number.length >= 10) {
            viewState.hideKeyboard()
        }
    }

    fun onExpirationDateClick() {
        viewState.showDatePicker()
    }

    fun onDateChosen(time: Long) {
        expirationDate = time
        // The stored millis stay exact; only the text shown to the user is formatted.
        viewState.setExpirationDate(DateFormatter.format(time, "dd.MM.yyyy"))
    }

    fun onCancelClick() {
        viewState.close()
    }

    fun onAddButtonClick(series: String, number: String, expirationDateText: String) {
        // Every field is checked, so each invalid one shows its own error at once.
        val validSeries = series.isNotBlankOrInvoke {
            viewState.showSeriesError(resources.getString(R.string.error_empty_galmelor_series))
        }
        // Blank and malformed numbers get different messages through the two callbacks.
        val validNumber = number.validateTenDigits(
            onBlank = { viewState.showNumberError(resources.getString(R.string.error_empty_galmelor_number)) },
            onError = { viewState.showNumberError(resources.getString(R.string.error_incorrect_galmelor_number)) }
        )
        val validDate = expirationDateText.checkNotBlank {
            viewState.showExpirationDateError(resources.getString(R.string.error_empty_galmelor_expiration_date))
        }
        // Copied to a local val so the null check smart-casts for the call below.
        val date = expirationDate
        if (validSeries && validNumber && validDate && date != null) {
            addPolicy(series, number, date)
        }
    }

    private fun addPolicy(series: String, number: String, date: Long) {
        // The same millis become yyyy-MM-dd here, unlike the dd.MM.yyyy text shown in the form.
        val request = AddGalmelorPolicyRequest(
            series = series,
            number = number,
            licensePlate = vehiclePlate,
            expirationDate = DateFormatter.format(date, "yyyy-MM-dd")
        )
        // showLoading in onStart is paired with hideLoading in both onSuccess and onError, so the
        // loader ends on either outcome.
        interact(addPolicyUseCase, request) {
            onStart(false) { viewState.showLoading() }
            onSuccess(false) {
                viewState.hideLoading()
                // The event is logged only after the backend call succeeds.
                analyticsManager.logEvent(R.string.analytics_galmelor_policy_added)
                viewState.onPolicyAdded()
            }
            onError(false) {
                viewState.hideLoading()
                viewState.showErrorDialog(it.toErrorBundle())
            }
        }
    }
}
