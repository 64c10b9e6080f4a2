/*
 * Moxy view contract whose only command loads a url into the page.
 */
package ru.syredex.android.common.ui.webview

import moxy.MvpView

interface ValvaRoView : MvpView {

    fun loadUrl(url: String)
}
