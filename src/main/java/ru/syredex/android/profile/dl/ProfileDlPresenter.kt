/*
 * Loads a Dl by the id in arguments when the view first attaches, reformats its number and dates
 * for display, fills the view and, if a feature flag is on, checks whether the number already
 * exists. The formatted copy is kept in dl, and later edits are compared against it to show or
 * hide the accept button. Edits are validated and then sent to the sync use case together with the
 * stored id, number and isFinesLoaded. arguments must be set before the first attach, and dl can
 * only be used after the load succeeds.
 */
package ru.syredex.android.profile.dl

import android.os.Bundle

import app.details.DetailsView
import features.FeatureManager
import app.fines.FineExistsUseCase
import app.ui.DateFormatter
import utils.formatPlateNumber
import app.ui.ignoreError
import app.ui.stripWhitespace

import driverlicense.sync.DlLoadUseCase
import driverlicense.sync.DlProfileSyncUseCase
import driverlicense.sync.DlSyncUseCase

import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.mvp.BasePresenter

class ProfileDlPresenter(
    private val getDlUseCase: DlLoadUseCase,
    private val editDlUseCase: DlProfileSyncUseCase,
    private val deleteDlUseCase: DlSyncUseCase,
    private val checkDuplicateByNumberUseCase: FineExistsUseCase,
    private val featureManager: FeatureManager,
) : BasePresenter<DetailsView>() {

    /**
     * Must hold a Long under "argument_id" before onFirstViewAttach runs; reading it before it is
     * set throws.
     */
    lateinit var arguments: Bundle
    private lateinit var dl: Dl

    override fun onFirstViewAttach() {
        interact(getDlUseCase, arguments.getLong("argument_id")) {
            onSuccess {
                // The formatted copy is stored so that onDataChanged compares edits against the
                // values the view actually shows.
                dl = formatDlDates(it)
                viewState.setToolbarMenu()
                viewState.fillData(dl)
                // Uses the number from the loaded record with whitespace stripped, not the
                // formatted copy in dl.
                checkDuplicate(it.number.stripWhitespace())
            }
        }
    }

    private fun checkDuplicate(number: String) {
        if (featureManager.isEnabled(290)) {
            interact(
                checkDuplicateByNumberUseCase,
                FineExistsUseCase.SearchParams(number, FineExistsUseCase.SearchParams.SearchType.STS)
            ) {
                onStart(false)
                onSuccess(false) { duplicateExists ->
                    if (duplicateExists) viewState.showDuplicateTooltip()
                }
                // A failed check is passed to ignoreError rather than handled, so the screen stays
                // as it is.
                onError(false) { ignoreError(it) }
            }
        }
    }

    /**
     * For example, an issueDate of "2020-03-15" becomes "15.03.2020".
     */
    private fun formatDlDates(dl: Dl) = dl.copy(
        number = dl.number.formatPlateNumber(),
        issueDate = convertDate(dl.issueDate),
        experienceStartDate = convertDate(dl.experienceStartDate)
    )

    private fun convertDate(date: String) =
        DateFormatter.formatDate(date, "yyyy-MM-dd", "dd.MM.yyyy")

    fun onDataChanged(dlData: DlData) {
        // Edits that arrive before the load succeeds are dropped, because dl is lateinit.
        if (!::dl.isInitialized) return
        val currentDl = dl
        val newNumber = dlData.number != currentDl.number
        val newIssueDate = dlData.issueDate != currentDl.issueDate
        val newExperienceDate = dlData.experienceStartDate != currentDl.experienceStartDate
        val newName = dlData.name != currentDl.name
        val newSurname = dlData.surname != currentDl.surname
        val newPatronymic = dlData.patronymic != currentDl.patronymic
        // A difference in any one of the six fields, such as only the patronymic, makes the button
        // visible.
        val valuesChanged = newNumber || newIssueDate || newExperienceDate || newName || newSurname || newPatronymic
        viewState.setVisibleAcceptButton(valuesChanged)
    }

    /**
     * @return
     * true if at least one field has invalid values
     * false otherwise
     */
    fun validateFields(data: DlData): Boolean {
        // A number of 9 characters is flagged. Empty dates are accepted, and only non-empty dates
        // are checked.
        val numberInvalid = data.number.length < 10
        val issueDateInvalid =
            DateFormatter.isInvalidDate(data.issueDate) && data.issueDate.isNotEmpty()
        val experienceDateInvalid =
            DateFormatter.isInvalidDate(data.experienceStartDate) && data.experienceStartDate.isNotEmpty()
        viewState.setError(numberInvalid, issueDateInvalid, experienceDateInvalid)
        return numberInvalid || issueDateInvalid || experienceDateInvalid
    }

    fun onBackPressed() {
        viewState.showAboutDialog()
    }

    fun copyNumber() {
        viewState.showDeleteDialog(dl.number)
    }

    fun showDetails() {
        viewState.hideTooltip()
    }

    fun onClose() {
        viewState.exit()
    }

    fun deleteDl() {
        // Deletes by the id of the loaded record and closes the screen on success.
        interact(deleteDlUseCase, dl.id) {
            onSuccess {
                viewState.exit()
            }
        }
    }

    fun saveDl(dlData: DlData) {
        // A true result means a field is invalid, so saving stops after setError has marked the
        // fields.
        if (validateFields(dlData)) return
        with(dl) {
            // The new field values travel with the stored id, formatted number and isFinesLoaded
            // of the loaded record.
            interact(editDlUseCase, DlProfileSyncUseCase.Params(dlData, id, number, isFinesLoaded)) {
                onSuccess { viewState.exit() }
            }
        }
    }

    data class DlData(
        val number: String,
        val issueDate: String,
        val experienceStartDate: String,
        val name: String,
        val surname: String,
        val patronymic: String
    )
}
