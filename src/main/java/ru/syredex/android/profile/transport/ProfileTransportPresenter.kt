/*
 * Drives a single vehicle's profile screen. On first attach it loads the vehicle, its documents
 * and its policy statuses by the id in arguments, pushes each part to the view, and then starts
 * side requests for insurance policies, an organisations count and a duplicate check. User actions
 * come back through public methods that open editors, dialogs, links or photos, or that save or
 * delete the vehicle. Most handlers do nothing until the first load has filled transport. After a
 * save, delete or back press, the from-screen argument decides whether the screen exits and which
 * main tab opens.
 */
package ru.syredex.android.profile.transport

import analytics.AnalyticsManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.ui.ignoreError
import extensions.startsWithHttp
import app.ui.stripWhitespace
import features.FeatureManager
import app.vehicle.GrzParser
import app.vehicle.GrzParser.GrzType
import insurance.GetInsurancePoliciesUseCase
import ui.policy.PolicyVO as PolicyItem
import ui.policy.PolicyWithStatusVO as PolicyStatusUpdate
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.io.File
import moxy.InjectViewState
import app.policy.data.GalmelorPolicyEntity as PolicyDto
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.policy.status.entity.PolicyStatusItem
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import app.fines.FineCountSource
import app.fines.FineExistsUseCase
import app.fines.PolicyStatusLoader
import app.fines.TransportSyncUseCase
import app.fines.WidgetSyncUseCase
import profile.transport.view.ProfileView
import app.series.presenter.WidgetSyncModel

/**
 * Several constructor field names differ from their types, so the type shows which use case each
 * call actually runs.
 */
@InjectViewState
class ProfileTransportPresenter(
    private val context: Context,
    private val subscribeToTsDocsUseCase: PolicyStatusLoader,
    private val deleteTransportUseCase: WidgetSyncUseCase,
    private val updateTransportUseCase: TransportSyncUseCase,
    private val getOrganizationsCountUseCase: FineCountSource,
    private val getInsurancePoliciesUseCase: GetInsurancePoliciesUseCase,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager,
    private val checkDuplicateByNumberUseCase: FineExistsUseCase,
    private val widgetSyncModel: WidgetSyncModel,
) : BasePresenter<ProfileView>() {

    /**
     * Must be set before onFirstViewAttach or any method that reads a key, or the lateinit access
     * throws. The keys read are argument_id, argument_show_add_galmelor_dialog, argument_from_screen
     * and argument_debt_type.
     */
    lateinit var arguments: Bundle
    /**
     * Only updateSaveButton writes this flag and only updateTransport reads it, so it stays false
     * if the form never reported a plate change.
     */
    private var grzChanged = false
    /**
     * Null until the first successful load, and replaced only when a load returns a transport not
     * equal to the cached one.
     */
    private var transport: Transport? = null
    /**
     * Cached once in onFirstViewAttach, before the load whose callbacks depend on it.
     */
    private var organizationsCountEnabled: Boolean = false
    private var duplicateCheckEnabled: Boolean = false

    /**
     * Prepends the tracker_prefix string resource, so an event "x" is tracked as that prefix
     * followed by "x".
     */
    private fun String.addPrefix(): String {
        return context.getString(R.string.tracker_prefix).plus(this)
    }

    private fun loadPoliciesForTransport() {
        transport?.let {
            loadInsurancePoliciesByNumber(it.vehiclePlate)
        }
    }

    /**
     * Treats the receiver as a link. It tracks clickedEvent with the prefix when clickedEvent is
     * not null, then opens strings starting with http as web URLs and everything else as deep
     * links.
     */
    private fun String.showStatusMessage(clickedEvent: String?) {
        clickedEvent?.let {
            trackEvent(it.addPrefix())
        }
        if (startsWithHttp()) {
            viewState.openWebUrl(this)
        } else {
            viewState.openDeepLink(this)
        }
    }

    /**
     * With flag 386 on, the menu waits for the count: a count of 3 gives the badge menu and 0
     * gives the plain one. On error no menu is set, because the error is ignored. With the flag
     * off, the plain menu is set at once.
     */
    private fun loadOrganizationsCount() {
        if (organizationsCountEnabled) {
            subscribeSingle(getOrganizationsCountUseCase.execute(), object : DisposableSingleObserver<Long>() {
                override fun onSuccess(count: Long) {
                    showToolbarMenu(if (count > 0) R.menu.go_to_offices_menu_badge else R.menu.go_to_offices_menu)
                }

                override fun onError(it: Throwable) {
                    it.ignoreError()
                }
            })
        } else {
            showToolbarMenu(R.menu.go_to_offices_menu)
        }
    }

    private fun showToolbarMenu(menuRes: Int) {
        viewState.initToolbarMenu(menuRes)
    }

    /**
     * Plates that are empty after stripping are skipped, so no request goes out with an empty
     * number. No result callback is attached here.
     */
    private fun loadInsurancePoliciesByNumber(number: String) {
        val transportNumber = number.stripWhitespace()
        if (transportNumber.isEmpty()) return
        interact(getInsurancePoliciesUseCase, transportNumber) {
            this.onError { it.ignoreError() }
        }
    }

    /**
     * Shows at most one warning. The sts mismatch text wins over the missing-sts text when both
     * conditions hold. A plate with no sts gives the second text. When neither case applies,
     * nothing is sent to the error view.
     */
    private fun showTransportWarnings(transport: Transport) {
        val stsDataMismatchEnabled = featureManager.isEnabled(301)
        val stsDateWarning = stsDataMismatchEnabled && transport.sts?.is127Error == true
        val isGrzExistWithoutSts = transport.vehiclePlate.isNotEmpty() && transport.sts == null
        if (stsDateWarning || isGrzExistWithoutSts) {
            val (title, subtitle) = when {
                stsDateWarning -> context.getString(R.string.transport_warning_sts_data_mismatch) to context.getString(R.string.transport_warning_sts_data_mismatch_subtitle)
                isGrzExistWithoutSts -> context.getString(R.string.profile_transport_without_sts_errors) to context.getString(R.string.profile_transport_without_sts_errors_subtitle)
                else -> null to null
            }
            viewState.showErrorView(true, title, subtitle)
        }
    }

    /**
     * Runs only when flag 290 is on and an sts exists. It searches sts.number with SearchType.DL,
     * passes the result straight to the dot indicator and swallows errors.
     */
    private fun checkDuplicateDriverLicense(sts: Sts?) {
        if (duplicateCheckEnabled && sts != null) {
            interact(
                checkDuplicateByNumberUseCase,
                FineExistsUseCase.SearchParams(sts.number, FineExistsUseCase.SearchParams.SearchType.DL)
            ) {
                this.onStart(false)
                this.onSuccess(false) {
                    viewState.showDuplicateStsNumberDot(it)
                }
                this.onError(false) {
                    it.ignoreError()
                }
            }

        }
    }

    /**
     * Goes through the full from-screen handling in navigateBack, not the keyboard-only path.
     */
    fun onNavigateUpClick() {
        navigateBack(false)
    }


    /**
     * Falls back to an empty name when nothing is loaded, so the delete dialog still opens.
     */
    fun showTransportNumber() {
        val item = transport?.displayName ?: ""
        viewState.showDeleteDialog(item)
    }

    /**
     * Passes -1 when no diagnosticCard is loaded; the pts and sts methods below use the same
     * fallback.
     */
    fun showRegistrationId() {
        val documentId = transport?.dc?.id ?: -1L
        viewState.openEditDc(documentId)
    }

    fun showPtsId() {
        val documentId = transport?.pts?.id ?: -1L
        viewState.openEditPts(documentId)
    }

    fun showStsId() {
        val documentId = transport?.sts?.id ?: -1L
        viewState.openEditSts(documentId)
    }

    /**
     * organizationId is null when there is no sts or organization. Without a loaded transport, no
     * dialog opens.
     */
    fun showTransportInfo() {
        transport?.let {
            val transportId = it.id
            val organizationId = it.sts?.organization?.id
            val transportNumber = it.displayName
            viewState.showMoreDialog(transportId, organizationId, transportNumber)
        }
    }

    /**
     * The id comes from arguments rather than the cached transport, and a missing sts is sent as
     * 0, unlike the -1 used for editors. grzChanged holds whatever the last updateSaveButton call
     * left. The keyboard hides only on success, but handleFromScreen runs on finish either way.
     */
    fun updateTransport(grz: String, customName: String) {
        val transportId = arguments.getLong("argument_id")
        val stsId = transport?.sts?.id ?: 0L
        val grzParser = GrzParser(grz)
        interact(
            updateTransportUseCase,
            TransportSyncUseCase.Params(transportId, grzParser.plateNumber, grzParser.region, customName, grzChanged, stsId)
        ) {
            this.onSuccess {
                viewState.hideKeyboard()
                handleFromScreen()
            }
            this.onError {
                handleFromScreen()
            }
        }
    }

    /**
     * Requires a loaded transport even though only the argument id is sent. After the request
     * finishes, whether or not it succeeded, handleFromScreen decides whether to leave.
     */
    fun deleteTransport() {
        val transportId = arguments.getLong("argument_id")

        transport?.let {
            interact(deleteTransportUseCase, transportId) {
                this.onSuccess {
                    handleFromScreen()
                }
                this.onError {
                    handleFromScreen()
                }
            }
        }
    }


    /**
     * One type sets a fixed title and spinner position, two types show the spinner, and three show
     * the combined title. An empty list, or more than three types, leaves the view unchanged. For
     * example, [TRAILER] shows the trailer icon and selects position 1.
     */
    fun showTransportTypeIcon(types: List<GrzType>) {
        when (types.size) {
            1 -> {
                val type = types.first()
                val iconResource = when (type) {
                    GrzType.AUTO -> R.drawable.ic_car to R.string.auto
                    GrzType.MOTO -> R.drawable.ic_bike to R.string.moto
                    GrzType.TRAILER -> R.drawable.ic_trailer to R.string.trailer
                }
                viewState.showSingleTitle(iconResource.first, iconResource.second)
                // AUTO and MOTO share position 0, which setVehicleType maps back to AUTO.
                val selectedVehiclePosition = when (type) {
                    GrzType.AUTO, GrzType.MOTO -> 0
                    GrzType.TRAILER -> 1
                }
                viewState.setSpinnerSelection(selectedVehiclePosition)
            }

            2 -> viewState.showSpinner()
            3 -> viewState.showSingleTitle(null, R.string.auto_or_moto_or_trailer)
        }
    }

    fun showInsuranceNumber() {
        transport?.let {
            viewState.openAddPolicy(it.vehiclePlate)
        }
    }

    fun handleStatusAction(action: String, eventClick: String) {
        action.showStatusMessage(eventClick)
    }

    /**
     * Available:
     * - 0 pos -> AUTO (AUTO, MOTO)
     * - 1 pos -> TRAILER
     */
    fun setVehicleType(spinnerPos: Int) {
        // Any position other than 0 or 1 throws, so the spinner must have exactly these two
        // entries.
        val selectedType = when (spinnerPos) {
            0 -> GrzType.AUTO
            1 -> GrzType.TRAILER
            else -> throw IllegalArgumentException()
        }
        viewState.changeGrzSelectedType(selectedType)
    }

    /**
     * Also records grzChanged for updateTransport. Both plates pass through stripWhitespace before
     * comparison. A null stored customName counts as empty, so a null name with an empty field and
     * the same plate hides the button.
     */
    fun updateSaveButton(grz: String, customName: String) {
        transport?.let {
            val numberChanges = grz.stripWhitespace()
            val nonSpaceNumber = it.vehiclePlate.stripWhitespace()
            grzChanged = numberChanges != nonSpaceNumber

            val nameChanged = it.customName.orEmpty() != customName
            viewState.setVisibleSaveButton(grzChanged || nameChanged)
        }
    }

    fun trackEvent(event: String) {
        analyticsManager.logEvent(event)
    }

    /**
     * Nothing is tracked here; both values are handed to showPayScreen.
     */
    fun trackAction(action: String, eventClick: String) {
        viewState.showPayScreen(action, eventClick)
    }

    /**
     * The flags are read before the request so the callbacks see their values. Each success
     * refreshes every section, but policies reload only when the transport differs from the cached
     * one. The organisation shows only with flag 386 on. The galmelor argument opens the add-policy
     * screen on every success, not just the first.
     */
    override fun onFirstViewAttach() {
        organizationsCountEnabled = featureManager.isEnabled(386)
        duplicateCheckEnabled = featureManager.isEnabled(290)
        val transportId = arguments.getLong("argument_id")
        subscribeObservable(subscribeToTsDocsUseCase.loadPolicies(transportId), object : DisposableObserver<PolicyStatusLoader.Result>() {
            override fun onNext(it: PolicyStatusLoader.Result) {
                if (transport != it.transport) {
                    transport = it.transport
                    loadPoliciesForTransport()
                }
                viewState.fillTransport(it.transport)
                viewState.showSts(it.transport.sts)
                viewState.showOrganization(it.transport.sts?.organization?.takeIf { organizationsCountEnabled })
                viewState.showPts(it.transport.pts)
                viewState.showDc(it.transport.dc)

                if (arguments.getBoolean("argument_show_add_galmelor_dialog")) {
                    showInsuranceNumber()
                }
                loadOrganizationsCount()
                showTransportWarnings(it.transport)
                checkDuplicateDriverLicense(it.transport.sts)
                viewState.showPolicyItems(it.policyStatuses)
            }

            override fun onError(e: Throwable) {
                e.ignoreError()
            }

            override fun onComplete() = Unit
        })
    }

    fun loadInsurancePolicies() {
        transport?.let {
            loadInsurancePoliciesByNumber(it.vehiclePlate)
        }
    }

    /**
     * Sends the plate without whitespace, together with the policy id.
     */
    fun handlePolicy(policy: PolicyDto) {
        transport?.let {
            val displayGrz = it.vehiclePlate.stripWhitespace()
            viewState.openPolicyInfo(displayGrz, policy.id)
        }
    }

    /**
     * Unlike handleStatusAction, this always tracks, since eventName is used without a null check.
     */
    fun handlePolicyStatus(status: PolicyStatusItem) {
        status.eventName.addPrefix().let {
            trackEvent(it)
        }
        if (status.url.startsWithHttp()) {
            viewState.openWebUrl(status.url)
        } else {
            viewState.openDeepLink(status.url)
        }
    }

    /**
     * Any local path, or any non-blank preview or download URL, opens the photo viewer. Otherwise
     * the policy details open, provided a transport is loaded.
     */
    fun handleDocumentItem(item: PolicyItem) {
        if (item.photoFilePath != null || item.policy.previewUrl.isNullOrBlank().not() || item.policy.downloadUrl.isNullOrBlank().not()) {
            viewState.showPhoto(item.photoFilePath, item.policy.previewUrl, item.policy.downloadUrl)
        } else {
            transport?.let {
                val displayGrz = it.vehiclePlate.stripWhitespace()
                viewState.openPolicyInfo(displayGrz, item.policy.id)
            }
        }
    }

    /**
     * Stricter than handleDocumentItem: a missing or nonexistent file falls back to details unless
     * both URLs are set. For example, no file with only a preview URL opens details, while no file
     * with both URLs shows the photo.
     */
    fun handleFileItem(item: PolicyStatusUpdate) {
        if (item.photoFilePath == null || !File(item.photoFilePath).exists()) {
            if (item.policyItem.previewUrl.isNullOrBlank() || item.policyItem.downloadUrl.isNullOrBlank()) {
                transport?.let {
                    val displayGrz = it.vehiclePlate.stripWhitespace()
                    viewState.openPolicyInfo(displayGrz, item.policyItem.id)
                }
                return
            }
        }
        viewState.showPhoto(item.photoFilePath, item.policyItem.previewUrl, item.policyItem.downloadUrl)
    }

    /**
     * FINE_DETAILS and OTHER just exit. UIN first opens the main screen on the tab for its debt
     * type, using tag_profile for any other or missing type. A missing value returns without
     * exiting.
     */
    fun navigateBack(onlyHideKeyboard: Boolean) {
        if (onlyHideKeyboard) {
            viewState.hideKeyboard()
            return
        }
        // SDK 33 and later use the typed getParcelable overload. Older versions use the untyped
        // call with a safe cast, so a value of the wrong type becomes null.
        val fromScreen = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("argument_from_screen", ProfileCommonDocumentActivity.FromScreen::class.java)
        } else {
            arguments.getParcelable<Parcelable>("argument_from_screen") as? ProfileCommonDocumentActivity.FromScreen
        }
        when (fromScreen) {
            ProfileCommonDocumentActivity.FromScreen.FINE_DETAILS,
            ProfileCommonDocumentActivity.FromScreen.OTHER -> Unit

            ProfileCommonDocumentActivity.FromScreen.UIN -> {
                val debtType = if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("argument_debt_type", DebtType::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("argument_debt_type") as? DebtType
                }
                val tag = when (debtType) {
                    DebtType.FINE -> "tag_fines"
                    DebtType.TAX -> "tag_taxes"
                    else -> "tag_profile"
                }
                viewState.openMainScreen(tag)
            }

            else -> return
        }
        viewState.exit()
    }

    /**
     * Runs after save or delete. FINE_DETAILS opens the fines tab and then exits, OTHER and UIN
     * exit directly, and a missing value keeps the screen open.
     */
    private fun handleFromScreen() {
        val fromScreen = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("argument_from_screen", ProfileCommonDocumentActivity.FromScreen::class.java)
        } else {
            arguments.getParcelable<Parcelable>("argument_from_screen") as? ProfileCommonDocumentActivity.FromScreen
        }
        when (fromScreen) {
            ProfileCommonDocumentActivity.FromScreen.FINE_DETAILS -> viewState.openMainScreen("tag_fines")

            ProfileCommonDocumentActivity.FromScreen.OTHER,
            ProfileCommonDocumentActivity.FromScreen.UIN -> Unit

            else -> return
        }
        viewState.exit()
    }


    /**
     * Takes the id from arguments, so these add screens open even before the first load completes.
     */
    fun openFirstSection() {
        val transportId = arguments.getLong("argument_id")
        viewState.openAddDc(transportId)
    }

    fun openSecondSection() {
        val transportId = arguments.getLong("argument_id")
        viewState.openAddPts(transportId)
    }

    fun openThirdSection() {
        val transportId = arguments.getLong("argument_id")
        viewState.openAddSts(transportId)
    }

    /**
     * Delegates to the widget model's refresh.
     */
    fun refreshWidget() {
        widgetSyncModel.sync()
    }
}
