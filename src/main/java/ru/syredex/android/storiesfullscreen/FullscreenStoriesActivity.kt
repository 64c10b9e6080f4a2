/*
 * Builds the intent that opens fullscreen stories, packing the uin, an optional preloaded response
 * and caller data into one arguments object.
 */
package ru.syredex.android.storiesfullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseMvpActivity
import navigation.putArguments
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import stories.StoriesFragment

class FullscreenStoriesActivity : BaseMvpActivity() {
    override val presenterClass: Class<*> = StoriesFragment::class.java
    override val isStatusBarLight: Boolean get() = useLightStatusBar

    private var useLightStatusBar = false

    companion object Factory {
        fun newIntent(context: Context, uin: String?, response: FullscreenStoriesResponse?, additionalData: Bundle): Intent {
            val intent = Intent(context, FullscreenStoriesActivity::class.java)
            // The caller's bundle is nested under its own key rather than merged, so its keys
            // cannot clash with the other arguments.
            val args = FullScreenStoriesArgs(uin, response, bundleOf("extra_additional_data" to additionalData))
            return putArguments(intent, args)
        }
    }

}
