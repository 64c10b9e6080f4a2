package app.galmelor.policyinfo

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import adapter.BaseDelegateAdapter
import ui.diff.ItemsDiffCallback

/**
 * Адаптер списка с фотографиями полиса и заглушкой добавления фото.
 */
class PhotoAdapter(
    listener: Function2<Any, Bundle, Unit>,
) : BaseDelegateAdapter(listener) {

    /**
     * Регистрация фабрик view holder'ов для [PhotoVo] и [PhotoHeaderItem].
     */
    init {
        // Items are matched to holder factories by class. Only PhotoVo and PhotoHeaderItem have a
        // holder factory.
        delegates.add(PhotoVo::class to PhotoViewHolderFactory)

        delegates.add(PhotoHeaderItem::class to PlaceholderViewHolderFactory)
    }

    /**
     * Замена элементов списка на [items] с расчётом различий через [DiffUtil].
     */
    fun submitItems(items: List<Any>) {
        // The diff is computed against the old items before they are replaced, and updates are
        // dispatched only after the new list is stored.
        val result = DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items))
        replaceItems(items)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Stateless and shared, with a new holder created on each call.
     */
    private object PhotoViewHolderFactory : Function1<ViewGroup, PhotoItemHolder> {

        override fun invoke(parent: ViewGroup) = PhotoItemHolder(parent)
    }

    private object PlaceholderViewHolderFactory : Function1<ViewGroup, AddPhotoHolder> {

        override fun invoke(parent: ViewGroup) = AddPhotoHolder(parent)
    }
}
