/*
 * Shows a mixed list of detail items in a RecyclerView, choosing each row's view holder from the
 * item's class, and updates rows by diffing each submitted list against the current one. Callers
 * push lists through submitList into a subject. A reactive pipeline turns each list into a
 * DiffUtil result paired with that list, and the subscriber installs the list and dispatches the
 * changes. Requests go one at a time, so a result is applied before the next is pulled, and lists
 * submitted in between collapse to the newest.
 */
package app.adapter

import base.BaseAdapter
import decorations.PushItemsItem
import app.common.PushItemsViewHolder
import app.detail.items.ActionHolder
import detailitems.TextItem
import app.detail.items.ButtonVO
import app.detail.items.ButtonViewHolder
import app.detail.items.ButtonViewHolder2
import app.detail.items.BadgeViewHolder
import app.detail.items.ContactViewHolder
import app.detail.items.DateAndUinItem
import app.detail.items.DateUinViewHolder
import detailitems.AddressItem
import app.detail.items.DetailViewHolder
import app.detail.items.DisputeItem
import listitems.DividerItem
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
import app.detail.items.MapItem
import app.detail.items.MoveToPaidItem
import app.detail.items.NestedListHolder
import app.detail.items.PageViewHolder
import app.items.LoadingViewHolder
import detailitems.ProgressItem
import app.detail.items.TextViewHolder
import detailitems.NoteItem
import app.detail.items.TitleModel
import app.ui.ignoreError
import androidx.recyclerview.widget.DiffUtil
import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subscribers.DisposableSubscriber

/**
 * The listener goes straight to BaseAdapter; this class adds only the type registrations and the
 * diff pipeline.
 */
class DiffListAdapter(
    listener: Function2<*, *, Unit>
) : BaseAdapter(listener) {


    /**
     * Entry point for submitted lists. A PublishSubject keeps no values for later subscribers, so
     * subscribe runs in init, before any list can be submitted.
     */
    private var subject: PublishSubject<List<Any>> = PublishSubject.create()
    private lateinit var disposable: Disposable

    init {
        register(
            HeaderVO::class to ::PageViewHolder,
            DateAndUinItem::class to ::DateUinViewHolder,
            TitleModel::class to ::IconTextHolder,
            AddressItem::class to ::DetailViewHolder,
            KeyValueVO::class to ::ContactViewHolder,
            MoveToPaidItem::class to ::ButtonViewHolder2,
            MapAndPhotosVO::class to ::MapAndPhotosViewHolder,
            MapItem::class to ::MapHolder,
            PushItemsItem::class to ::PushItemsViewHolder,
            NoteItem::class to ::TextViewHolder,
            DocumentsModel::class to ::NestedListHolder,
            ButtonVO::class to ::ButtonViewHolder,
            HeaderLoadingModel::class to ::HeaderLoadingHolder,
            DividerItem::class to ::DividerViewHolder,
            TextItem::class to ::ActionHolder,
            DisputeItem::class to ::BadgeViewHolder,
            ProgressItem::class to ::LoadingViewHolder
        )
        subscribe()
    }

    private fun subscribe() {
        // Diffs the items the adapter holds when the mapping runs against the incoming list.
        // Keeping the list beside the result lets onNext install exactly the list the diff
        // describes.
        val mapToResult = { list: List<Any> ->
            val result = DiffUtil.calculateDiff(DiffListCallback(currentItems(), list))
            ListDiffResult(result, list)
        }
        // Diffs are calculated off the main thread and applied on it, requesting one list at a time.
        disposable = subject.toFlowable(BackpressureStrategy.LATEST)
            .map(mapToResult)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread(), false, 1)
            .subscribeWith(object : DisposableSubscriber<ListDiffResult>() {
                override fun onStart() {
                    // Only one result is wanted at first; each later one is pulled from onNext
                    // once the previous one is applied.
                    request(1)
                }

                // The diff was computed against the items held before this list; the items are
                // replaced first so observers see the new list when updates are dispatched.
                override fun onNext(result: ListDiffResult) {
                    replaceItems(result.list)
                    dispatchDiff(result.result)
                    request(1)
                }

                override fun onError(error: Throwable) {
                    // The error is swallowed, but the stream has terminated, so lists submitted
                    // afterwards are not shown.
                    ignoreError(error)
                }

                override fun onComplete() {
                }
            }
            )
    }

    companion object

    /**
     * dispatchUpdatesTo calls the adapter's notifyItem insert, remove, move and change methods, so
     * only the affected rows update instead of the whole list rebinding.
     */
    private fun dispatchDiff(it: DiffUtil.DiffResult) {
        it.dispatchUpdatesTo(this)
    }

    fun submitList(newList: List<Any>) {
        // toList takes a snapshot, so later edits to the caller's list cannot change what is
        // diffed or shown.
        subject.onNext(newList.toList())
    }

    internal class ListDiffResult(val result: DiffUtil.DiffResult, val list: List<Any>)
}
