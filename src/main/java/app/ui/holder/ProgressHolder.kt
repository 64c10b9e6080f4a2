/*
 * Binds a loading row by copying the item's progress value onto its progress bar.
 */
package app.ui.holder

import android.view.ViewGroup
import android.widget.ProgressBar
import adapter.BaseViewHolder
import ru.syredex.android.R

/**
 * Holder для VO элемента с индикацией загрузки
 */
class ProgressHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_progress

    private val progressBar: ProgressBar = findView(R.id.progress_bar) as ProgressBar

    override fun bind(item: Any) {
        bindProgress(item as ProgressVO)
    }

    fun bindProgress(item: ProgressVO) {

        progressBar.progress = item.progress

        // Clearing the listener stops a recycled row from keeping a click handler set by an
        // earlier bind.
        itemView.setOnClickListener(null)
    }

}
