package profileitems

import androidx.annotation.StringRes
import app.card.DocumentType

/** A saved personal document, drawn as a half-width card. */
data class DocumentVO(
    val type: DocumentType,
    val id: Long,
    @StringRes val title: Int,
    val subtitle: String
)
