/*
 * Shows a non-cancelable progress dialog with a seconds countdown that starts when its view is
 * created and is cancelled when the view is destroyed. The companion's show2 and dismiss find the
 * dialog by a fixed tag. As a result, show2 adds at most one instance per fragment manager, and
 * dismiss does nothing when none is shown.
 */
package app.uin

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import app.binding2.ProgressStatusBinding
import app.mvp.BindingDialogFragment

import java.util.concurrent.TimeUnit

class BottomSheetLauncher : BindingDialogFragment<ProgressStatusBinding>() {

    /**
     * Kept so onDestroyView can cancel it; a new timer is made for each created view.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Counts down 61 seconds with one-second ticks. toSeconds truncates, so 30,600 ms left shows
     * 30.
     */
    private fun createTimer(): CountDownTimer = object : CountDownTimer(61000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            binding.secondText.text = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toString()
        }

        // Hides the counter when the countdown ends; the dialog itself stays open.
        override fun onFinish() {
            binding.secondText.visibility = View.GONE
        }
    }

    override fun inflateBinding(
        /* inflater = */
        inflater: LayoutInflater, container: ViewGroup?
    ): ProgressStatusBinding {
        return ProgressStatusBinding.inflate(
            /* inflater = */
            inflater, container, false
        )
    }

    override fun onCreateView(
        /* inflater = */
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside taps cannot close it; only dismiss removes it.
        setCancelable(false)
        return super.onCreateView(
            /* inflater = */
            inflater, container, savedInstanceState
        )
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away so no later tick writes to a destroyed binding.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(
        /* view = */
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            /* view = */
            view, savedInstanceState
        )
        countDownTimer = createTimer()
        countDownTimer?.start()
    }

    companion object {

        fun show2(manager: FragmentManager) {
            manager.apply {
                // Returns early when a dialog with this tag is already present, so repeated calls
                // never stack dialogs.
                if ((findFragmentByTag(TAG) as BottomSheetLauncher?) != null) return

                BottomSheetLauncher()
                    .show(manager, TAG)
            }
        }

        /**
         * dismissAllowingStateLoss lets this run even after state has been saved. It does nothing
         * when no dialog with the tag exists.
         */
        fun dismiss(manager: FragmentManager) {
            (manager.findFragmentByTag(TAG) as BottomSheetLauncher?)?.dismissAllowingStateLoss()
        }

        private const val TAG = "TaxUinLoadingDialog"
    }
}
