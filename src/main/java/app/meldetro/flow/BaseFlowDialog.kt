/*
 * Base bottom sheet that inflates the shared flow dialog layout under a fixed theme; the flow
 * fragment extends it.
 */
package app.meldetro.flow

import android.view.LayoutInflater
import android.view.ViewGroup

import databinding.DialogBenzuberFlowBinding

import ui.base.BaseBottomSheetFragment

open class BaseFlowDialog : BaseBottomSheetFragment<DialogBenzuberFlowBinding>() {

    override fun getTheme(): Int = 2132082998

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBenzuberFlowBinding {
        // Passing false leaves attaching the root to the caller.
        return DialogBenzuberFlowBinding.inflate(inflater, container, false)
    }
}
