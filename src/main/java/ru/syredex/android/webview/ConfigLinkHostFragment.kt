package ru.syredex.android.webview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.navigation.WebViewConfig
import kotlinx.coroutines.launch
import ru.syredex.android.common.app.App

/** A tab of a service's pages: the app config's link [linkId], with the user's credentials, in the app's web view. */
abstract class ConfigLinkHostFragment(private val linkId: String, private val screenTag: String) : WebViewHostFragment() {

    private lateinit var url: String

    override fun webViewConfig() = WebViewConfig(url, screenTag = screenTag,
        showBackArrow = requireArguments().getBoolean(ARG_SHOW_BACK_ARROW))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            url = App.appComponent().linkUrlResolver().addCredentials(linkId)
            super.onViewCreated(view, savedInstanceState)
        }
    }

    companion object {
        const val ARG_SHOW_BACK_ARROW = "show_back_arrow"
    }
}
