/*
 * Gives subclasses an onBindingCreated hook, called from onViewCreated after the binding was
 * inflated in onCreateView.
 */
package app.mvp

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialogFragment<VB : ViewBinding> : BindingDialogFragment<VB>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated()
    }

    protected open fun onBindingCreated() {
    }
}
