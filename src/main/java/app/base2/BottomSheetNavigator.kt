/*
 * Shows a loading dialog with an optional title and subtitle, which the companion's show and
 * dismiss add and remove under one fragment tag. onViewCreated reads the arguments that show sets.
 * When long-loading checking is on, a countdown timer reveals an extra message partway through and
 * hides it at the end. The timer is cancelled when the view is destroyed.
 */
package app.base2

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding2.LoadingDialogBinding
import app.mvp.BindingDialogFragment
import app.ui.hideWithAnimation
import app.ui.showWithAnimation

class BottomSheetNavigator : BindingDialogFragment<LoadingDialogBinding>() {
  /**
   * Keeps the long-loading message from being shown again on later ticks.
   */
  private var longLoadingShown = false
  private var longLoadingTimer: CountDownTimer? = null

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingDialogBinding {
    return LoadingDialogBinding.inflate(inflater, container, false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Back press and outside taps can't close the dialog, so only dismiss removes it.
    isCancelable = false

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDestroyView() {
    // Stops ticks and onFinish from touching the binding after the view is gone.
    longLoadingTimer?.cancel()

    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val title = arguments?.getString(KEY_TITLE)
    if (title != null) {
      binding.tvTitle.text = title
    }

    val subtitle = arguments?.getString(KEY_SUBTITLE)
    if (subtitle != null) {
      binding.tvSubtitle.text = subtitle
    }

    startLongLoadingTimer()
  }

  // Shows the long loading message once 4 seconds are left and hides it when the timer ends
  private fun startLongLoadingTimer() {
    val arguments = arguments ?: return
    if (arguments.getBoolean(KEY_CHECK_LONG_LOADING)) {
      // Requires longLoadingTitle to be passed whenever checkLongLoading is true.
      val longLoadingTitle = arguments.getInt(KEY_LONG_LOADING_TITLE)
      // The timer runs 9000 ms with 1000 ms ticks. The first tick with 4000 ms or less left, about
      // five seconds in, shows the message, and onFinish hides it at nine seconds.
      longLoadingTimer = object : CountDownTimer(9000, 1000) {
        override fun onFinish() {
          binding.layoutLongLoading.root.hideWithAnimation()
          longLoadingShown = false
        }

        override fun onTick(millisUntilFinished: Long) {
          if (millisUntilFinished <= 4000 && !longLoadingShown) {
            longLoadingShown = true
            binding.layoutLongLoading.tvLongLoading.setText(longLoadingTitle)
            binding.layoutLongLoading.root.showWithAnimation()
          }
        }
      }.start()
    }
  }

  companion object {
    private const val TAG = "LoadingDialog"

    private const val KEY_CHECK_LONG_LOADING = "checkLongLoading"
    private const val KEY_LONG_LOADING_TITLE = "longLoadingTitle"
    private const val KEY_SUBTITLE = "subtitle"
    private const val KEY_TITLE = "title"

    fun dismiss(manager: FragmentManager) {
      // Does nothing when no dialog with this tag is attached; allowing state loss lets it run
      // after state is saved.
      val dialog = manager.findFragmentByTag(TAG) as BottomSheetNavigator? ?: return
      dialog.dismissAllowingStateLoss()
    }

    fun show(
            manager: FragmentManager,
            title: String? = null,
            subtitle: String? = null,
            checkLongLoading: Boolean = false,
            @StringRes longLoadingTitle: Int? = null
    ) {
      // Only one instance exists per manager: a second call while one is attached does nothing,
      // and the first keeps its arguments.
      if (manager.findFragmentByTag(TAG) as BottomSheetNavigator? != null) return
      val dialog = BottomSheetNavigator()
      dialog.arguments = bundleOf(
              KEY_TITLE to title,
              KEY_SUBTITLE to subtitle,
              KEY_CHECK_LONG_LOADING to checkLongLoading,
              KEY_LONG_LOADING_TITLE to longLoadingTitle
      )
      dialog.show(manager, TAG)
    }
  }
}
