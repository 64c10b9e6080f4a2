/*
 * Drives a screen for adding or editing one PTS record of a transport. onFirstViewAttach reads the
 * Bundle arguments to choose add or edit mode. In edit mode it loads and formats the record and
 * caches it in pts. onDataChanged compares the view's current input with that cache to show or
 * hide the accept button. savePts validates the input, then updates the cached record or adds a
 * new one and closes the screen.
 */
package ru.syredex.android.profile.transport.pts

import android.os.Bundle
import moxy.InjectViewState
import ptsview.ProfilePtsView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.entities.Pts
import usecase.AddPtsUseCase
import usecase.GetPtsUseCase
import usecase.UpdatePtsUseCase
import app.ui.DateFormatter
import utils.formatPlateNumber
import app.ui.stripWhitespace

@InjectViewState
internal class ProfilePtsPresenter(
    private val getPtsUseCase: GetPtsUseCase,
    private val addPtsUseCase: AddPtsUseCase,
    private val updatePtsUseCase: UpdatePtsUseCase,
) : BasePresenter<ProfilePtsView>() {

    /**
     * Must be assigned before onFirstViewAttach or savePts runs, because reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException. It supplies argument_id and
     * argument_transport_id.
     */
    lateinit var arguments: Bundle

    /**
     * Stays null in add mode, which makes savePts add instead of update; in edit mode it holds the
     * formatted record that was loaded.
     */
    private var pts: Pts? = null

    override fun onFirstViewAttach() {
        val ptsId = arguments.getLong("argument_id", -1)
        // -1 is the default when argument_id is absent, so a missing id means a new PTS is being
        // added.
        if (ptsId == -1L) {
            viewState.setToolbarTitle(R.string.pts_add)
            viewState.setAcceptText(R.string.add)
        } else {
            interact(getPtsUseCase, ptsId) {
                onSuccess {
                    // The cached copy is the formatted one, so onDataChanged compares the user's
                    // input with the same plate and date formats the view shows.
                    val pts = formatPts(it)
                    this@ProfilePtsPresenter.pts = pts
                    viewState.showPts(pts)
                    // The button stays hidden until onDataChanged finds a field that differs from
                    // the loaded record.
                    viewState.setAcceptVisible(false)
                    viewState.setToolbarTitle(R.string.pts)
                    viewState.setAcceptText(R.string.save)
                }
            }
        }
    }

    private fun formatPts(pts: Pts): Pts = pts.copy(
        number = pts.number.formatPlateNumber(),
        issueDate = pts.issueDate.formatDate()
    )

    /**
     * Turns a yyyy-MM-dd string into dd.MM.yyyy for display.
     */
    private fun String.formatDate(): String = DateFormatter.formatDate(
        this,
        "yyyy-MM-dd",
        "dd.MM.yyyy"
    )

    fun savePts(data: PtsData) {
        // validateData returns true when any field has an error, so saving stops here and the view
        // only receives the per-field error flags.
        if (validateData(data)) return

        // A cached record means edit mode, so the record is updated by its id; otherwise a new
        // record is added under the transport id from the arguments.
        pts?.let { pts ->
            interact(updatePtsUseCase, UpdatePtsUseCase.Params(pts.id, data)) {
                onSuccess {
                    this@ProfilePtsPresenter.pts = it
                    viewState.showError(R.string.pts_saved)
                    viewState.closeScreen()
                }
            }
        } ?: run {
            // Falls back to -1 when the transport id argument is missing.
            val transportId = arguments.getLong("argument_transport_id", -1)

            interact(addPtsUseCase, AddPtsUseCase.Params(transportId, data)) {
                onSuccess {
                    this@ProfilePtsPresenter.pts = it
                    viewState.showError(R.string.pts_added)
                    viewState.closeScreen()
                }
            }
        }
    }

    // Each flag is true when its field holds an error; returns true if any field does.
    fun validateData(data: PtsData): Boolean {
        val isNumberValid = data.number.length < 10
        val isIssueDateValid = data.issueDate.run {
            DateFormatter.isInvalidDate(this) && isNotEmpty()
        }
        // A null value counts as no error; for example, 60000.0 lies outside 0..50000 and flags an
        // error, while 0.0 and 50000.0 pass.
        val isEngineVolumeValid = data.engineVolume != null && data.engineVolume !in 0.0..50_000.0
        // Both weight checks use the same rule with the range 0..20000: null passes, and anything
        // outside the range flags an error.
        val isGrossWeightValid = data.grossWeight != null && data.grossWeight !in 0.0..20_000.0
        val isUnladenWeightValid = data.unladenWeight != null && data.unladenWeight !in 0.0..20_000.0

        viewState.setFieldsEnabled(
            isNumberValid,
            isIssueDateValid,
            isEngineVolumeValid,
            isGrossWeightValid,
            isUnladenWeightValid
        )

        return isNumberValid || isIssueDateValid || isEngineVolumeValid
                || isGrossWeightValid || isUnladenWeightValid
    }

    fun close() {
        viewState.closeScreen()
    }

    /**
     * Does nothing in add mode, since there is no loaded record to compare against.
     */
    fun onDataChanged(data: PtsData) {
        pts?.let { pts ->
            val numberChanged = data.number != pts.number
            val issueDateChanged = data.issueDate != pts.issueDate
            val engineModelChanged = data.engineModel != pts.engineModel
            val engineNumberChanged = data.engineNumber != pts.engineNumber
            val colorChanged = data.color != pts.color
            val engineVolumeChanged = data.engineVolume != pts.engineVolume
            val grossWeightChanged = data.grossWeight != pts.grossWeight
            val unladenWeightChanged = data.unladenWeight != pts.unladenWeight

            // Any single differing field shows the button, including a numeric value that changes
            // between null and a number; reverting every edit hides it again.
            val showAcceptButton = numberChanged
                    || issueDateChanged
                    || engineModelChanged
                    || engineNumberChanged
                    || colorChanged
                    || engineVolumeChanged
                    || grossWeightChanged
                    || unladenWeightChanged

            viewState.setAcceptVisible(showAcceptButton)
        }
    }

    data class PtsData(
        val number: String,
        val issueDate: String,
        val engineModel: String,
        val engineNumber: String,
        val color: String,
        val engineVolume: Double?,
        val grossWeight: Double?,
        val unladenWeight: Double?
    ) {

        /**
         * The number passes through stripWhitespace, and null numeric fields are left out of the
         * map instead of being stored as null.
         */
        fun toMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("ptsNumber", number.stripWhitespace())
            put("issueDate", issueDate)
            put("engineModel", engineModel)
            put("engineNumber", engineNumber)
            put("color", color)
            engineVolume?.let { put("engineVolume", it) }
            grossWeight?.let { put("grossWeight", it) }
            unladenWeight?.let { put("unladenWeight", it) }
        }
    }

    companion object

}
