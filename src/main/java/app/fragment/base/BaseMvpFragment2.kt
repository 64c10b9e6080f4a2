/*
 * Adds ViewBinding to the base fragment. onCreateView stores the binding from createBinding, and
 * onDestroyView clears it. Outside that window binding throws, while withBinding does nothing.
 */
package app.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

public abstract class BaseMvpFragment2<VB : ViewBinding> : BaseMvpFragment {

    protected val binding: VB
        get() = _binding!!

    protected val views: VB
        get() = _binding!!

    protected val viewBinding: VB
        get() = _binding!!


    public constructor() : super()

    private var _binding: VB? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return _binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so no view references outlive the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    public abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    public fun withBinding(action: VB.() -> Unit) {
        _binding?.action()
    }
}
