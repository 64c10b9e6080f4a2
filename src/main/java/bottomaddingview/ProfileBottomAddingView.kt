/*
 * Screen contract: close with a result bundle and toggle a feature's visibility.
 */
package bottomaddingview

import android.os.Bundle
import moxy.MvpView

interface ProfileBottomAddingView : MvpView {

    fun closeWithResult(result: Bundle)

    fun setFeatureVisible(isVisible: Boolean)
}
