package profilemenu

import moxy.MvpView

interface ProfileMenuView : MvpView {

    fun showFeatures()

    fun showFeatureSettings()

    fun showFeedback()

    fun showRateApp()

    fun showShare()

    fun showPrivacy()

    fun showAbout()

    fun showSupport()

    fun showCopyright(copyrightText: String)

    fun setRateVisible(visible: Boolean)

    fun setRatingVisible(visible: Boolean)

    fun setHelpVisible(visible: Boolean)

    fun openSupportScreen(url: String)

    fun updateList(items: List<Any>)
}
