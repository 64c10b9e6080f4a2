/*
 * Detail row data: title, value, optional info and icon, and a TaxDetail.Type.
 */
package taxitems

import ru.syredex.android.taxes.entities.TaxDetail

data class TaxDetailItem(
    val title: String,
    val value: String,
    val info: String?,
    val type: TaxDetail.Type,
    val icon: String? = null,
)
