/*
 * Binds one InfoHorizontalBlockItemVO: title and optional subtitle with optional colors, the icon,
 * and the click action through bindAction. When the action begins with the ADD_INN action, the
 * root view is tagged with its viewTag.
 */
package feed.infoitem

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import feed.action.InfoAction
import adapter.BaseViewHolder
import feed.items.bindAction
import feed.items.setIcon
import ru.syredex.android.R
import ru.syredex.android.common.app.App

internal class InfoHorizontalBlockItemHolder(parent: ViewGroup): BaseViewHolder<InfoHorizontalBlockItemVO>(parent) {

    override val layoutId: Int = R.layout.item_info_block_horizontal

    private val imageLoader = App.appComponent().imageLoader()
    private val titleView: TextView = findView(R.id.title)
    private val subtitleView: TextView = findView(R.id.subtitle)
    private val iconView: ImageView = findView(R.id.icon)

    override fun bind(item: InfoHorizontalBlockItemVO) {
        bindTitle(item.title, item.titleColor)
        bindSubtitle(item.subtitle, item.subtitleColor)

        iconView.setIcon(item.icon)
        bindAction(imageLoader, item, item.title, item.action)

        // A prefix match is used, so an action with extra text after the ADD_INN action still gets
        // the tag.
        itemView.tag = InfoAction.ADD_INN.takeIf { item.action.startsWith(it.action) }
            ?.viewTag
    }

    private fun bindTitle(title: String?, @ColorInt color: Int?) {
        titleView.text = title
        // A null color leaves the view's current text color as it is.
        if(color != null) titleView.setTextColor(color)
    }

    private fun bindSubtitle(subtitle: String?, @ColorInt color: Int?) {
        // Null, empty or blank subtitles set the view to GONE so it takes no space; otherwise the
        // text is shown and recolored when a color is given.
        subtitle?.takeIf { !it.isNullOrBlank() }
            ?.also {
                subtitleView.text = it
                subtitleView.visibility = View.VISIBLE
                if(color != null) subtitleView.setTextColor(color)
            } ?: run {
            subtitleView.visibility = View.GONE
        }
    }
}
