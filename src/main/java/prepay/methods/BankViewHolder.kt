/*
 * Shows a bank as the icon and label of its installed app, and reports taps with the holder's
 * adapter position.
 */
package prepay.methods

import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.syredex.android.R
import adapter.BaseViewHolder

class BankViewHolder(parent: ViewGroup) :
    BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_sbp_bank

    private val packageManager: PackageManager =
        context.packageManager
    private var iconView = findView<ImageView>(R.id.logo)
    private var titleView = findView<TextView>(R.id.text_text)

    override fun bind(item: Any) {
        bindItem(item as BankItem)
    }

    fun bindItem(item: BankItem) {
        // Without a package name the method clears the icon, title and listener from any earlier
        // bind and returns early.
        val packageName = item.bank.packageName ?: run {
            iconView.setImageDrawable(null)
            titleView.text = null
            itemView.setOnClickListener(null)
            return
        }
        try {
            packageManager.getApplicationIcon(
                packageName
            ).apply {
                iconView.setImageDrawable(this)
            }
            // Both lookups throw NameNotFoundException when the package is not installed.
            packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(packageName, 0)
            ).apply {
                titleView.text = this
            }
        } catch (e: PackageManager.NameNotFoundException) {
            iconView.setImageDrawable(null)
            titleView.text = null
        }
        itemView.setOnClickListener {
            listener?.invoke(
                item,
                bundleOf(
                    BANK_ITEM_POSITION to holder.adapterPosition
                )
            )
        }
    }

    companion object {
        /**
         * Bundle key for the position sent on tap, which is read at click time, so it follows
         * moves made after binding.
         */
        const val BANK_ITEM_POSITION = "bank_item_index"
    }
}
