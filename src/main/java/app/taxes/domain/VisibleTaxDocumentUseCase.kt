package app.taxes.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.syredex.android.common.entities.TaxDocument

/** The tax document whose page the user is looking at; one instance is shared by the tax screens. */
class VisibleTaxDocumentUseCase {

    private val visible = MutableStateFlow<TaxDocument?>(null)

    val visibleDocument: StateFlow<TaxDocument?>
        get() = visible

    fun markVisible(document: TaxDocument) {
        visible.value = document
    }
}
