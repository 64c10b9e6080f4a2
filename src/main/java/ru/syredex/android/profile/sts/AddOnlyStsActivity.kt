/*
 * Hosts the screen for one transport: createIntent packs the transport id and an extra bundle into
 * the launch intent, and onCreate passes all intent extras unchanged to a new AddOnlyStsFragment
 * as its arguments.
 */
package ru.syredex.android.profile.sts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseActivity
import ru.syredex.android.R
import veltavel.AddOnlyStsFragment

class AddOnlyStsActivity : BaseActivity(R.layout.activity_addonly_sts) {

    companion object {

        fun createIntent(
            context: Context,
            transportId: Long,
            additionalData: Bundle = bundleOf()
        ): Intent {
            return Intent(context, AddOnlyStsActivity::class.java).apply {
                // The presenter reads this same key through getLong, because the extras reach it
                // as fragment arguments.
                putExtra("argument_transport_id", transportId)
                putExtra("extra_additional_data", additionalData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the existing one and adding again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                setReorderingAllowed(true)
                add(
                    R.id.fragment_container,
                    AddOnlyStsFragment::class.java,
                    intent.extras,
                    null
                )
                commit()
            }
        }
    }
}
