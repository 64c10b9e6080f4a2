/*
 * Shows a fueling-cancel confirmation screen driven by a Moxy presenter, which is built from the
 * parcelable screen args in the fragment arguments. Button clicks go to presenter methods. The
 * presenter answers through FuelingCancelView by setting the description, asking a parent flow
 * fragment to reload fueling status, or closing the screen with a fragment result and a back-stack
 * pop.
 */
package app.fueling.cancel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import moxy.ktx.moxyPresenter
import navigation.putArgs as putScreenArgs
import app.meldetro.flow.MeldetroFlowFragment
import app.binding2.FuelingCancelBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.orThrow
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelPresenter
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs
import ru.syredex.android.common.app.App

internal class FuelingCancelFragment : BaseMvpFragment2<FuelingCancelBinding>(), FuelingCancelView {

    private val presenter by moxyPresenter {
        App.appComponent().fuelingCancelPresenter().apply {
            val arguments = requireArguments()
            // API 33 added the class-typed getParcelable. Older releases only have the untyped
            // form, so the value is cast and becomes null if it is another type.
            val args = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(KEY_ARGS, FuelingCancelScreenArgs::class.java)
            } else {
                arguments.getParcelable<Parcelable>(KEY_ARGS) as? FuelingCancelScreenArgs
            }
            setArgs(args.orThrow())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FuelingCancelBinding {
        return FuelingCancelBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        with(binding) {
            btnSubmit.setOnClickListener(::onConfirmClicked)
            btnAbort.setOnClickListener(::onCancelClicked)
            btnClose.setOnClickListener(::onCloseClicked)
        }
    }

    override fun setDescription(desc: String) {
        binding.tvDesc.text = desc
    }

    override fun returnToFueling() {

        val parentFragment = parentFragment
        // Under any other parent no reload happens and the call does nothing.
        if (parentFragment is MeldetroFlowFragment) {
            parentFragment.loadFuelingStatus()
        }
    }

    override fun closeScreen() {
        // Listeners for REQUEST_KEY receive an empty bundle, so only the signal matters. Flag 0
        // pops down to the FuelTypeFragment entry but keeps that entry on the stack.
        setFragmentResult(REQUEST_KEY, Bundle.EMPTY)
        parentFragmentManager.popBackStack("FuelTypeFragment", 0)
    }

    private fun onConfirmClicked(view: View) {
        presenter.onCancelConfirmed()
    }

    private fun onCancelClicked(view: View) {
        presenter.onCancelDeclined()
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseClicked()
    }

    companion object {

        const val REQUEST_KEY = "fueling_cancel_request_key"
        private const val KEY_ARGS = "args_key"

        fun newInstance(args: FuelingCancelScreenArgs): FuelingCancelFragment {
            return FuelingCancelFragment().apply {
                putScreenArgs(args)
            }
        }
    }
}
