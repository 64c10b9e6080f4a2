/*
 * Base for dialog fragments: onCreate sets a title-less theme and menu participation, and
 * onViewCreated, once the dialog window exists, sets its animation and status bar colour.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.getColorCompat
import moxy.MvpAppCompatDialogFragment
import ru.syredex.android.R

abstract class BaseDialogFragment : MvpAppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimationTheme

        // statusBarColor takes effect only with this flag set, so it must come before the colour.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        context?.let {
            dialog?.window?.statusBarColor = it.getColorCompat(R.color.colorBottomSheetStatusBar)
        }
    }
}
