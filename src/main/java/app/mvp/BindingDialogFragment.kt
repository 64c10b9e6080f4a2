/*
 * Base Moxy bottom-sheet dialog that inflates a subclass's view binding in onCreateView and
 * returns its root as the fragment's view.
 */
package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import moxy.MvpBottomSheetDialogFragment

abstract class BindingDialogFragment<VB : ViewBinding> : MvpBottomSheetDialogFragment() {

    private var _binding: VB? = null

    /**
     * Set from onCreateView to onDestroyView; reading it outside that window throws.
     */
    protected val binding: VB
        get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after super.onDestroyView lets the destroyed views be collected
        // while the fragment object itself lives on.
        _binding = null
    }
}
