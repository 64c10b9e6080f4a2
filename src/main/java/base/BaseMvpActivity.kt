package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import app.screens.RouterHolder
import moxy.MvpAppCompatActivity
import ru.syredex.android.common.app.App

abstract class BaseMvpActivity : MvpAppCompatActivity {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * The screen's fragment, added once into the content view with the intent extras as its
     * arguments; null leaves the content to the subclass.
     */
    protected open val fragmentClass: Class<out Fragment>? = null

    /** The hosted screen (a Fragment class, which owns the presenter); used when [fragmentClass] is null. */
    protected open val presenterClass: Class<*>? = null

    /** False: the hosted screen is created anew on every recreation instead of being restored. */
    protected open val isKeepPresenter: Boolean = true

    /** The hosted screen's arguments; the intent's extras unless a screen builds its own. */
    protected open val fragmentArguments: Bundle?
        get() = intent.extras

    /** Dark status bar icons when true. */
    protected open val isStatusBarLight: Boolean = false

    protected open val isShowToolbar: Boolean = true

    /** A see-through window behind the hosted screen when true. */
    protected open val isTransparent: Boolean = false

    /** False: the screen is switched off and the activity finishes without showing it. */
    protected open val isEnabled: Boolean = true

    /** Opens the app router's screens in this activity while it is resumed. */
    private val routerHolder by lazy { RouterHolder(App.appComponent().cicerone(), this, android.R.id.content) }

    override fun onResumeFragments() {
        super.onResumeFragments()
        routerHolder.attach()
    }

    override fun onPause() {
        routerHolder.detach()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = isStatusBarLight
        if (!isShowToolbar) supportActionBar?.hide()
        if (isTransparent) window.setBackgroundDrawableResource(android.R.color.transparent)
        if (!isEnabled) {
            finish()
            return
        }
        val screenClass = fragmentClass ?: presenterClass ?: return
        require(Fragment::class.java.isAssignableFrom(screenClass)) { "${screenClass.name} is not a Fragment" }
        if (savedInstanceState == null || !isKeepPresenter) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, screenClass.name)
            fragment.arguments = fragmentArguments
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }
}
