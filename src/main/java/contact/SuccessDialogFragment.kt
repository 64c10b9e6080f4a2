package contact

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.SuccessDialogBinding
import app.mvp.BaseBindingDialogFragment
import app.ui.ext.createBottomSheetDialog
import ru.syredex.android.common.app.App

class SuccessDialogFragment : BaseBindingDialogFragment<SuccessDialogBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = SuccessDialogBinding.inflate(inflater, container, false)

    override fun onBindingCreated() {
        binding.btnClose.setOnClickListener { onCloseClick() }
    }

    /**
     * Cancelable, so back and outside touches also reach onDismiss.
     */
    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ) = requireContext().createBottomSheetDialog(view).apply { setCanceledOnTouchOutside(true) }

    /**
     * Any dismissal by the user, whether by the close button, back or outside touch, ends the
     * session and closes the host activity before the base handling runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (activity?.isChangingConfigurations != true) {
            finishSession()
            activity?.finish()
        }
        super.onDismiss(dialog)
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun finishSession() {
        App.appComponent()
            .sessionManager()
            .finishSession()
    }
}
