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

class InfoFragment : BaseMvpFragment2<InfoFragmentBinding>(), InfoView {

    /**
     * The presenter receives an empty bundle when the fragment has no arguments, so setArguments
     * never sees null.
     */
    private val presenter: InfoPresenter by moxyPresenter {
        App.box.infoPresenter().apply {
            setArguments(arguments ?: bundleOf())
        }
    }

    override fun setTitle(titleRes: Int) {
        binding.toolbar.apply {
            setTitle(titleRes)
            setNavigationOnClickListener { presenter.onNavigationClick() }
        }
    }

    override fun closeScreen() {
        // This goes through the activity's back handling, so the result depends on the activity's
        // back stack rather than only this fragment.
        requireActivity().onBackPressed()
    }

    override fun showFragment(fragment: Fragment) {
        // Uses childFragmentManager, so the shown fragment is tied to this fragment's lifecycle
        // and placed in its containerLayout.
        val transaction = childFragmentManager.q()
        transaction.v(R.id.containerLayout, fragment).k()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        InfoFragmentBinding.inflate(inflater, container, false)

    companion object
}
