/*
 * Hosts a single child screen in fragmentContainer and swaps it between a vehicle-document view
 * and an add-registration form as the presenter directs. The presenter comes from the app's
 * dependency graph and is given this fragment's arguments. Back presses and closeScreen both
 * finish the host activity. Errors arrive as a Bundle and are shown as toasts.
 */
package veltavel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BottomSheetNavigator
import app.binding2.PrepayContainerBinding
import app.confirm.RegistrationFormFragment
import app.fragment.base.BaseMvpFragment2
import app.ui.getErrorMessage
import app.ui.showToastMessage
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.sts.AddOnlyStsPresenter
import ru.syredex.android.profile.transport.sts.StsFragment
import ru.syredex.android.registration.RegistrationActivity

class AddOnlyStsFragment : BaseMvpFragment2<PrepayContainerBinding>(), AddOnlyStsView {

    /**
     * The fixed tag lets Moxy hand back the same presenter after recreation. When no arguments
     * were set, the component gets an empty Bundle instead of null.
     */
    private val presenter by MoxyKtxDelegate(mvpDelegate, AddOnlyStsPresenter::class.java.name + ".presenter") {
        App.appComponent().addOnlyStsPresenter().also { component ->
            component.arguments = arguments ?: Bundle.EMPTY
        } }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PrepayContainerBinding {
        return PrepayContainerBinding.inflate(inflater, container, false)
    }

    /**
     * Returning true consumes the back press, so the whole activity closes rather than stepping
     * back through child fragments.
     */
    override fun shouldInterceptBack(): Boolean {
        activity?.finish()
        return true
    }

    /**
     * The replace is not added to the back stack, so only one child exists at a time and back
     * never returns to the previous one.
     */
    override fun showTransport(id: Long, transportType: Long) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, StsFragment.newInstance(id, transportType))
        }.commit()
    }

    override fun showAddForm(grz: String, id: Long) {
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragmentContainer,
                RegistrationFormFragment.newInstance(RegistrationActivity.FlowType.ADD, grz, true, id)
            )
        }.commit()
    }

    /**
     * A message that arrives while the fragment is detached (null context) is dropped.
     */
    override fun showMessage(payload: Bundle) {
        context?.let { it.showToastMessage(payload.getErrorMessage(it)) }
    }

    override fun showLoader() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun hideLoader() {
        BottomSheetNavigator.dismiss(childFragmentManager)
    }

    override fun closeScreen() {
        activity?.finish()
    }

    companion object
}
