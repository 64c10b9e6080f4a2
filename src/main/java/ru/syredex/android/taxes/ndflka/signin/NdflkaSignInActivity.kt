/*
 * Hosts NdflkaSignInFragment in a plain container layout and passes the launch extras through to
 * it.
 */
package ru.syredex.android.taxes.ndflka.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.add
import androidx.fragment.app.commit
import ru.syredex.android.R

class NdflkaSignInActivity : AppCompatActivity(R.layout.activity_container) {

    companion object {
        fun createIntent(context: Context, isDeeplinkToLogin: Boolean = false): Intent {
            return Intent(context, NdflkaSignInActivity::class.java).apply {
                // The whole extras bundle becomes the fragment's arguments, so this flag reaches
                // NdflkaSignInFragment under the same key.
                putExtra("extra_is_deeplink_to_login", isDeeplinkToLogin)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding it only
        // here avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add<NdflkaSignInFragment>(R.id.fragmentContainer, args = intent.extras)
            }
        }
    }
}
