/*
 * Screen contract the presenter drives: load a URL and set the title.
 */
package app.view

import moxy.MvpView

interface TrustedWebViewView : MvpView {

    fun loadUrl(url: String)

    fun setTitle(title: String)
}
