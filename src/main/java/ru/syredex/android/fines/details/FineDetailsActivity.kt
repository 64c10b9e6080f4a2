/*
 * Activity for one fine or order whose content is a JalbeTiaFragment, with isShowToolbar set to
 * false.
 */
package ru.syredex.android.fines.details

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import base.BaseMvpActivity
import jalbetia.JalbeTiaFragment
import ru.syredex.android.fines.OffenceType

class FineDetailsActivity : BaseMvpActivity() {

    override val fragmentClass: Class<out Fragment> = JalbeTiaFragment::class.java

    override val isShowToolbar: Boolean = false

    companion object {

        /**
         * The id goes under "extra_id" as a Long and the type goes under "extra_type" as its
         * string value, so OffenceType.ORDER is stored as "order".
         */
        fun createIntent(context: Context, fineId: Long, offenceType: OffenceType): Intent =
            Intent(context, FineDetailsActivity::class.java)
                .putExtra("extra_id", fineId)
                .putExtra("extra_type", offenceType.value)
    }
}
