/*
 * Hosts PayByUinFragment in R.id.container. createIntent puts the caller's bundle under
 * "extra_additional_data", and onCreate passes the whole intent extras to the fragment as its
 * arguments, so the fragment reads that bundle under the same key.
 */
package ru.syredex.android.uin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import base.BaseActivity
import uin.RenbeLixFragment as PayByUinFragment
import ru.syredex.android.R

class RenbeLixActivity : BaseActivity(R.layout.activity_pay_by_uin) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                add<PayByUinFragment>(R.id.container, args = intent.extras)
            }
        }
    }

    companion object {

        /**
         * The default empty bundle means the extra is always present, even when a caller passes no
         * data.
         */
        fun createIntent(
            context: Context,
            additionalData: Bundle = bundleOf(),
        ): Intent {
            return Intent(context, RenbeLixActivity::class.java).apply {
                putExtra("extra_additional_data", additionalData)
            }
        }
    }
}
