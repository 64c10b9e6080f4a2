/*
 * A screen for viewing and editing one vehicle: its plate number, custom name, organization,
 * vehicle type, its STS, PTS and DC documents, and a list of insurance policy cards. A Moxy
 * presenter is built from the fragment's arguments and drives the screen through the ProfileView
 * callbacks. User input goes back to the presenter: menu items, spinner picks, text edits, card
 * taps and fragment results. The plate field uses the keyboard view in the layout instead of the
 * soft keyboard. Other screens are opened through activity intents, dialogs, or fragment
 * transactions into the activity's flContentHost container.
 */
package profile.transport.view

import android.inputmethodservice.Keyboard
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import ui.delegates.DelegateAdapter
import app.fragment.base.BaseMvpFragment2
import databinding.ProfileTransportBinding
import dialog.AlertDialogBuilder
import app.card.DocumentType
import keyboard.KeyboardHelper
import app.base2.BottomSheetNavigator as LoadingDialogFragment
import moxy.ktx.moxyPresenter
import galmelor.policy.AddGalmelorPolicyFragment
import ui.policy.AddPolicyViewHolder
import ui.policy.BuyPolicyStatus
import ui.policy.CalculationOfferStatus
import ui.policy.EndOfList
import ui.policy.OfferPaidStatus
import ui.policy.OfferUnpaidStatus
import ui.policy.PolicyEndDateViewHolder
import ui.policy.PolicyVO as PolicyItem
import ui.policy.PolicyItemViewHolder
import ui.policy.PolicyItemViewHolder2
import ui.policy.PolicyLogoViewHolder
import ui.policy.PolicyOpenViewHolder
import ui.policy.PolicyPayViewHolder
import ui.policy.PolicyReceivedStatus
import ui.policy.PolicyWithStatusVO as PolicyStatusUpdate
import ui.policy.PolicyStatusViewHolder
import ui.policy.PolicyTitleViewHolder
import ui.policy.ProlongationStatus
import app.galmelor.policyinfo.GalmelorPhotoFragment
import app.galmelor.policyinfo.PolicyInfoFragment
import app.policystatus.PayPolicyDialogFragment
import app.common.PushItemsViewHolder as PushItemsHolder
import decorations.PushItemsItem
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.ui.widget.ProfileGrzEditText
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.galmelor.policy.ShowPolicyActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.entities.Dc
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.profile.transport.ProfileTransportPresenter
import transport.menu.TransportBottomMenuDialog
import transporttype.TransportTypeAdapter
import app.ui.UrlOpener
import app.ui.enableSuggestions
import app.ui.ext.withDefaultAnimations
import utils.formatPlateNumber
import app.ui.getErrorMessage
import app.ui.getTextOrEmpty
import app.ui.hideKeyboard as hideSoftKeyboard
import app.ui.setFocusChangeListener
import app.ui.setTextWithoutHintAnimation
import app.ui.showToastMessage
import app.vehicle.GrzParser
import app.policy.data.GalmelorPolicyEntity as PolicyDto

class TransportDocumentFragmentFactory : BaseMvpFragment2<ProfileTransportBinding>(), ProfileView {

    /**
     * moxyPresenter creates the presenter on first access. The arguments written by Factory.create
     * are handed over before the presenter is used, and Bundle.EMPTY stands in when the fragment
     * has none, so setArguments never receives null.
     */
    private val presenter by moxyPresenter {
        App.appComponent().profileTransportPresenter().apply {
            arguments = this@TransportDocumentFragmentFactory.arguments ?: Bundle.EMPTY
        }
    }

    /**
     * Built when the fragment is constructed, but its holder callbacks only read presenter when
     * they run. initRecycler attaches this same instance to the list, so showPolicyItems changes
     * what is on screen.
     */
    private val adapter = createAdapter()

    /**
     * Stays null until onCreate. Until then, openWebUrl silently does nothing.
     */
    private var urlOpener: UrlOpener? = null

    /**
     * Swaps the type spinner for a fixed title; showSpinner does the reverse, so only one of the
     * two is visible at a time. The icon view is hidden when iconRes is null, so an image from an
     * earlier call is not left showing.
     */
    override fun showSingleTitle(iconRes: Int?, title: Int) {
        binding.run {
            spnToolbar.isVisible = false
            typeLayout.flContent.isVisible = true
            typeLayout.ivTypeImage.isVisible = iconRes != null
            iconRes?.let { typeLayout.ivTypeImage.setImageResource(it) }
            typeLayout.typeText.setText(title)
        }
    }

    override fun showSpinner() {
        binding.run {
            spnToolbar.isVisible = true
            typeLayout.flContent.isVisible = false
        }
    }

    /**
     * Clearing first means repeated calls replace the menu instead of appending duplicate items.
     */
    override fun initToolbarMenu(menuRes: Int) {
        binding.toolbar.run {
            menu.clear()
            inflateMenu(menuRes)
        }
    }

    override fun setSpinnerSelection(position: Int) = binding.spnToolbar.setSelection(position)

    /**
     * Both texts are set even when the view is being hidden; a null message leaves that TextView
     * empty.
     */
    override fun showErrorView(show: Boolean, message: String?, messageSecond: String?) {
        binding.errorView.run {
            clContent.isVisible = show
            title.setText(message)
            subtitle.setText(messageSecond)
        }
    }

    override fun setVisibleSaveButton(visible: Boolean) {
        binding.btnAccept.isVisible = visible
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileTransportBinding =
        ProfileTransportBinding.inflate(inflater, container, false)

    /**
     * true.apply runs the presenter call and then returns true, marking the item as handled.
     * Toolbar clicks reach here through the listener set in onViewBound.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menuShowTransportNumber -> true.apply { presenter.showTransportNumber() }
        R.id.menuShowTransportInfo -> true.apply { presenter.showTransportInfo() }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Wires every input to the presenter once the binding exists: toolbar, plate keyboard, text
     * fields, type spinner, accept button and the policy list.
     */
    override fun View.onViewBound() {
        binding.run {
            toolbar.title = null
            toolbar.setNavigationOnClickListener(::onNavigateUpClick)
            toolbar.setOnMenuItemClickListener {
                onOptionsItemSelected(it)
            }

            KeyboardHelper.attachListener(keyboard, this@TransportDocumentFragmentFactory.activity)

            // The four string arguments are ignored. Both fields are read fresh on every call, so
            // the save-button state always reflects the current text of both, whichever field
            // fired.
            val changeTextListener: EditText.(String, String, String, String) -> Unit = { _, _, _, _ ->
                presenter.updateSaveButton(tilGrz.getTextOrEmpty(), tilCustomName.getTextOrEmpty())
            }
            // The same listener is shared by both fields, so an edit in either one re-evaluates
            // the button with both values.
            tilCustomName.setFocusChangeListener(changeTextListener)
            tilCustomName.editText?.enableSuggestions()
            tilGrz.setFocusChangeListener(changeTextListener)
            tilGrz.editText?.enableSuggestions()

            (tilGrz.editText as? ProfileGrzEditText)
                ?.setListener(presenter::showTransportTypeIcon)

            tilGrz.editText?.run {
                // Assigning the array replaces any filters already on the field, leaving only
                // upper-casing of typed letters.
                filters = arrayOf(InputFilter.AllCaps())
                // Focus opens the layout's plate keyboard; losing focus hides it.
                setOnFocusChangeListener { v, hasFocus -> onGrzFocusChanged(binding, this, v, hasFocus) }
                // Returning true from the touch listener consumes the event, so the EditText's own
                // touch handling does not run.
                setOnTouchListener { v, event -> onGrzTouched(binding, v, event) }
            }

            // Each selected position is sent straight to presenter.setVehicleType; an empty
            // selection is ignored.
            spnToolbar.adapter = TransportTypeAdapter(this@onViewBound.context)
            spnToolbar.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                    presenter.setVehicleType(position)

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }

            btnAccept.setOnClickListener { onAcceptClick(binding, it) }

            initRecycler()
        }
    }

    /**
     * fragmentManager is null when the fragment is not attached; then neither the loading dialog
     * nor its removal in showContent happens.
     */
    override fun showLoading() {
        fragmentManager?.let { LoadingDialogFragment.show(it) }
    }

    override fun showContent() {
        fragmentManager?.let { LoadingDialogFragment.dismiss(it) }
    }

    /**
     * newInstance takes grz before insuranceId, the reverse of this method's parameter order. The
     * dialog goes on the activity's fragment manager.
     */
    override fun showMoreDialog(id: Long, insuranceId: Long?, grz: String?) {
        TransportBottomMenuDialog.newInstance(id, grz, insuranceId)
            .show(requireActivity().supportFragmentManager, null)
    }

    /**
     * A ProfileGrzEditText gets the new type. Then the current text is assigned back to the field,
     * so its text-setting path runs again with that type selected.
     */
    override fun changeGrzSelectedType(type: GrzParser.GrzType) {
        binding.run {
            (tilGrz.editText as? ProfileGrzEditText)?.setSelectedType(type)
            tilGrz.editText?.run {
                text = text
            }
        }
    }

    // The back press is always consumed; the presenter decides what happens.
    override fun shouldInterceptBack(): Boolean {
        // The presenter is told whether the plate keyboard is visible at the moment of the back
        // press; hideKeyboard is the view call that closes it.
        presenter.navigateBack(binding.keyboard.isVisible)
        return true
    }

    override fun hideKeyboard() = binding.keyboard.hide()

    override fun openMainScreen(tag: String) {
        context?.let { startActivity(MainActivity.createIntent(it, tag)) }
    }

    override fun openDeepLink(deeplink: String) {
        startActivity(DeepLinkActivity.createDeepLinkIntent(requireContext(), deeplink))
    }

    /**
     * The toast text comes from the payload Bundle; with no context, nothing is shown.
     */
    override fun showError(payload: Bundle) {
        context?.let { it.showToastMessage(payload.getErrorMessage(it)) }
    }

    /**
     * The expression body must yield Unit, so ?: Unit covers a missing context, in which case no
     * dialog appears. OK calls deleteTransport, the same action as the "delete_request_key"
     * result.
     */
    override fun showDeleteDialog(name: String) =
        context?.let {
            AlertDialogBuilder(it)
                .setTitle(R.string.profile_delete_dialog_title)
                .setMessage(getString(R.string.profile_vehicle_delete_dialog_message, name))
                .setPositiveButton(R.string.common_dialog_ok) { _, _ -> presenter.deleteTransport() }
                .setNegativeButton(R.string.common_dialog_cancel, null)
                .create()
                .show()
        } ?: Unit

    override fun fillTransport(transport: Transport) {
        binding.run {
            tilGrz.setTextWithoutHintAnimation(transport.vehiclePlate)
            tilCustomName.setTextWithoutHintAnimation(transport.customName)
        }
    }

    /**
     * Adding and editing both open ProfileCommonDocumentActivity with the vehicle id, through
     * createIntent or editIntent. The PTS and DC pairs below follow the same pattern.
     */
    override fun openAddSts(id: Long) = context?.let {
        startActivity(ProfileCommonDocumentActivity.createParentDocumentIntent(it, DocumentType.STS, id))
    } ?: Unit

    override fun openEditSts(id: Long) = context?.let {
        startActivity(ProfileCommonDocumentActivity.createDocumentIntent(it, DocumentType.STS, id))
    } ?: Unit

    /**
     * Null shows the add placeholder and routes taps to onStsClick; otherwise the formatted number
     * is shown and taps go to onStsDetailsClick. The click listener is replaced on every call, so
     * the tap target always matches the visible state.
     */
    override fun showSts(sts: Sts?) {
        binding.sts.run {
            if (sts == null) {
                adlSts.isVisible = true
                llExistsSts.isVisible = false
                frame.setOnClickListener { onStsClick() }
            } else {
                adlSts.isVisible = false
                llExistsSts.isVisible = true
                textView.text = sts.number.formatPlateNumber()
                frame.setOnClickListener { onStsDetailsClick() }
            }
        }
    }

    override fun showDuplicateStsNumberDot(activate: Boolean) {
        binding.sts.viewRedDot.isVisible = activate
    }

    override fun openAddPts(id: Long) = context?.let {
        startActivity(ProfileCommonDocumentActivity.createParentDocumentIntent(it, DocumentType.PTS, id))
    } ?: Unit

    override fun openEditPts(id: Long) = context?.let {
        startActivity(ProfileCommonDocumentActivity.createDocumentIntent(it, DocumentType.PTS, id))
    } ?: Unit

    /**
     * Same layout switching as showSts, using the PTS placeholder and click handlers.
     */
    override fun showPts(pts: Pts?) {
        binding.pts.run {
            if (pts == null) {
                adlPts.isVisible = true
                llExistsPts.isVisible = false
                frame.setOnClickListener { onPtsClick() }
            } else {
                adlPts.isVisible = false
                llExistsPts.isVisible = true
                titleText.text = pts.number.formatPlateNumber()
                frame.setOnClickListener { onPtsDetailsClick() }
            }
        }
    }

    override fun openAddDc(id: Long) = context?.let {
        startActivity(ProfileCommonDocumentActivity.createParentDocumentIntent(it, DocumentType.DC, id))
    } ?: Unit

    override fun openEditDc(id: Long) = context?.let {
        startActivity(ProfileCommonDocumentActivity.createDocumentIntent(it, DocumentType.DC, id))
    } ?: Unit

    /**
     * Same as showPts, except the card number is shown as-is, without formatPlateNumber.
     */
    override fun showDc(diagnosticCard: Dc?) {
        binding.dc.run {
            if (diagnosticCard == null) {
                adlDc.isVisible = true
                llExistsDc.isVisible = false
                frame.setOnClickListener { onDcClick() }
            } else {
                adlDc.isVisible = false
                llExistsDc.isVisible = true
                titleText.text = diagnosticCard.number
                frame.setOnClickListener { onDcDetailsClick() }
            }
        }
    }

    /**
     * Finishes the host activity; does nothing if the fragment is detached.
     */
    override fun exit() = activity?.finish() ?: Unit

    /**
     * requireContext throws if the fragment is not attached when the presenter calls this.
     */
    override fun openWebUrl(url: String) {
        urlOpener?.open(requireContext(), url)
    }

    /**
     * A null organization hides the field; otherwise the field gets the name and becomes visible.
     * The let block ends in an assignment and yields Unit, so the run branch is reached only for
     * null.
     */
    override fun showOrganization(organization: Organization?) {
        binding.run {
            organization
                ?.let {
                    tilOrganization.setTextWithoutHintAnimation(it.name)
                    tilOrganization.isVisible = true
                } ?: run { tilOrganization.isVisible = false }
        }
    }

    /**
     * Placed on childFragmentManager, so the dialog belongs to this fragment rather than the
     * activity.
     */
    override fun showPayScreen(action: String, eventClick: String) =
        PayPolicyDialogFragment.newInstance(action, eventClick).show(childFragmentManager, null)

    /**
     * Replaces the activity's content host with the photo screen and adds the transaction to the
     * back stack, so back returns to this screen. openPolicyInfo uses the same four animation
     * arguments.
     */
    override fun showPhoto(stringUrl: String?, platNumber: String?, galmelorPolicyType: String?) {
        if (stringUrl == null && platNumber != null) return startActivity(ShowPolicyActivity.createIntent(requireContext(), platNumber, galmelorPolicyType.orEmpty()))
        activity?.supportFragmentManager?.commit {
            withDefaultAnimations()
            replace(
                R.id.fragment_container,
                GalmelorPhotoFragment.newInstance(
                    photoFilePath = stringUrl,
                    previewUrl = platNumber,
                    downloadUrl = galmelorPolicyType
                )
            )
            addToBackStack(null)
        }
    }

    override fun showPolicyItems(items: List<Any>) {
        adapter.replaceItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Same transaction as showPhoto, opening the policy details for the given plate and policy id.
     */
    override fun openPolicyInfo(vehiclePlate: String, policyId: Long) {
        activity?.supportFragmentManager?.commit {
            withDefaultAnimations()
            replace(
                R.id.fragment_container,
                PolicyInfoFragment.newInstance(
                    vehiclePlate = vehiclePlate,
                    policyId = policyId
                )
            )
            addToBackStack(null)
        }
    }

    /**
     * Shown on parentFragmentManager, where this fragment's result listeners from onCreate are
     * registered, so a result posted there under "add_policy_request_key" reloads the policies.
     */
    override fun openAddPolicy(vehiclePlate: String) {
        AddGalmelorPolicyFragment.newInstance(vehiclePlate).show(parentFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before the presenter can ask for a URL. onPresenterResult is
        // passed as its result callback.
        urlOpener = UrlOpener(this, ::onPresenterResult)

        // These listeners sit on the parent fragment manager, and their result bundles are
        // ignored: a delete result removes the transport, and both policy keys reload the policy
        // list.
        setFragmentResultListener("delete_request_key") { _, _ ->
            presenter.deleteTransport()
        }
        setFragmentResultListener("add_policy_request_key") { _, _ ->
            presenter.loadInsurancePolicies()
        }
        setFragmentResultListener("deleted_policy_request_code") { _, _ ->
            presenter.loadInsurancePolicies()
        }
    }

    /**
     * Each register pairs an item class with a holder factory, so the class of an item in
     * showPolicyItems picks its card. Most card taps funnel into presenter.handlePolicyStatus.
     * EndOfList becomes the add-policy card, which calls showInsuranceNumber. PolicyReceivedStatus
     * reports analytics through trackPolicyAction, while the other cards use trackAction.
     */
    private fun createAdapter() = DelegateAdapter().apply {
        delegates.add(PushItemsItem::class to { parent: ViewGroup -> PushItemsHolder(parent) })
        delegates.add(EndOfList::class to { parent: ViewGroup ->
            AddPolicyViewHolder(parent) { presenter.showInsuranceNumber() }
        })
        delegates.add(BuyPolicyStatus::class to { parent: ViewGroup ->
            PolicyItemViewHolder2(parent) { status ->
                presenter.handlePolicyStatus(status)
            }
        })
        delegates.add(CalculationOfferStatus::class to { parent: ViewGroup ->
            PolicyLogoViewHolder(parent) { status ->
                presenter.handlePolicyStatus(status)
            }
        })
        delegates.add(OfferPaidStatus::class to { parent: ViewGroup ->
            PolicyTitleViewHolder(parent) { status ->
                presenter.handlePolicyStatus(status)
            }
        })
        delegates.add(ProlongationStatus::class to { parent: ViewGroup ->
            PolicyEndDateViewHolder(parent) { status ->
                presenter.handlePolicyStatus(status)
            }
        })
        delegates.add(OfferUnpaidStatus::class to { parent: ViewGroup ->
            PolicyPayViewHolder(
                parent,
                onPolicyStatusClick = { status -> presenter.handlePolicyStatus(status) },
                onShowPayScreenClickListener = { action, clickEvent -> presenter.trackAction(action, clickEvent) }
            )
        })
        // PolicyItem and PolicyStatusUpdate hand photo taps to different presenter methods:
        // handleDocumentItem here and handleFileItem below.
        delegates.add(PolicyItem::class to { parent: ViewGroup ->
            PolicyItemViewHolder(
                parent,
                policyInfoClickListener = { policy -> presenter.handlePolicy(policy as PolicyDto) },
                openPolicyClickListener = { item -> presenter.handleDocumentItem(item) }
            )
        })
        delegates.add(PolicyReceivedStatus::class to { parent: ViewGroup ->
            PolicyOpenViewHolder(
                parent,
                { policy -> presenter.handlePolicyStatus(policy) },
                { action, clickEvent -> presenter.handleStatusAction(action, clickEvent) }
            )
        })
        delegates.add(PolicyStatusUpdate::class to { parent: ViewGroup ->
            PolicyStatusViewHolder(
                parent,
                onPolicyStatusClick = { status -> presenter.handlePolicyStatus(status) },
                onPolicyInfoClick = { policy -> presenter.handlePolicy(policy) },
                onOpenPolicyClick = { item -> presenter.handleFileItem(item) },
                onShowPayScreenClickListener = { action, clickEvent -> presenter.trackAction(action, clickEvent) }
            )
        })
    }

    /**
     * Inside recycler.run, a bare adapter would mean RecyclerView.adapter itself; the qualified
     * this picks the fragment's DelegateAdapter instead.
     */
    private fun initRecycler() = binding.recycler.run {
        layoutManager = LinearLayoutManager(this@TransportDocumentFragmentFactory.context)
        adapter = this@TransportDocumentFragmentFactory.adapter
    }

    /**
     * Toolbar up does not navigate by itself; it hands the up action to the presenter.
     */
    private fun onNavigateUpClick(view: View) = presenter.onNavigateUpClick()

    /**
     * The soft keyboard is hidden first so it and the plate keyboard never show together. The
     * plate layout is set again on every focus gain before the keyboard is shown.
     */
    private fun onGrzFocusChanged(binding: ProfileTransportBinding, et: EditText, v: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity?.hideSoftKeyboard()
            binding.keyboard.setKeyboard(Keyboard(et.context, R.xml.keyboard_profile_grz))
            binding.keyboard.show()
        } else {
            binding.keyboard.hide()
        }
    }

    /**
     * Always consumes the touch. The first touch requests focus, which runs onGrzFocusChanged. The
     * keyboard is shown again even when the field already had focus.
     */
    private fun onGrzTouched(binding: ProfileTransportBinding, v: View, event: MotionEvent): Boolean = true.apply {
        if (!v.isFocused) v.requestFocus()
        binding.keyboard.show()
    }


    /**
     * Sends the current plate and name text, or empty strings, to the presenter.
     */
    private fun onAcceptClick(binding: ProfileTransportBinding, view: View) {
        presenter.updateTransport(binding.tilGrz.getTextOrEmpty(), binding.tilCustomName.getTextOrEmpty())
    }

    /**
     * An empty DC card opens the first section; the PTS and STS placeholders below open the second
     * and third.
     */
    private fun onDcClick(): Unit = presenter.openFirstSection()

    private fun onDcDetailsClick(): Unit = presenter.showRegistrationId()

    /**
     * The result's contents are ignored; any result from urlOpener just refreshes the widget.
     */
    private fun onPresenterResult(result: ActivityResult) {
        presenter.refreshWidget()
    }

    private fun onPtsClick(): Unit = presenter.openSecondSection()

    private fun onPtsDetailsClick(): Unit = presenter.showPtsId()

    private fun onStsClick(): Unit = presenter.openThirdSection()

    private fun onStsDetailsClick(): Unit = presenter.showStsId()

    /**
     * Builds the fragment with the arguments Bundle that the presenter receives through
     * setArguments. debtType may be null. bundleOf throws IllegalArgumentException for a value
     * type a Bundle cannot hold, which applies to fromScreen.
     */
    companion object Factory {

        fun create(
            id: Long,
            debtType: DebtType?,
            fromScreen: ProfileCommonDocumentActivity.FromScreen,
            showAddGalmelorDialog: Boolean
        ) = TransportDocumentFragmentFactory().apply {
            arguments = bundleOf(
                "argument_id" to id,
                "argument_debt_type" to debtType,
                "argument_from_screen" to fromScreen,
                "argument_show_add_galmelor_dialog" to showAddGalmelorDialog
            )
        }
    }
}
