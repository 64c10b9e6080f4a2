/*
 * Inflates the confirmation dialog layout, fills its title, message and both buttons from string
 * resources the subclass supplies, and drops the binding when the view is destroyed.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.binding2.ConfirmationDialogBinding
import moxy.MvpAppCompatDialogFragment

/** A question with confirm and cancel buttons; the subclass names the texts and handles the buttons. */
abstract class BaseConfirmationDialogFragment : MvpAppCompatDialogFragment() {

    private var _binding: ConfirmationDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    protected val binding: ConfirmationDialogBinding
        get() = _binding!!

    @get:StringRes
    abstract val titleRes: Int

    @get:StringRes
    abstract val messageRes: Int

    @get:StringRes
    abstract val confirmRes: Int

    @get:StringRes
    abstract val cancelRes: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ConfirmationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The four resources are read here, after inflation, so subclasses must return valid
        // string ids by then.
        binding.dialogTitle.setText(titleRes)
        binding.dialogMessage.setText(messageRes)
        binding.dialogPositiveButton.setText(confirmRes)
        binding.dialogNegativeButton.setText(cancelRes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding releases the old views.
        _binding = null
    }
}
