package binder

import android.content.Context
import androidx.core.view.isVisible
import app.banner.FineItem
import app.binding2.FinesListBinding
import app.ui.setImageTintRes
import ru.syredex.android.R

/** Fills the fines widget row with a loaded widget: its type as the title and a chevron to open it. */
object ItemViewBinder {

    fun bind(binding: FinesListBinding.ViewItemBinding, context: Context, item: FineItem) {
        with(binding) {
            tvTitle.text = item.type.orEmpty()
            tvTitle.isVisible = !item.type.isNullOrEmpty()
            tvSubtitle.text = null
            tvSubtitle.isVisible = false
            ivImageLeft.setImageResource(R.drawable.ic_info_material)
            ivImageLeft.isVisible = true
            ivIconRight.setImageResource(R.drawable.ic_chevron_right)
            ivIconRight.setImageTintRes(R.color.white)
            ivIconRight.isVisible = !item.url.isNullOrEmpty()
            container.background = null
            container.contentDescription = context.getString(R.string.finesbar_title)
        }
    }
}
