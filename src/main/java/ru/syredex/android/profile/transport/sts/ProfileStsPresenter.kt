/*
 * Drives a screen that adds or edits an STS record together with its owner. On first attach it
 * reads an id from `arguments`. `-1` means add mode. Any other id loads the record, formats its
 * number and date, fills the view and may run a duplicate check. The loaded `sts` and
 * `transportOwner` serve as the baseline for change detection and decide whether `saveStsData`
 * updates or adds. Activity results fill the brand/model or address fields, and `arguments` must
 * be assigned before the first attach.
 */
package ru.syredex.android.profile.transport.sts

import analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.fines.FineExistsUseCase
import features.FeatureManager
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel
import stsusecase.AddStsAndOwnerUseCase
import stsusecase.GetStsAndOwnerUseCase
import stsusecase.UpdateStsAndOwnerUseCase
import app.sts.StsView
import app.ui.DateFormatter
import utils.formatPlateNumber
import app.ui.ignoreError
import utils.isPositive
import extensions.requireNotNullOr
import app.ui.stripWhitespace
import app.series.presenter.WidgetSyncModel

/**
 * Moxy generates the view-state proxy for this presenter from this annotation, so the `viewState`
 * calls below go through that proxy.
 */
@InjectViewState
class ProfileStsPresenter(
    private val context: Context,
    private val getStsAndOwnerUseCase: GetStsAndOwnerUseCase,
    private val updateStsAndOwnerUseCase: UpdateStsAndOwnerUseCase,
    private val addStsAndOwnerUseCase: AddStsAndOwnerUseCase,
    private val widgetSyncModel: WidgetSyncModel,
    private val analyticsManager: AnalyticsManager,
    private val featureManager: FeatureManager,
    private val checkDuplicateByNumberUseCase: FineExistsUseCase
) : BasePresenter<StsView>() {
    /**
     * Must be assigned before `onFirstViewAttach` and `saveStsData` read it, otherwise Kotlin
     * throws `UninitializedPropertyAccessException`. It is read for the keys `argument_id` and
     * `argument_transport_id`.
     */
    lateinit var arguments: Bundle
    /**
     * Stays null in add mode. Once loaded it holds the formatted copy (plate formatted, date as
     * dd.MM.yyyy), so `updateHasChanges` compares view input in that same form. A non-null value
     * routes `saveStsData` to the update path.
     */
    private var sts: Sts? = null
    /**
     * May be null even when `sts` is loaded. Comparisons use `orEmpty`, so a null owner counts as
     * matching blank owner fields.
     */
    private var transportOwner: TransportOwner? = null

    override fun onFirstViewAttach() {
        // A missing key falls back to `-1`, which selects add mode. For example, an `argument_id`
        // of 42 loads record 42 for editing.
        val stsId = arguments.getLong("argument_id", -1)
        if (stsId == -1L) {
            viewState.setToolbarTitle(R.string.add_sts_title)
            viewState.setButtonText(R.string.add_sts)
        } else {
            interact(getStsAndOwnerUseCase, stsId) {
                onSuccess { stsAndOwner ->
                    val formattedSts = formatSts(stsAndOwner.first)
                    sts = formattedSts
                    transportOwner = stsAndOwner.second

                    // Hidden until `updateHasChanges` finds at least one edited field.
                    viewState.setVisibleAcceptButton(false)
                    viewState.setToolbarTitle(R.string.change_sts_title)
                    viewState.setButtonText(R.string.change_sts)
                    // The view gets the formatted copy, so its fields start identical to the
                    // stored baseline and no change is detected initially.
                    viewState.fillData(formattedSts, stsAndOwner.second)

                    // The check uses the number from the raw record with whitespace stripped, not
                    // the plate-formatted copy.
                    val stringStsNumber = stsAndOwner.first.number.stripWhitespace()
                    runDuplicateCheck(stringStsNumber)
                }
            }

        }
    }

    /**
     * `copy` keeps every other field and id unchanged and rewrites only the number and issue date
     * for display.
     */
    private fun formatSts(sts: Sts): Sts {
        return sts.copy(
            number = sts.number.formatPlateNumber(),
            issueDate = sts.issueDate.convertIssueDate()
        )
    }

    /**
     * Converts the stored ISO form to the display form. For example, `"2020-03-15"` becomes
     * `"15.03.2020"`.
     */
    private fun String.convertIssueDate(): String {
        return DateFormatter.formatDate(
            date = this,
            fromPattern = "yyyy-MM-dd",
            toPattern = "dd.MM.yyyy"
        )
    }

    // ##################################################################################################
    // Activity results
    // ##################################################################################################

    fun onActivityResult(requestCode: Int, data: Intent?) {
        // Request code `0` carries the `extra_brand` and `extra_model` extras, and code `1`
        // carries `extra_address`. Any other code is ignored.
        when (requestCode) {
            0 -> {
                val brand = data?.let {
                    // On API 33 and above the typed overload is used. Older versions use the
                    // untyped call with a safe cast, so a parcelable of another type yields null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("extra_brand", CarBrand::class.java)
                    } else {
                        it.getParcelableExtra<Parcelable>("extra_brand") as? CarBrand
                    }
                }.requireNotNullOr()
                val model = data?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("extra_model", CarModel::class.java)
                    } else {
                        it.getParcelableExtra<Parcelable>("extra_model") as? CarModel
                    }
                }.requireNotNullOr()

                viewState.fillFieldModel(brand, model)
                viewState.setModelClearVisible(true)
            }

            1 -> {
                // A null intent or a missing extra passes an empty string to `fillAddress`.
                val address = data?.getStringExtra("extra_address").orEmpty()
                viewState.fillAddress(address)
            }
        }
    }

    // ##################################################################################################
    // View press handlers
    // ##################################################################################################

    fun closeScreen() {
        viewState.exit()
    }

    fun openCameraScanner() {
        viewState.clearModel()
    }

    fun openModelPicker() {
        viewState.hideTooltip()
    }

    fun openAddressPicker() {
        viewState.openAddress()
    }

    fun openBrandPicker() {
        viewState.openChooseModel()
    }

    // ##################################################################################################
    // View input handlers
    // ##################################################################################################

    fun updateHasChanges(stsData: StsData, transportOwnerData: TransportOwnerData) {
        // In add mode `sts` is null, so nothing runs and neither the accept button nor the clear
        // control is touched.
        sts?.let { originalSts ->
            val hasNumberChanges = stsData.number != originalSts.number
            val hasDateChanges = stsData.issueDate != originalSts.issueDate
            // Compares against mark and model names joined by one space, for example `"Lada
            // Vesta"`. The view must build `markModel` in the same way or this field always counts
            // as changed.
            val hasModelChanges = stsData.markModel != "${originalSts.mark} ${originalSts.model}"
            val hasEnginePower = stsData.enginePower != originalSts.enginePower
            val hasBodyValues = stsData.vin != originalSts.vin
            val hasBodyNumber = stsData.bodyNumber != originalSts.bodyNumber
            // `orEmpty` makes a null owner or a null name equal to an empty input field.
            val hasNameChanges = transportOwnerData.name != transportOwner?.name.orEmpty()
            val hasSurnameChanges = transportOwnerData.surname != transportOwner?.surname.orEmpty()
            val hasPatronymicChanges =
                transportOwnerData.patronymic != transportOwner?.patronymic.orEmpty()
            val hasAddressChanges =
                transportOwnerData.address != transportOwner?.address.orEmpty()

            // One differing field is enough to show the accept button. Restoring every field to
            // its original value hides it again.
            val stsHasChangedValues =
                hasNumberChanges || hasDateChanges || hasModelChanges ||
                        hasEnginePower || hasBodyValues || hasBodyNumber ||
                        hasNameChanges || hasSurnameChanges || hasPatronymicChanges ||
                        hasAddressChanges

            viewState.setVisibleAcceptButton(stsHasChangedValues)
            viewState.setModelClearVisible(stsData.markModel.isNotEmpty())
        }
    }

    /**
     * Returns true when the input is invalid, so true means "do not save". A number shorter than
     * 10 characters or containing `*` is rejected. A VIN of 1 to 16 characters is flagged, while
     * an empty VIN or one of 17 or more characters passes (16 → flagged, 0 or 17 → accepted).
     */
    fun validateStsData(data: StsData): Boolean {
        val hasInvalidNumber = data.number.length < 10 || data.number.contains("*")
        val hasInvalidDate =
            DateFormatter.isInvalidDate(data.issueDate) && data.issueDate.isNotEmpty()
        val hasInvalidVin = data.vin.count() in 1..16

        // Called on every validation, so flags for fields that are now valid are reset along with
        // new errors.
        viewState.setError(hasInvalidNumber, hasInvalidDate, hasInvalidVin)
        return hasInvalidNumber || hasInvalidDate || hasInvalidVin
    }

    /**
     * Runs silently. No progress is shown, only a true result shows the tooltip, and a false
     * result or an error leaves the view unchanged.
     */
    private fun runDuplicateCheck(stsNumber: String) {

        // 290 is the feature id that gates the duplicate check
        if (!featureManager.isEnabled(290)) return
        interact(
            checkDuplicateByNumberUseCase,
            FineExistsUseCase.SearchParams(
                number = stsNumber,
                table = FineExistsUseCase.SearchParams.SearchType.DL
            )
        ) {
            onStart(false)
            onSuccess(false) { hasDuplicate ->
                if (hasDuplicate) {
                    viewState.showDuplicateTooltip()
                }
            }
            onError(false) { ignoreError(it) }
        }
    }

    /**
     * The clear control follows the text: it is visible when non-empty and hidden when empty.
     */
    fun onNumberTextChanged(text: String) {
        viewState.setModelClearVisible(text.isNotEmpty())
    }

    // ##################################################################################################
    // Saving
    // ##################################################################################################

    fun saveStsData(stsData: StsData, transportOwnerData: TransportOwnerData) {
        // Invalid input stops here after `setError` has marked the fields, so no request is sent.
        if (validateStsData(stsData)) return
        // A loaded `sts` means update using its id and the stored owner id. Otherwise a new record
        // is added under the transport id from `arguments`.
        sts
            ?.let {
                interact(
                    updateStsAndOwnerUseCase,
                    UpdateStsAndOwnerUseCase.Params(
                        stsId = it.id,
                        oldSts = it,
                        stsData = stsData,
                        ownerId = transportOwner?.id,
                        transportOwnerData = transportOwnerData
                    )
                ) {
                    onSuccess { stsAndOwner ->
                        val message = context.getString(R.string.sts_updated_message)
                        viewState.showToast(message)

                        // The result replaces the baseline before the widget is synced and the
                        // screen exits.
                        sts = stsAndOwner.first
                        transportOwner = stsAndOwner.second
                        widgetSyncModel.sync()
                        viewState.exit()
                    }
                }
            }
            ?: interact(
                addStsAndOwnerUseCase,
                AddStsAndOwnerUseCase.Params(
                    transportId = arguments.getLong("argument_transport_id", -1),
                    stsData = stsData,
                    transportOwnerData = transportOwnerData
                )
            ) {
                onSuccess { stsAndOwner ->
                    showUnsavedChangesMessage(stsData, transportOwnerData)
                    val message = context.getString(R.string.sts_added_message)
                    viewState.showToast(message)

                    sts = stsAndOwner.first
                    transportOwner = stsAndOwner.second
                    widgetSyncModel.sync()
                    viewState.exit()
                }
            }
    }

    private fun showUnsavedChangesMessage(
        stsData: StsData,
        transportOwnerData: TransportOwnerData
    ) {
        // True if any optional STS field was filled in: VIN, engine power, body number or mark id.
        val stsValues =
            stsData.vin.isNotEmpty() || stsData.enginePower.isPositive() || stsData.bodyNumber.isNotEmpty() || stsData.markId.isNotEmpty()

        // True if any owner field is non-empty.
        val stsOwner =
            transportOwnerData.surname.isNotEmpty() || transportOwnerData.name.isNotEmpty() || transportOwnerData.patronymic.isNotEmpty() || transportOwnerData.address.isNotEmpty()

        // Event parameter keys are string resources resolved at runtime. The plate count entry is
        // always true.
        val params = mapOf(
            context.getString(R.string.ecnr_plate_count) to true,
            context.getString(R.string.ecnr_unsaved_sts_values) to stsValues,
            context.getString(R.string.ecnr_unsaved_sts_owner) to stsOwner
        )

        analyticsManager.logEvent(R.string.ecnr_exit_event, params)
    }

    companion object

    // ##################################################################################################
    // Data classes
    // ##################################################################################################

    data class TransportOwnerData(
        val surname: String,
        val name: String,
        val patronymic: String,
        val address: String
    ) {
        /**
         * The address is sent under `registrationAddress`, the same owner field `updateHasChanges`
         * compares against.
         */
        fun toRequestMap(): Map<String, String> {
            val map = mapOf(
                "name" to name,
                "surname" to surname,
                "patronymic" to patronymic,
                "registrationAddress" to address
            )

            return map
        }
    }

    /**
     * A snapshot of the form fields. `markModel` is the display text used only for change
     * detection and never goes into the request map.
     */
    data class StsData(
        val number: String,
        val issueDate: String,
        val markId: String,
        val modelId: String,
        val markModel: String,
        val enginePower: Double?,
        val vin: String,
        val bodyNumber: String
    ) {
        /**
         * Whitespace is stripped from the number, and every other field except `markModel` is sent
         * as entered.
         */
        fun toRequestMap(): MutableMap<String, Any> {
            val map: MutableMap<String, Any> = mutableMapOf(
                "stsNumber" to number.stripWhitespace(),
                "issueDate" to issueDate,
                "markId" to markId,
                "modelId" to modelId,
                "vin" to vin,
                "bodyNumber" to bodyNumber,
            )

            // A null engine power leaves the key out entirely instead of sending a null value.
            enginePower?.let {
                map["enginePower"] = it.toDouble()
            }
            return map
        }
    }
}
