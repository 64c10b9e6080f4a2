/*
 * Hosts AddOnlyGrzFragment in a single container and passes the activity's intent extras straight
 * to it as fragment arguments; createIntent and createArguments build those extras under the key
 * argument_transport_id.
 */
package ru.syredex.android.profile.grz

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import base.BaseActivity

import app.grz.profile.AddOnlyGrzFragment

import ru.syredex.android.R

class AddOnlyGrzActivity : BaseActivity(R.layout.activity_fragment_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragmentContainerView, AddOnlyGrzFragment::class.java, intent.extras)
            }
        }
    }

    companion object {

        fun createIntent(context: Context, transportId: Long): Intent {
            val intent = Intent(context, AddOnlyGrzActivity::class.java)
            intent.putExtras(createArguments(transportId))
            return intent
        }

        fun createArguments(transportId: Long?): Bundle {
            return bundleOf(
                "argument_transport_id" to transportId,
            )
        }

    }
}
