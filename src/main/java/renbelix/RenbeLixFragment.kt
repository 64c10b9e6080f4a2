/*
 * Shows a number with a title, subtitle and action button, all as text and string resources
 * supplied by the presenter through RenbeLixFindView callbacks. The toolbar back arrow and the
 * action button both go to the presenter's onActionClick, as true for the arrow and false for the
 * button. Loading is shown as a bottom sheet in the child fragment manager. When the presenter
 * hands over an Intent, the host activity is closed before the next one starts.
 */
package renbelix

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.FragmentRenbeLixBinding
import app.ui.getErrorMessage
import app.ui.showToastMessage
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.moxyPresenter
import app.base2.BottomSheetNavigator
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.uin.find.RenbeLixFindPresenter

internal class RenbeLixFragment : BaseMvpFragment2<FragmentRenbeLixBinding>(), RenbeLixFindView {

    private val presenter: RenbeLixFindPresenter by moxyPresenter {
        // restoreState always receives a bundle: an empty Bundle stands in when the fragment has
        // no arguments.
        App.appComponent().renbeLixFindPresenter().also { it.restoreState(arguments ?: Bundle.EMPTY) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRenbeLixBinding {
        return FragmentRenbeLixBinding.inflate(inflater, container, false)
    }

    override fun setActionTitle(titleRes: Int) {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            // The arrow does not close the screen itself; the presenter decides, through
            // onActionClick(true).
            setNavigationOnClickListener(::onNavigationClick)
            setTitle(titleRes)
        }
    }

    override fun showNumberInfo(number: String, titleRes: Int, subtitleRes: Int, actionRes: Int) {
        binding.numberView.text = number
        binding.titleView.setText(titleRes)
        binding.subtitleView.setText(subtitleRes)
        binding.actionView.apply {
            setText(actionRes)
            setOnClickListener(::onContinueClick)
        }
    }

    override fun hideLoading() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun showLoading() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun openActivity(intent: Intent) {
        // Finishing first keeps the user from returning to this screen; startActivity still works
        // because the fragment stays attached until the activity is actually destroyed.
        activity?.finish()
        startActivity(intent)
    }

    fun showError(payload: Bundle) {
        // While the fragment is detached, context is null and the error is dropped without a
        // toast.
        context?.let { it.showToastMessage(payload.getErrorMessage(it)) }
    }

    override fun shouldInterceptBack(): Boolean {
        // System back always closes the host activity and reports true without telling the
        // presenter, unlike the toolbar arrow.
        activity?.finish()
        return true
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onActionClick(true)
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onActionClick(false)
    }

    companion object
}
