/*
 * Pairs a DocumentType with the string resource shown as its title.
 */
package profileitems

import androidx.annotation.StringRes
import app.card.DocumentType

data class AddDocumentVO(
    val type: DocumentType,
    @StringRes val title: Int
)
