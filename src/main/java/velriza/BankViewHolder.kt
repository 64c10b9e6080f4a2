/*
 * Binds one bank row by looking up the icon and label of the bank's installed app through
 * PackageManager from its package name. The row's click sends the item to the adapter's listener.
 */
package velriza

import adapter.BaseViewHolder2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ItemBankBinding

private fun BankViewHolder.onItemClicked(item: BankListItem, @Suppress("UNUSED_PARAMETER") view: View) {
    // Passes an empty Bundle, and nothing happens when no listener is set.
    listener?.invoke(item, Bundle.EMPTY)
}

class BankViewHolder(parent: ViewGroup) : BaseViewHolder2<BankListItem, ItemBankBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ItemBankBinding =
        ItemBankBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: BankListItem) {
        // Rows whose bank has no packageName get no icon, title or click listener.
        item.bank.packageName?.let { packageName ->
            binding.apply {
                val pm = context.packageManager
                // Expects the package to be installed, since these PackageManager lookups throw
                // NameNotFoundException when it is not.
                imageAvatar.setImageDrawable(pm.getApplicationIcon(packageName))
                textTitle.text = pm.getApplicationLabel(
                    pm.getApplicationInfo(packageName, 0)
                )
            }

            itemView.setOnClickListener { view -> onItemClicked(item, view) }

        } ?: run {
            binding.imageAvatar.setImageDrawable(null)
            binding.textTitle.text = null
            itemView.setOnClickListener(null)
        }
    }
}
