package ru.syredex.android.taxes.add.combo.pager

import ru.syredex.android.taxes.add.TaxDocType

/** One tab of the add-documents pager. */
data class AddTaxDocsPagerItem(val type: TaxDocType)
