package widget

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.binding.bindImage
import app.binding.bindText
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import wa.setWidgetButton as bindWidgetButton
import wa.setWidgetText as bindWidgetText

fun TextView.setWidgetText(text: WidgetText) = bindText(text)

/** The widget text; a tap on one of its links reports the link as the event, a tap on the text calls [onClick]. */
fun TextView.setClickableWidgetText(text: WidgetText, onEvent: (String?) -> Unit, onClick: () -> Unit) {
    bindWidgetText(text, onEvent) {}
    setOnClickListener { onClick() }
}

/** The widget button; a tap reports its analytics data as the event, then calls [onClick]. */
fun Button.setWidgetButton(button: WidgetButton, onEvent: (String?) -> Unit, onClick: () -> Unit) =
    bindWidgetButton(button, onEvent) { onClick() }

fun ImageView.loadImage(url: String) = bindImage(url)

/** A top-to-bottom gradient of the two colours (one alone fills the view); without colours the background stays. */
fun View.setGradientBackground(@ColorInt topColor: Int?, @ColorInt bottomColor: Int?) {
    if (topColor == null && bottomColor == null) return
    background = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(topColor ?: bottomColor!!, bottomColor ?: topColor!!)
    )
}
