package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import moxy.MvpBottomSheetDialogFragment

/**
 * A Moxy bottom-sheet dialog whose content is a ViewBinding. The binding lives from onCreateView to
 * onDestroyView; [onInitialize] runs each time the view has been created.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : MvpBottomSheetDialogFragment() {

    private var binding: VB? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** The current binding; throws outside the view's lifetime. */
    fun viewBinding(): VB = checkNotNull(binding) { "${javaClass.simpleName} has no view" }

    protected open fun onInitialize() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitialize()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
