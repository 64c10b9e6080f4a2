/*
 * Base Moxy fragment that gives subclasses a main-thread Handler, which is cleared on every stop.
 * It also gives a back-press hook and a fixed setup order, with onViewBound running before
 * setupViews.
 */
package app.fragment.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import moxy.MvpAppCompatFragment

public abstract class BaseMvpFragment : MvpAppCompatFragment {

    protected val handler: Handler
        get() = mainHandler

    public constructor() : super()

    public constructor(contentLayoutId: Int) : super(contentLayoutId)

    private val mainHandler = Handler(Looper.getMainLooper())

    public open fun shouldInterceptBack(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When shouldInterceptBack returns false, the callback disables itself and
                    // re-dispatches the press to the next handler. It then re-enables itself, so
                    // later presses reach this fragment again.
                    isEnabled = shouldInterceptBack()
                    if (!isEnabled) {
                        requireActivity().onBackPressed()
                        isEnabled = true
                    }
                }
            })
    }

    override fun onStop() {
        super.onStop()
        // A null token removes every pending post, so queued work never runs after stop.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.onViewBound()
        setupViews()
    }

    protected open fun View.onViewBound() {
    }

    protected open fun setupViews() {
    }
}
