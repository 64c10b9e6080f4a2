/*
 * Moxy view contract that shows loading, content, or an error described by a Bundle.
 */
package app.base2

import android.os.Bundle
import moxy.MvpView

interface BaseView : MvpView {

    fun showLoading()

    fun showContent()

    fun showError(bundle: Bundle)
}
