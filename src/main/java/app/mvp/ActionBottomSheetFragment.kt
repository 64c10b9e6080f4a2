/*
 * Fills the shared action-sheet layout from three string resources that each subclass supplies, on
 * top of BindingDialogFragment's binding lifecycle.
 */
package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.binding2.ActionBottomSheetBinding

/** A sheet with a title, a message and one action button, whose texts the subclass names. */
abstract class ActionBottomSheetFragment : BindingDialogFragment<ActionBottomSheetBinding>() {

    @get:StringRes
    abstract val titleResId: Int

    @get:StringRes
    abstract val messageResId: Int

    @get:StringRes
    abstract val buttonResId: Int

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ActionBottomSheetBinding =
        ActionBottomSheetBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding exists only from onCreateView to onDestroyView, so the texts are set here,
        // after super.onViewCreated, and are set again each time the view is recreated.
        binding.title.setText(titleResId)
        binding.message.setText(messageResId)
        binding.button.setText(buttonResId)
    }
}
