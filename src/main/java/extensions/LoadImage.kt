package extensions

import android.widget.ImageView
import ru.syredex.android.common.app.App

/**
 * Loads [url] resized to [width] x [height] (0 keeps the aspect ratio on that side); with
 * [centerInside] the whole image fits the size, otherwise it is cropped to it.
 */
fun ImageView.loadImage(url: String?, width: Int, height: Int, centerInside: Boolean) {
    val request = App.appComponent().imageLoader().load(url).resize(width, height)
    if (centerInside && width > 0 && height > 0) request.centerInside() else if (width > 0 && height > 0) request.centerCrop()
    request.into(this)
}
