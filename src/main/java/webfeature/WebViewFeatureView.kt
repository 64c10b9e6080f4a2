/*
 * Web screen contract a presenter drives: load a URL, run JavaScript, toggle loading and error
 * views by resource ids, show content or back arrow.
 */
package webfeature

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import moxy.MvpView

interface WebViewFeatureView : MvpView {

    fun showUrl(url: String)

    fun evaluateJavascript(script: String)

    fun setLoading(isLoading: Boolean)

    fun showErrorView(@DrawableRes iconResId: Int, @StringRes titleResId: Int, @StringRes messageResId: Int)

    fun setErrorVisible(isVisible: Boolean)

    fun showContent()

    fun showBackArrow()
}
