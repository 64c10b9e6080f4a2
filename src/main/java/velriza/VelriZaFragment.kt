/*
 * Shows the list of banks for choosing one inside a parent dialog, with a Moxy presenter doing the
 * logic and calling back into this view. The presenter is built lazily, and its args are read back
 * from the fragment arguments. setupViews wires the recycler and the buttons, and after that
 * showBanks can fill the list. When a bank is picked, onBankSelected sends it to the parent as a
 * fragment result and then pops back, while close dismisses the whole parent dialog.
 */
package velriza

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FragmentVelriZaBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.requireValue
import divider.DividerItemDecoration
import moxy.ktx.MoxyKtxDelegate
import navigation.FragmentNavigator
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.MeldetroVelriZaPresenter
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.VelriZaScreenArgs
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.Bank

class VelriZaFragment : BaseMvpFragment2<FragmentVelriZaBinding>(), MeldetroVelriZaView {

    /**
     * Moxy keeps the presenter under this fixed tag, and this initializer runs only when a new
     * presenter is created, so applyArgs is called only once for each presenter.
     */
    private val presenterDelegate = MoxyKtxDelegate<MeldetroVelriZaPresenter>(
        mvpDelegate,
        MeldetroVelriZaPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent().meldetroVelriZaPresenter().apply {
            val bundle = requireArguments()
            // From API 33 the typed getParcelable is used. Older versions read the value untyped
            // and use a safe cast, so a missing or wrong-typed value becomes null, which
            // requireValue then handles.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", VelriZaScreenArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("args_key") as? VelriZaScreenArgs
            }
            applyArgs(args.requireValue())
        }
    }
    private val presenter: MeldetroVelriZaPresenter by presenterDelegate

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVelriZaBinding =
        FragmentVelriZaBinding.inflate(inflater, container, false)

    private fun FragmentVelriZaBinding.setupClickListeners() {
        buttonConfirm.setOnClickListener { view -> onPrimaryClick(view) }
        buttonClose.setOnClickListener { view -> onSecondaryClick(view) }
    }

    private fun onPrimaryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onConfirmClick()
    }

    private fun onSecondaryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onCloseClick()
    }

    private fun FragmentVelriZaBinding.setupRecycler() {
        with(recyclerView) {
            // Row clicks go straight to the presenter's clickItem.
            adapter = VelriZaAdapter(presenter::onItemClick)
            layoutManager = LinearLayoutManager(
                /* context = */ requireContext()
            )
            // The divider is left out after the last row.
            addItemDecoration(
                DividerItemDecoration(
                    /* context = */ requireContext(),
                    /* orientation = */ 1
                )
                    .also { dividerItemDecoration ->
                        dividerItemDecoration.setLastItemDecorated(false)
                    }
            )
        }
    }

    override fun selectBank(bank: Bank) {
        // The parent reads the chosen bank under these request and result keys, and the result is
        // set before the fragment leaves.
        setFragmentResult("sbp_bank_request_key", bundleOf("sbp_bank_result_key" to bank))
        proceed()

    }

    override fun showBanks(items: List<BankListItem>) {
        with(binding.recyclerView) {
            (adapter as? VelriZaAdapter)?.submitList(items)
        }
    }

    override fun close() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    override fun proceed() {
        parentFragmentManager.popBackStack()
    }

    override fun setupViews() {
        // The recycler has to get its adapter here, or later showBanks calls will find none.
        binding.setupRecycler()
        binding.setupClickListeners()
    }

    companion object {

        fun newInstance(args: VelriZaScreenArgs) =
            VelriZaFragment().also { FragmentNavigator.putArgs(it, args) }
    }
}
