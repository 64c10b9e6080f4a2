package app.mvp

import android.os.Bundle
import moxy.MvpAppCompatDialogFragment
import ru.syredex.android.R

/** A dialog fragment shown full screen, framed by the app's white screen theme. */
abstract class StyledDialogFragment : MvpAppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_SyreDex_WhiteScreen)
    }
}
