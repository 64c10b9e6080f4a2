/*
 * Shows one profile screen, picked by a string tag passed in the launch intent. newIntent stores
 * the tag under "extra_tag". On a fresh start, onCreate reads the tag, places the matching
 * fragment in the container and adds that transaction to the back stack. A back-press callback
 * then pops fragments one at a time and finishes the activity once only that first entry is left.
 */
package ru.syredex.android.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import base.BaseActivity
import app.card.ProfileMenuFragment
import ru.syredex.android.R
import ru.syredex.android.profile.top.ProfileFragment

class ProfileActivity : BaseActivity(R.layout.activity_profile) {

    /**
     * Only "tag_profile" opens ProfileFragment; any other tag, including an unknown one, falls
     * back to ProfileMenuFragment.
     */
    private fun createFragment(tag: String): Fragment = when (tag) {
        "tag_profile" -> ProfileFragment()
        else -> ProfileMenuFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment and back stack, so
        // replacing again would stack a duplicate entry.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, createFragment(intent.getStringExtra("extra_tag") ?: "tag_profile_menu"))
                .addToBackStack(null)
                .commit()
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The first fragment was added to the back stack too, so a count of 1 means
                    // only the initial screen remains; popping it would leave an empty container,
                    // so the activity closes instead.
                    if (supportFragmentManager.backStackEntryCount == 1) {
                        finish()
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            }
        )
    }

    companion object {

        fun newIntent(context: Context, fragmentTag: String): Intent = Intent(context, ProfileActivity::class.java)
            .putExtras(buildArgs(fragmentTag))

        private fun buildArgs(tag: String) = bundleOf(
            "extra_tag" to tag
        )
    }
}
