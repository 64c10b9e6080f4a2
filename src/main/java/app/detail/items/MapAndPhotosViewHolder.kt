/*
 * Shows a MapAndPhotosVO as a horizontal list made of spacers, an optional map item, and either
 * photo items or a loading placeholder. Each bind creates a fresh adapter, fills it, restores the
 * saved scroll position and subscribes to detail-state updates. Each update is rebuilt into items
 * and diffed against the current list before the result is applied on the main thread.
 * onViewRecycled saves the scroll position and map loading flag into the model and drops the
 * subscription.
 */
package app.detail.items

import ru.syredex.android.R
import adapter.ContactFormItem
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExtendedItemAdapter
import adapter.BaseViewHolder
import ui.diff.ItemsDiffCallback
import app.ui.ignoreError
import rx.observeOnMainThreadObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import items.ExtendedItem
import ru.syredex.android.common.app.App

class MapAndPhotosViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

  override val layoutId: Int get() = R.layout.item_map

  private var model: MapAndPhotosVO? = null
  private var mapVo: MapItem? = null
  private val recyclerView = findView<RecyclerView>(R.id.recyclerView)
  private val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
  private val disposables = CompositeDisposable()
  private var adapter: ExtendedItemAdapter? = null
  /**
   * Holds the list last given to the adapter; subscribeToMap diffs new lists against it.
   */
  private var items: MutableList<Any> = ArrayList()

  /**
   * Forwards events from the inner adapter's items to this holder's own listener unchanged.
   */
  private fun clickItem(extraEvent: Int, args: Bundle) {
    listener?.invoke(extraEvent, args)
  }

  override fun bind(any: Any) {
    model = any as MapAndPhotosVO
    adapter = ExtendedItemAdapter(::clickItem)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    items = buildItems(any)
    adapter?.replaceItems(items)
    adapter?.notifyDataSetChanged()
    // The pair holds the first visible position and that view's left offset, as saved in
    // onViewRecycled.
    any.scrollPosition?.let {
      layoutManager.scrollToPositionWithOffset(it.first, it.second)
    }

    subscribeToMap()
  }

  override fun onViewRecycled(viewParent: Int) {
    model?.apply {
      // If no view is laid out at that position, the offset falls back to 0.
      scrollPosition = Pair(
        layoutManager.findFirstVisibleItemPosition(),
          layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())?.left ?: 0)
      isMapExpanded = mapVo?.loading ?: false
    }
    mapVo = null
    // Disposing the update subscription keeps a recycled holder from applying updates to whatever
    // item it shows next.
    disposables.clear()
  }

  private fun subscribeToMap() {
    App.appComponent().fineDetailsState().updates().map {
          val newItems = buildItems(it)
          // The diff is computed inside map, before the switch to the main thread, and compares
          // against the items field as it is at that moment.
          val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(items, newItems))
          Pair(newItems, diffResult)
        }
      .observeOnMainThreadObservable()
      .subscribe({ pair ->
          items = pair.first
          adapter?.let {
            it.replaceItems(pair.first)
            pair.second.dispatchUpdatesTo(it)
          }
        }, { ignoreError(it) }).addTo(disposables)
  }

  private fun buildItems(s: MapAndPhotosVO): MutableList<Any> {
    val newItems = ArrayList<Any>()

    newItems.add(ContactFormItem(R.dimen.dimen_32))
    s.map?.also {
      val mapItem = MapItem(it.latLng, it.zoom, it.icon)
      // The new map item stays loading if the model was saved as expanded or the previous map item
      // was loading; each build also replaces mapVo.
      mapItem.loading = s.isMapExpanded || mapVo?.loading == true
      mapVo = mapItem
      newItems.add(mapItem)
      newItems.add(ContactFormItem(R.dimen.dimen_64))
    }
    s.photos?.apply {
      // Only COMPLETE lists photos. For example, a map with two photos gives 32-spacer, map,
      // 64-spacer, photo, 64-spacer, photo, 64-spacer. Any other state adds one placeholder
      // instead.
      if (state == PhotosItem.LoadState.COMPLETE) {
        photos?.forEach {
          newItems.add(ExtendedItem(it))
          newItems.add(ContactFormItem(R.dimen.dimen_64))
        }
      } else {
        newItems.add(LoadingPhotoVO(
          s.fineId,
          state
        ))
        newItems.add(ContactFormItem(R.dimen.dimen_64))
      }
    }
    return newItems
  }
}
