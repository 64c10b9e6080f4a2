/*
 * Holds one united tax record and turns it into the TaxUnited model, copying the scalar fields and
 * reshaping the document and details.
 */
package data.tax

import data.document.TaxDocumentEntity

import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxUnited
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxDetailShort

data class TaxUnitedEntity(

    val id: Long,

    val description: String,

    val documentEntity: TaxDocumentEntity,

    val amount: Long,

    val amountUpcoming: Long?,

    val history: List<TaxEntryEntity<*>>,

    val details: List<TaxDetail>,
) {

    /**
     * The document entity gives only its name and document to Tax.Document, and history is passed
     * as is. Each TaxDetail keeps only its title and description, so two details yield two
     * TaxDetailShort items in the same order.
     */
    fun toTaxUnited(): TaxUnited {
        return TaxUnited(
            id = id,
            description = description,
            document = Tax.Document(
                name = documentEntity.name,
                document = documentEntity.document,
            ),
            amount = amount,
            amountUpcoming = amountUpcoming,
            history = history,
            details = details.map { TaxDetailShort(title = it.title, description = it.description) }
        )
    }

    /**
     * The empty companion gives extension functions a receiver, so they can be called as
     * TaxUnitedEntity.name.
     */
    companion object
}
