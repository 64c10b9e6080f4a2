/*
 * Opens PhotoPagerFragment in its own activity. createIntent is the entry point, bundling the
 * photo urls, the screen type and the starting page into the intent.
 */
package ru.syredex.android.common.ui.photo

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import base.BaseMvpActivity
import navigation.FragmentNavigator

class PhotoPagerActivity : BaseMvpActivity() {

    companion object {
        fun createIntent(
            context: Context,
            photos: List<String>,
            type: PhotoPagerFragment.Type,
            position: Int
        ): Intent {
            val intent = Intent(context, PhotoPagerActivity::class.java)
            val args = PhotoPagerArgs(photos, type, position)
            // Callers should start the intent that putArgs returns, not the plain one built above.
            return FragmentNavigator.putArgs(intent, args)
        }
    }

    override val isEnabled: Boolean
        get() = true

    override val fragmentClass: Class<out Fragment>
        get() = PhotoPagerFragment::class.java
}
