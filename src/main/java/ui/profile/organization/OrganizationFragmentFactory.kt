/*
 * Shows one organization's profile, driven by a Moxy presenter. The organization id enters through
 * the arguments bundle. The presenter pushes feed items, button visibility and navigation commands
 * back through the ProfileOrganizationView overrides. onViewBound wires the toolbar, the feed list
 * and the check-fines button to presenter calls. The remaining overrides start activities, show
 * toasts, toggle the bottom sheet or ask to confirm deletion.
 */
package ui.profile.organization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FragmentOrganizationBinding
import app.card.DocumentType
import app.ui.getErrorMessage
import app.ui.showToastMessage
import app.feed2.FeedAdapter
import moxy.ktx.moxyPresenter
import app.fragment.base.BaseMvpFragment2
import app.base2.BottomSheetNavigator
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import dialog.AlertDialogBuilder
import views.ProfileOrganizationView

class OrganizationFragmentFactory : BaseMvpFragment2<FragmentOrganizationBinding>(), ProfileOrganizationView {

    companion object {

        /**
         * Stores the id under argument_id in the fragment arguments, which the presenter receives
         * through setArguments when it is created.
         */
        fun newInstance(id: Long) = OrganizationFragmentFactory().apply {
            arguments = bundleOf(
                "argument_id" to id
            )
        }
    }

    /**
     * moxyPresenter creates the presenter lazily and keeps it across configuration changes; when
     * arguments are missing, an empty Bundle is passed instead.
     */
    private val presenter by moxyPresenter {
        App.appComponent()
            .profileOrganizationPresenter()
            .also { it.arguments = arguments ?: Bundle.EMPTY }
    }

    private var adapter: FeedAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrganizationBinding =
        FragmentOrganizationBinding.inflate(inflater, container, false)

    override fun View.onViewBound() {
        binding.toolbarLayout.toolbar.apply {
            title = context.getString(R.string.organization_title)
            setNavigationOnClickListener { presenter.onCloseClick() }
            inflateMenu(R.menu.menu_organization)
            // Any menu item leads to showOrganization, whichever was tapped; returning true marks
            // the click as consumed.
            setOnMenuItemClickListener {
                presenter.showOrganization()
                return@setOnMenuItemClickListener true
            }
        }

        // Recreated on each view binding; FeedAdapter forwards item clicks to presenter.clickItem.
        adapter = FeedAdapter { item, args -> presenter.onItemClick(item, args ?: Bundle.EMPTY) }
        binding.infoList.apply {
            layoutManager = LinearLayoutManager(this@onViewBound.context)
            // The qualified this is needed because a plain adapter inside apply would refer to the
            // RecyclerView's own property.
            adapter = this@OrganizationFragmentFactory.adapter
        }

        binding.btnCheckFines.setOnClickListener { presenter.onAddTransportClick() }
    }

    override fun showOrganizationItems(items: List<Any>) {
        // The adapter is null until onViewBound runs, and until then this call does nothing.
        adapter?.submitList(items)
    }

    override fun showTransport(id: Long) {
        val context = requireContext()
        val intent = ProfileCommonDocumentActivity.createDocumentIntent(
            context,
            DocumentType.TRANSPORT,
            id
        )
        startActivity(intent)
    }

    override fun showAddTransportFor(transportId: Long) {
        val context = requireContext()
        val intent = AddingActivity.createIntent(
            context,
            DocumentType.TRANSPORT,
            transportId = transportId
        )

        startActivity(intent)
    }

    fun setCheckFinesVisible(checkFinesVisible: Boolean) {
        binding.btnCheckFines.isVisible = checkFinesVisible
    }

    override fun showSupportUrl(url: String) {
        val context = requireContext()
        val intent = UserNotificationsActivity.createIntent(context, url)
        startActivity(intent)
    }

    fun showPayloadMessage(payload: Bundle) {
        // With no attached context, nothing is shown.
        context?.let { it.showToastMessage(payload.getErrorMessage(it)) }
    }

    override fun setOrganizationLoading(loading: Boolean) = if (loading) showDefaultDialog() else showParentDialog()

    fun showParentDialog() {
        BottomSheetNavigator.dismiss(parentFragmentManager)
    }

    fun showDefaultDialog() {
        BottomSheetNavigator.show(parentFragmentManager)
    }

    override fun showTitle(name: String) {
        // Runs only while a context is attached. The lambda given with the ok string calls
        // presenter.onDeleteClick, and the cancel string is passed with no listener.
        context
            ?.let {
                AlertDialogBuilder(it)
                    .setTitle(R.string.organization_alert_title)
                    .setMessage(getString(R.string.organization_alert_message, name))
                    .setPositiveButton(R.string.organization_alert_ok) { _, _ -> presenter.onDeleteClick() }
                    .setNegativeButton(R.string.organization_alert_cancel, null)
                    .create()
            }
            ?.show()
    }

    override fun close() {
        // Does nothing if the fragment has no activity.
        activity?.onBackPressed()
    }

    override fun showAddTransport() {
        val context = requireContext()

        // tag_fines is the value handed to MainActivity.createIntent.
        val intent = MainActivity.createIntent(context, "tag_fines")
        startActivity(intent)

        // Finishing the hosting activity after the start removes it from the back stack, so back
        // does not return here.
        requireActivity().finish()
    }

}
