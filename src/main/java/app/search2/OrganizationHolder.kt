/*
 * Renders one organization search hit (name, tax code with an optional region, and address) and
 * reports taps with the organization in a bundle.
 */
package app.search2

import adapter.BaseViewHolder
import ru.syredex.android.R
import organizationitems.OrganizationItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf

class OrganizationHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int get() = R.layout.item_search_organization

    private val titleView = findView(R.id.item_search_organization_title) as TextView
    private val subtitleView = findView(R.id.item_search_organization_subtitle) as TextView
    private val detailView = findView(R.id.item_search_organization_detail) as TextView

    override fun bind(item: Any) {
        bindItem(item as OrganizationItem)
    }

    fun bindItem(item: OrganizationItem) {
        titleView.text = item.organization.name
        // An empty region selects the tax-code-only format string. Otherwise the region is passed
        // as a second argument, so a filled region gives org_tax_code_with_region formatted with
        // taxCode and then region.
        subtitleView.text = if (item.organization.region.isEmpty()) {
            context.getString(R.string.org_tax_code, item.organization.taxCode)
        } else {
            context.getString(R.string.org_tax_code_with_region, item.organization.taxCode, item.organization.region)
        }
        detailView.text = item.organization.address

        // The whole row is the tap target. It passes the item and, under the key "organization",
        // its organization object, which bundleOf accepts only if its type can be stored in a
        // Bundle.
        itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: OrganizationItem, view: View) {
        listener?.invoke(item, bundleOf("organization" to item.organization))
    }
}
