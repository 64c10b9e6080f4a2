/*
 * Shows a screen driven by a presenter that comes from the app component and gets this fragment's
 * arguments; through view callbacks the presenter sets the toolbar title and close action, puts
 * child screens into a container and closes the screen through the activity's back press.
 */
package fines.details.info

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding2.InfoFragmentBinding
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.details.info.InfoPresenter
import android.view.LayoutInflater
import android.view.ViewGroup

class InfoFragment : BaseMvpFragment2<InfoFragmentBinding>(), NavigationView {

    private val presenter: InfoPresenter by moxyPresenter {
        App.appComponent().infoPresenter().apply {
            // Falls back to an empty bundle, so the presenter always gets a non-null one.
            setArguments(arguments ?: bundleOf())
        }
    }

    override fun initToolbar(titleRes: Int) {
        binding.toolbar.apply {
            setTitle(titleRes)
            setNavigationOnClickListener { presenter.onCloseClick() }
        }
    }

    override fun closeScreen() {
        requireActivity().onBackPressed()
    }

    override fun openScreen(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.containerLayout, fragment).commit()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        InfoFragmentBinding.inflate(inflater, container, false)

    companion object
}
