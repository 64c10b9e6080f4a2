package app.ui

import android.widget.ImageView
import ru.syredex.android.R

/** Shows the check box icon of the new state, popping it back from a slightly smaller size. */
fun ImageView.animateIcon(checked: Boolean) {
    setImageResource(if (checked) R.drawable.ic_check_box_checked else R.drawable.ic_check_box_unchecked)
    scaleX = 0.8f
    scaleY = 0.8f
    animate().scaleX(1f).scaleY(1f).start()
}
