/*
 * Builds the fines-list screen on a configurable base fragment. The factory packs a target item id
 * and a notification-settings flag into the arguments, together with any bundle the caller passes.
 * The base class then asks this class for a screen id and a tag. It also asks for either the
 * default pager fragment or a web view fragment.
 */
package ru.syredex.android.fines.pager

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ru.syredex.android.webview.WebViewFragment2
import ui.configurable.BaseConfigurableFragment

class FinesFragment : BaseConfigurableFragment() {

    companion object Factory {
        fun newInstance(
            targetItemId: Long?,
            openNotificationSettings: Boolean,
            nextArguments: Bundle
        ) = FinesFragment().apply {
            arguments = bundleOf(
                "target_item_id" to targetItemId,
                "is_open_notification_settings" to openNotificationSettings
            ).apply {
                // These are merged after the two fixed keys, so a key of the same name in
                // nextArguments replaces the value set above.
                putAll(nextArguments)
            }
        }
    }

    private val screenId: ScreenId = ScreenId.SCREEN_ID_FINE_LIST
    private val tag: String = "tag_fines"

    override fun createPresenterConfig(): ScreenId = screenId

    override fun getFragmentTag(): String = tag

    override fun createDefaultFragment(): Fragment =
        FinesPagerFragment().apply {
            // The pager gets this fragment's whole argument bundle, including the target item id,
            // the notification flag and the merged extras.
            arguments = this@FinesFragment.arguments
        }

    override fun createWebViewFragment(webViewConfig: WebViewConfig): Fragment =
        WebViewFragment2.create(webViewConfig)
}
