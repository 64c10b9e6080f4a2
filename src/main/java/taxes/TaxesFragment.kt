package taxes

import android.os.Bundle
import androidx.core.os.bundleOf
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import taxes.pager.TaxesPagerFragment

/** The taxes tab: once its presenter asks, it shows the taxes pager. */
class TaxesFragment : MvpAppCompatFragment(R.layout.activity_fragment_container), TaxesView {

    private val presenter by moxyPresenter { App.appComponent().taxesPresenter() }

    override fun showTaxes() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, TaxesPagerFragment().apply {
                arguments = Bundle(this@TaxesFragment.arguments ?: Bundle())
            }, "tag_taxes_pager")
            .commit()
    }

    /** Shows the pager again with the new view-only flag in its arguments. */
    fun updateFor(viewOnly: Boolean) {
        arguments = (arguments ?: Bundle()).apply { putBoolean(ARG_VIEW_ONLY, viewOnly) }
        if (isAdded) showTaxes()
    }

    companion object {
        private const val ARG_VIEW_ONLY = "view_only"

        fun create() = newInstance()

        fun newInstance() = TaxesFragment().apply { arguments = bundleOf() }
    }
}
