/*
 * Backs a manual organization form in which the user picks a type and types the name, INN and KPP.
 * Each input handler stores its value and re-runs `updateSubmitState`, which recomputes whether
 * Save is enabled. Save sends the stored values with an empty `ogrn` and `needConfirmation` set to
 * true.
 */
package ru.syredex.android.registration.inner.organization.manual

import addorganization.AddOrganizationUseCase
import analytics.AnalyticsManager
import organization.manual.AddManualOrganizationView
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

@InjectViewState
class AddManualOrganizationPresenter(
    private val addOrganizationUseCase: AddOrganizationUseCase,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<AddManualOrganizationView>() {

    /**
     * -1 means no type has been picked yet, and it keeps Save disabled.
     */
    private var organizationType = -1
    private var name = ""
    private var inn = ""
    private var kpp = ""


    /**
     * All fields start empty, so this first check always disables Save.
     */
    override fun onFirstViewAttach() {
        updateSubmitState()
    }

    fun onCloseClick(){
        viewState.closeScreen()
    }

    fun onSaveClick() {

        val organizationRequest = AddOrganizationUseCase.AddOrganizationRequest(
            organizationType = organizationType,
            name = name,
            inn = inn,
            kpp = kpp,
            ogrn = "",
            needConfirmation = true
        )

        analyticsManager.logEvent(R.string.analytics_book_tax_add_company_event)

        interact(addOrganizationUseCase, organizationRequest) {
            onSuccess {
                viewState.onOrganizationAdded()
            }
        }
    }

    fun onTypeClick(){
        viewState.showTypeSelection()
    }

    fun onTypeSelected(id: Int, name: String) {

        // Maps the chosen radio button to a numeric type code, and any other id resets the code to
        // -1. For example, choosing the physical-person button gives 4, which hides the KPP field.
        organizationType = when (id) {
            R.id.radioButtonPhysicalPerson -> 4
            R.id.radioButtonIpEntity -> 3
            R.id.radioButtonOoo -> 2
            else -> -1
        }

        viewState.setTypeName(name)
        viewState.setKppVisible(organizationType != 4)
        updateSubmitState()
    }

    fun onInnChanged(text: String) {
        inn = text
        updateSubmitState()
    }

    fun onKppChanged(text: String) {
        kpp = text
        updateSubmitState()
    }

    fun onNameChanged(text: String) {
        name = text
        updateSubmitState()
    }

    private fun updateSubmitState() {

        // An INN counts only at exactly 10 or 12 characters, so an 11-character INN fails.
        val isInnCorrect = inn.length == 10 || inn.length == 12
        // Type 4 is entered without a KPP
        val isKppCorrect =
            (kpp.length == 9 && organizationType != 4) ||
                    (kpp.isBlank() && organizationType == 4)

        // Example: type 2, name "A", a 10-digit INN and a 9-character KPP enables Save. The same
        // input with type 4 keeps Save disabled until the KPP is blank.
        val result = organizationType != -1 && !name.isBlank() && isInnCorrect && isKppCorrect

        viewState.setSaveEnabled(result)
    }

    companion object
}
