package feed.items

import android.widget.ImageView
import androidx.core.view.isVisible
import ru.syredex.android.common.app.App

/** Loads the icon at [url] into this view, tagged with the view's context; no url hides the view. */
fun ImageView.setIcon(url: String?) {
    isVisible = !url.isNullOrBlank()
    if (url.isNullOrBlank()) return
    App.appComponent().imageLoader().load(url).tag(context).into(this)
}
