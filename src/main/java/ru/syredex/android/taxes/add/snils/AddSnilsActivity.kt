/*
 * Hosts AddSnilsFragment as its view in a non-transparent window; callers start it through
 * createIntent.
 */
package ru.syredex.android.taxes.add.snils

import taxes.snils.AddSnilsFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseMvpActivity

class AddSnilsActivity : BaseMvpActivity() {

    override val presenterClass: Class<*> = AddSnilsFragment::class.java

    override val isTransparent = false

    companion object {

        /**
         * The bundle travels as the "extra_additional_data" extra.
         */
        fun createIntent(context: Context, additionalData: Bundle): Intent {
            return Intent(context, AddSnilsActivity::class.java)
                    .putExtra("extra_additional_data", additionalData)
        }
    }
}
