/*
 * Fills the shared two-button text sheet from four string resources that each subclass supplies,
 * once BindingDialogFragment has inflated its binding.
 */
package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.binding2.TextBottomSheetBinding

/** A sheet with a title, a message and two buttons, whose texts the subclass names. */
abstract class TextBottomSheetFragment : BindingDialogFragment<TextBottomSheetBinding>() {

    @get:StringRes
    abstract val titleRes: Int

    @get:StringRes
    abstract val messageRes: Int

    @get:StringRes
    abstract val primaryButtonResId: Int

    @get:StringRes
    abstract val secondaryButtonResId: Int

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TextBottomSheetBinding =
        TextBottomSheetBinding.inflate(inflater, container, false)

    /**
     * Texts are set on every onViewCreated, so a recreated view gets them again; this class sets
     * no click listeners on either button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(titleRes)
        binding.tvMessage.setText(messageRes)
        binding.buttonPrimary.setText(primaryButtonResId)
        binding.buttonSecondary.setText(secondaryButtonResId)
    }
}
