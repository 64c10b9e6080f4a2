/*
 * Fills an organization row from the Organization wrapped in OrganizationItem: name, details,
 * subtitle and info are copied straight into their TextViews. The subtitle row is shown only when
 * it has text, and the row has no click handling.
 */
package app.viewholders

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import ru.syredex.android.R
import organizationitems.OrganizationItem
import ru.syredex.android.common.entities.Organization

internal class OrganizationViewHolder(private val parentView: ViewGroup) :
    BaseViewHolder<Any?>(parentView) {

    override val layoutId: Int get() = R.layout.item_organization

    private val nameView: TextView = findView(R.id.name) as TextView
    private val detailView: TextView = findView(R.id.detail) as TextView
    private val subtitleView: TextView = findView(R.id.subtitle) as TextView
    private val subtitleLabel: TextView = findView(R.id.subtitle_label) as TextView
    private val infoView: TextView = findView(R.id.info) as TextView

    override fun bind(item: Any?) {
        bind(item as OrganizationItem)
    }

    fun bind(item: OrganizationItem) {
        bindOrganization(item.organization)
    }

    private fun bindOrganization(organization: Organization) {
        nameView.text = organization.name
        detailView.text = organization.details
        subtitleView.text = organization.subtitle
        infoView.text = organization.info
        // The subtitle and its label hide together when the subtitle is empty; a single space
        // still counts as non-empty and keeps both shown.
        subtitleView.isVisible = organization.subtitle.isNotEmpty()
        subtitleLabel.isVisible = organization.subtitle.isNotEmpty()
    }
}
