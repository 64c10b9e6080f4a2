/*
 * Shows an organization's details plus a sentence whose link part reports taps to the adapter's
 * click handler. Binding sets up the link first, then fills the organization fields.
 */
package app.viewholders

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ru.syredex.android.R
import organizationitems.OrganizationInfoItem
import ru.syredex.android.common.entities.Organization
import app.ui.linkifySubstring

internal class OrganizationActionViewHolder(private val parentView: ViewGroup) :
    BaseViewHolder<Any?>(parentView) {

    override val layoutId: Int get() = R.layout.item_organization_action

    private val nameView: TextView = findView(R.id.name) as TextView
    private val detailView: TextView = findView(R.id.detail) as TextView
    private val subtitleView: TextView = findView(R.id.subtitle) as TextView
    private val subtitleLabel: TextView = findView(R.id.subtitle_label) as TextView
    private val infoView: TextView = findView(R.id.info) as TextView
    private val actionView: TextView = findView(R.id.action) as TextView

    override fun bind(item: Any?) {
        bind(item as OrganizationInfoItem)
    }

    fun bind(item: OrganizationInfoItem) {
        val clickableText = context.getString(R.string.organization_action_link)
        // The link text is substituted into the full sentence, so clickableText occurs inside
        // text, where setClickableSpan is given both to work with.
        val text = context.getString(R.string.organization_action_text, clickableText)
        actionView.linkifySubstring(
            originalText = text,
            linkableText = clickableText
        ) {
            // listener is read when the link is tapped, not at bind time; if it returns null
            // the tap does nothing, otherwise the bound item goes out with an empty bundle.
            listener?.invoke(item, bundleOf())
        }

        bindOrganization(item.organization)
    }

    private fun bindOrganization(organization: Organization) {
        nameView.text = organization.name
        detailView.text = organization.details
        subtitleView.text = organization.subtitle
        infoView.text = organization.info
        // An empty subtitle hides both the value and its label, so no label is left standing
        // without text.
        subtitleView.isVisible = organization.subtitle.isNotEmpty()
        subtitleLabel.isVisible = organization.subtitle.isNotEmpty()
    }
}
