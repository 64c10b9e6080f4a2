/*
 * Runs the diagnostics card screen in one of two modes picked from the arguments bundle: without
 * an id it prepares an empty add form, and with an id it loads the record and shows it with the
 * accept button hidden. The current record is kept in dc, which onDataChanged reads to show the
 * button only when the input differs and saveDc reads to choose between update and add. arguments
 * must be set before onFirstViewAttach, as the fragment does when it creates the presenter. Saving
 * validates first, then on success stores the returned record, shows a message and goes back.
 */
package ru.syredex.android.profile.transport.dc

import Sc.DcView
import profile.usecase.CachedDcUseCase as AddDcUseCase
import profile.usecase.DcByIdUseCase as GetDcUseCase
import profile.usecase.RemoteDcUseCase as UpdateDcUseCase
import android.os.Bundle
import app.ui.DateFormatter
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.entities.Dc

@InjectViewState
class ProfileDcPresenter(
    private val getDcUseCase: GetDcUseCase,
    private val updateDcUseCase: UpdateDcUseCase,
    private val addDcUseCase: AddDcUseCase
) : BasePresenter<DcView>() {

    private var dc: Dc? = null
    lateinit var arguments: Bundle

    override fun onFirstViewAttach() {
        // -1 is returned both when the key is absent and when it holds null.
        val id = arguments.getLong("argument_id", -1L)
        if (id == -1L) {
            viewState.setTitle(R.string.supervision_diagnostics)
            viewState.setAcceptButtonText(R.string.add)
        } else {
            interact(getDcUseCase, id) {
                onSuccess {
                    // The stored copy keeps the dd.MM.yyyy form, so onDataChanged compares it in
                    // the same format as the field text.
                    val dc = it.formatIssueDate()
                    this@ProfileDcPresenter.dc = dc
                    viewState.run {
                        showDc(dc)
                        setAcceptButtonVisible(false)
                        setTitle(R.string.diagnostics)
                        setAcceptButtonText(R.string.save)
                    }
                }
            }
        }
    }

    fun onDataChanged(data: DcData) {
        // In add mode dc is null, so focus changes leave the accept button as it is.
        dc?.run {
            val isCardNumberChanged = data.number != this.number
            val isIssueDateChanged = data.issueDate != this.issueDate
            val needShowAcceptButton = isCardNumberChanged || isIssueDateChanged
            viewState.setAcceptButtonVisible(needShowAcceptButton)
        }
    }

    fun onBackClick() {
        viewState.goBack()
    }

    fun saveDc(data: DcData) {
        val inputError = validate(data)
        if (inputError) return

        val dc = dc
        // A loaded record means update by its id; otherwise a new record is added under the
        // transport id.
        if (dc != null) {
            interact(updateDcUseCase, UpdateDcUseCase.Params(dc.id, data.number, data.issueDate)) {
                onSuccess {
                    this@ProfileDcPresenter.dc = it
                    viewState.run {
                        showMessage(R.string.supervision_dc_updated)
                        goBack()
                    }
                }
            }
        } else {
            val transportId = arguments.getLong("argument_transport_id", -1L)
            interact(addDcUseCase, AddDcUseCase.Params(transportId, data.number, data.issueDate)) {
                onSuccess {
                    this@ProfileDcPresenter.dc = it
                    viewState.run {
                        showMessage(R.string.supervision_dc_added)
                        goBack()
                    }
                }
            }
        }
    }

    private fun Dc.formatIssueDate(): Dc {
        return copy(issueDate = issueDate.reformatDate())
    }

    // Returns true when any of the inputs is invalid
    private fun validate(data: DcData): Boolean {
        // A card number must be either 21 or 15 characters long
        val numberInvalid = data.number.length != 21 && data.number.length != 15
        val issueDateInvalid = DateFormatter.isInvalidDate(data.issueDate)
        viewState.setInputErrors(numberInvalid, issueDateInvalid)
        // For a 16-character number, numberInvalid is true, so saveDc stops before calling any use
        // case.
        return numberInvalid || issueDateInvalid
    }

    data class DcData(
        val number: String,
        val issueDate: String
    )

    companion object {
        /**
         * Turns stored yyyy-MM-dd text into the dd.MM.yyyy form used by the input field.
         */
        private fun String.reformatDate(): String {
            return DateFormatter.formatDate(this, "yyyy-MM-dd", "dd.MM.yyyy")
        }
    }
}
