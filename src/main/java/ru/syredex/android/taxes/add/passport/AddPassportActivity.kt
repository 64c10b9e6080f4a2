/*
 * Entry screen for adding a passport: it gives its base activity the class to use and says not to
 * keep the presenter, and callers build its launch intent through createIntent.
 */
package ru.syredex.android.taxes.add.passport

import addpassport.AddPassportFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseMvpActivity

class AddPassportActivity : BaseMvpActivity() {

    override val presenterClass: Class<*> = AddPassportFragment::class.java
    override val isKeepPresenter: Boolean = false

    companion object Launcher {
        fun createIntent(context: Context, additionalData: Bundle): Intent {
            return Intent(context, AddPassportActivity::class.java).also {
                // Callers' bundle travels under "extra_additional_data", so the reading side must
                // use the same key.
                it.putExtra("extra_additional_data", additionalData)
            }
        }
    }
}
