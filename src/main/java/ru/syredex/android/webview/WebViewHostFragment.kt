/*
 * Shows a web page screen by placing a WebViewFragment2, built from the subclass's webViewConfig,
 * into this fragment's container layout.
 */
package ru.syredex.android.webview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.WebViewConfig
import ru.syredex.android.R

/** Hosts a WebViewFragment2 built from [webViewConfig] in its container. */
abstract class WebViewHostFragment : Fragment(R.layout.activity_fragment_container) {

    protected abstract fun webViewConfig(): WebViewConfig

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation the child manager restores the existing child itself, so replacing it
        // again would throw away its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerView, WebViewFragment2.create(webViewConfig()))
                .commit()
        }
    }
}
