/*
 * Builds its layout in code and leaves the work to a Moxy presenter taken from the app component,
 * which reads the fragment arguments and calls back to toggle the spinner, reveal the content,
 * fill in the organization text or end the flow. newInstance packs the arguments the presenter
 * reads, and the button forwards taps to the presenter.
 */
package app.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import organizationbycar.GetOrganizationByCarView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.RegistrationActivity

/** The organization the server finds for a newly added car, offered to be added; the registration router opens it. */
class VerificationFragment : MvpAppCompatFragment(), GetOrganizationByCarView {

    /**
     * Moxy calls this factory only when it creates the presenter, not when it reuses a retained
     * one, so the arguments are read once per presenter.
     */
    private val presenter by moxyPresenter { App.appComponent().getOrganizationByCarPresenter().apply { readArguments(arguments) } }
    /**
     * These views are assigned in onCreateView, so no view callback may run before it.
     */
    private lateinit var progress: ProgressBar
    private lateinit var content: LinearLayout
    private lateinit var organization: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            progress = ProgressBar(context).also { addView(it) }
            content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; isVisible = false }.also { addView(it) }
            content.addView(TextView(context).apply { setText(R.string.organization_title) })
            organization = TextView(context).also { content.addView(it) }
            content.addView(Button(context).apply { setText(R.string.fines_pager_fab_organization); setOnClickListener { presenter.onAddOrganizationClick() } })
        }

    override fun showLoading() { progress.isVisible = true }

    override fun hideLoading() { progress.isVisible = false }

    override fun showContent() { content.isVisible = true }

    override fun showOrganization(passportSeries: String, passportNumber: String, organizationOption: String?) {
        // Example: option "Org", series "12 34", number "567890" gives "Org" and "12 34 567890" on
        // two lines; an empty series and number leave one space, which is blank and dropped.
        organization.text = listOfNotNull(organizationOption, "$passportSeries $passportNumber".takeIf { it.isNotBlank() }).joinToString("\n")
    }

    override fun completeAddition(carId: Long, openNotificationSettings: Boolean) { activity?.finish() }

    override fun closeScreen() { parentFragmentManager.popBackStack() }

    companion object {
        fun newInstance(
            type: RegistrationActivity.FlowType,
            isReverification: Boolean,
            fineVehicleId: Long,
            cameFromFinesActivity: Boolean,
        ) = VerificationFragment().apply {
            // Keys differ from the parameter names: isReverification goes under
            // argument_is_add_organization, fineVehicleId under argument_car_id and
            // cameFromFinesActivity under argument_open_notification_settings, while the type is
            // stored as its value.
            arguments = bundleOf(
                "argument_type" to type.value,
                "argument_is_add_organization" to isReverification,
                "argument_car_id" to fineVehicleId,
                "argument_open_notification_settings" to cameFromFinesActivity,
            )
        }
    }
}
