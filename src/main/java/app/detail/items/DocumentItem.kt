/*
 * Describes a document thumbnail: its id, url and ReceiptActivity.FileType, the drawable shown as
 * its icon, and a string resource passed along with the click.
 */
package app.detail.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.syredex.android.receipt.ReceiptActivity

data class DocumentItem(
        val documentId: Long,
        val url: String,
        val fileType: ReceiptActivity.FileType,
        @DrawableRes val iconResId: Int,
        @StringRes val clickEvent: Int
) {
    override fun toString(): String =
        "DocumentVO(id=$documentId, url=$url, fileType=$fileType, iconResId=$iconResId, clickEvent=$clickEvent)"
}
