/*
 * Plain data for TaxDetailHolder, where icon is an optional image url and type picks the text
 * styling.
 */
package app.taxes.items

import ru.syredex.android.taxes.entities.TaxDetail

class TaxDetailItem(
    val title: String,
    val value: String,
    val icon: String?,
    val type: TaxDetail.Type
)
