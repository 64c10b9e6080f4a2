/*
 * Shows a read-only info row by copying its title, subtitle and content into text views. It sets
 * no click listeners.
 */
package app.offers.ui

import adapter.BaseViewHolder2
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.InfoItemBinding

class InfoViewHolder(parent: ViewGroup) : BaseViewHolder2<InfoItem, InfoItemBinding>(parent) {
    override fun createBinding(parent: ViewGroup): InfoItemBinding {
        return InfoItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: InfoItem) {
        binding.tvTitle.text = item.title
        binding.tvSubtitle.text = item.subtitle
        binding.tvContent.text = item.content
    }
}
