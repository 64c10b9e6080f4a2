/*
 * Turns on cookies for the whole app, and third-party cookies for this WebView only.
 */
package extensions

import android.webkit.CookieManager
import android.webkit.WebView

fun WebView.enableThirdPartyCookies() {
    CookieManager.getInstance().apply {
        setAcceptCookie(true)
        setAcceptThirdPartyCookies(this@enableThirdPartyCookies, true)
    }
}
