package app.adapter

import base.BaseAdapter
import app.common.PushItemsItem
import app.common.PushItemsViewHolder
import app.detail.items.ActionHolder
import app.detail.ActionItem
import app.detail.ButtonItem
import app.detail.items.ButtonViewHolder
import app.detail.items.ButtonViewHolder2
import app.detail.items.BadgeViewHolder
import app.detail.items.ContactViewHolder
import app.detail.items.DateAndUinItem
import app.detail.items.DateUinViewHolder
import app.detail.DetailItem
import app.detail.items.DetailViewHolder
import app.detail.items.DisputeItem
import app.detail.DividerItem
import app.detail.items.DividerViewHolder
import app.detail.items.DocumentsModel
import app.detail.items.HeaderLoadingHolder
import app.detail.items.HeaderLoadingModel
import app.detail.items.HeaderVO
import app.detail.items.IconTextHolder
import app.detail.items.KeyValueVO
import app.detail.items.MapAndPhotosVO
import app.detail.items.MapAndPhotosViewHolder
import app.detail.items.MapHolder
import app.detail.MapItem
import app.detail.items.MoveToPaidItem
import app.detail.items.NestedListHolder
import app.detail.items.PageViewHolder
import app.detail.items.TextViewHolder
import app.detail.TextViewItem
import app.detail.items.TitleModel
import app.ui.ignoreError
import androidx.recyclerview.widget.DiffUtil
import android.view.View
import x6.b_2
import a6.c_2
import y6.a_2

class DiffListAdapter(
    listener: (Any, View) -> Unit
) : BaseAdapter(listener) {


    private var subject: b_2<List<Any>> = b_2.l0()
    /**
     * Assigned by subscribe(), which init calls, so it is set once construction finishes.
     */
    private lateinit var disposable: c_2

    init {
        register(
            HeaderVO::class to ::PageViewHolder,
            DateAndUinItem::class to ::DateUinViewHolder,
            TitleModel::class to ::IconTextHolder,
            DetailItem::class to ::DetailViewHolder,
            KeyValueVO::class to ::ContactViewHolder,
            MoveToPaidItem::class to ::ButtonViewHolder2,
            MapAndPhotosVO::class to ::MapAndPhotosViewHolder,
            MapItem::class to ::MapHolder,
            PushItemsItem::class to ::PushItemsViewHolder,
            TextViewItem::class to ::TextViewHolder,
            DocumentsModel::class to ::NestedListHolder,
            ButtonItem::class to ::ButtonViewHolder,
            HeaderLoadingModel::class to ::HeaderLoadingHolder,
            DividerItem::class to ::DividerViewHolder,
            ActionItem::class to ::ActionHolder,
            DisputeItem::class to ::BadgeViewHolder
        )
        subscribe()
    }

    private fun subscribe() {
        // The old list is read from getItems() when the diff runs, so each diff is taken against
        // the list set by the previous result.
        val mapToResult = { list: List<Any> ->
            val result = DiffUtil.calculateDiff(DiffListCallback(getItems(), list))
            ListDiffResult(result, list)
        }
        // Diffs are calculated off the main thread and applied on it, requesting one list at a time.
        disposable = subject.j0(X5.a_2.LATEST)
            .I(mapToResult)
            .f0(w6.a_2.c())
            .L(Z5.a_2.a())
            .h0(object : a_2<ListDiffResult>() {
                override fun a() {
                    c(1)
                }

                // The diff was computed against the items held before this list, so updates are
                // dispatched before the items are replaced.
                public override fun m(result: ListDiffResult) {
                    dispatchDiff(result.result)
                    setItems(result.list)
                    c(1)
                }

                public override fun onError(error: Throwable) {
                    // Errors go to ignoreError and are not rethrown.
                    ignoreError(error)
                }

                public override fun l() {
                }
            }
            )
    }

    companion object

    private fun dispatchDiff(it: DiffUtil.DiffResult) {
        it.dispatchUpdatesTo(this)
    }

    /**
     * Returns at once. The adapter's contents change later on the main thread, once the diff for
     * this list is applied.
     */
    fun submitList(newList: List<Any>) {
        subject.m(newList)
    }

    /**
     * Keeps the new list with its diff, so the items set are exactly the ones the diff was
     * computed against.
     */
    internal class ListDiffResult(val result: DiffUtil.DiffResult, val list: List<Any>)
}
