/*
 * Feeds ResolveInfoWrapper entries to a list-style AdapterView and inflates item_resolve_info
 * rows. Each row's ResolveInfoVH is cached in the view tag, so recycled rows skip findViewById.
 * Items only ever accumulate through addItems, and positions double as ids.
 */
package app.resolve

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import ru.syredex.android.R

class ResolveInfoAdapter(private var context: Context) : BaseAdapter() {
    private var items = mutableListOf<ResolveInfoWrapper>()

    /**
     * Appends to the existing list and keeps duplicates. Nothing here notifies attached observers.
     */
    internal fun addItems(items: List<ResolveInfoWrapper>) {
        this.items.addAll(items)
    }

    override fun getItem(position: Int): ResolveInfoWrapper {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Ids are only positions, so an id does not follow its item if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: ResolveInfoVH
        val item = getItem(position)

        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the tag. Otherwise the holder stored there earlier is reused.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_resolve_info, parent, false)
            viewHolder = ResolveInfoVH(view)
            view!!.tag = viewHolder
        } else {
            viewHolder = view!!.tag as ResolveInfoVH
        }

        viewHolder.bind(item)

        return view
    }

    class ResolveInfoVH(view: View) : ResolveInfoViewHolderBase() {
        private val icon: ImageView = view.findViewById<ImageView>(R.id.icon_view)!!
        private val label: TextView = view.findViewById<TextView>(R.id.label_view)!!

        fun bind(wrapper: ResolveInfoWrapper) {
            icon.setImageDrawable(wrapper.icon)
            label.text = wrapper.title
        }

    }

    abstract class ResolveInfoViewHolderBase
}
