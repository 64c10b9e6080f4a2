/*
 * Checks that street, building and flat are all non-blank and logs the outcome to analytics. It
 * then either tells the view to open the thanks screen or passes per-field error flags to
 * showErrors.
 */
package ru.syredex.android.communal

import analytics.AnalyticsManager
import android.content.res.Resources
import thanks.CommunalView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class CommunalPresenter(
    private val resources: Resources,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<CommunalView>() {

    fun validateAddress(street: String, building: String, flat: String) {
        val isStreetEmpty = street.isBlank()
        val isBuildingEmpty = building.isBlank()
        val isFlatEmpty = flat.isBlank()

        // isBlank treats whitespace-only input as empty. Street "Lenina", building " " and flat
        // "5" fail and lead to showErrors(false, true, false).
        val validationPassed = !isStreetEmpty && !isBuildingEmpty && !isFlatEmpty
        // The result is logged before branching, so both passed and failed attempts are recorded.
        trackValidationResult(validationPassed)

        if (validationPassed) {
            viewState.openThanks()
        } else {
            viewState.showErrors(
                isStreetEmpty,
                isBuildingEmpty,
                isFlatEmpty
            )
        }
    }

    /**
     * Logs one event keyed by the screen string resource, with a single boolean parameter whose
     * name comes from resources.
     */
    private fun trackValidationResult(validationPassed: Boolean) {
        analyticsManager.logEvent(
            R.string.screen_communal_address,
            mapOf(
                resources.getString(R.string.ga_param_validation_passed) to validationPassed
            )
        )
    }
}
