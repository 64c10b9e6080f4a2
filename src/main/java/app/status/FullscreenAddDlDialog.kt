/*
 * Fullscreen dialog whose whole look comes from the arguments Bundle built by newInstance. Once
 * the view exists, that bundle is bound into the title, subtitle, close text, background image,
 * gradient, status bar and add button. The presenter is handed the same bundle when it is created.
 * Clicks and cancellation go to the presenter, which answers through the StatusView callbacks: the
 * progress overlay with cancelability, success or error toasts, and dismissal.
 */
package app.status

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.LoadingButtonBinding
import moxy.ktx.moxyPresenter
import app.mvp.BindingDialogFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.main.popup.v2.view.content.fullscreen.dl.FullscreenAddDlPopupPresenter
import app.ui.ColorUtils
import app.ui.getColorCompat
import app.ui.getErrorMessage
import app.ui.showToast
import app.ui.showToastMessage
import widget.loadImage
import widget.setClickableWidgetText
import widget.setGradientBackground
import widget.setWidgetButton
import widget.setWidgetText

class FullscreenAddDlDialog : BindingDialogFragment<LoadingButtonBinding>(), StatusView {

    /**
     * Created lazily by moxyPresenter. The elvis hands readArguments an empty bundle rather than
     * null when the dialog has no arguments.
     */
    private val presenter: FullscreenAddDlPopupPresenter by moxyPresenter {
        App.appComponent()
            .fullscreenAddDlPopupPresenter()
            .apply { readArguments(arguments ?: Bundle.EMPTY) }
    }

    private fun bindArguments(arguments: Bundle) {
        // A missing key skips the binding and leaves that view as the layout defines it; the same
        // holds for every optional key below.
        arguments.getParcelableCompat<WidgetText>(ARGUMENT_TITLE)?.let { title ->
            binding.tvTitle.setWidgetText(title)
        }
        arguments.getParcelableCompat<WidgetText>(ARGUMENT_SUBTITLE)?.let { title ->
            binding.tvSubtitle.setWidgetText(title)
        }
        arguments.getParcelableCompat<WidgetText>(ARGUMENT_CLOSE)?.let { title ->
            binding.tvClose.setClickableWidgetText(title, onEvent = { presenter.sendEvent(it) }) {
                presenter.closePopup()
            }
        }
        arguments.getString(ARGUMENT_IMAGE)?.let {
            binding.ivBackground.loadImage(it)
        }
        // Both colours may come from absent keys; parseColor's result is nullable, as the elvis
        // further down shows.
        binding.clContainer.setGradientBackground(
            topColor = ColorUtils.parseColor(arguments.getString(ARGUMENT_BACKGROUND_1)),
            bottomColor = ColorUtils.parseColor(arguments.getString(ARGUMENT_BACKGROUND_2))
        )
        arguments.getParcelableCompat<WidgetButton>(ARGUMENT_BUTTON)?.let { title ->
            binding.btnAddDl.setWidgetButton(
                title,
                onEvent = { presenter.sendEvent(it) }
            ) {
                presenter.addDl()
            }
        }
        // The status bar takes the top gradient colour so it blends with the background. When that
        // colour is absent or unparsable, it falls back to the resource colour. Nothing is set
        // while the fragment has no context.
        context?.let { context ->
            dialog?.window?.statusBarColor = ColorUtils
                .parseColor(arguments.getString(ARGUMENT_BACKGROUND_1))
                ?: context.getColorCompat(R.color.colorDashboardDialogBackgroundCustom)
        }
    }

    /**
     * Does nothing when arguments is null. The number and event keys are never read here; they
     * reach only the presenter, as part of the whole bundle.
     */
    private fun readArguments() = arguments?.let { bindArguments(it) }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingButtonBinding = LoadingButtonBinding.inflate(inflater, container, false)

    override fun close() {
        dismiss()
    }

    /**
     * Fires only on back press or an outside touch, not on dismiss(), so leaving through close()
     * sends no close event from this method.
     */
    override fun onCancel(dialog: DialogInterface) {
        presenter.sendOnCloseEvent()
        super.onCancel(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so that binding is already inflated before the views are filled.
        readArguments()
    }

    override fun showSuccess() {
        context?.let { context ->
            showToast(context, R.string.success)
        }
    }

    override fun showError(payload: Bundle) {
        context?.let { context ->
            context.showToastMessage(payload.getErrorMessage(context))
        }
    }

    override fun showLoading() {
        // Blocks back and outside-touch dismissal while a request is in flight; showContent turns
        // cancelation back on.
        isCancelable = false
        binding.clProgress.visibility = View.VISIBLE
    }

    override fun showContent() {
        isCancelable = true
        binding.clProgress.visibility = View.GONE
    }

    companion object Factory {
        private const val ARGUMENT_NUMBER = "argument_number"
        private const val ARGUMENT_TITLE = "argument_title"
        private const val ARGUMENT_SUBTITLE = "argument_subtitle"
        private const val ARGUMENT_CLOSE = "argument_close"
        private const val ARGUMENT_IMAGE = "argument_image"
        private const val ARGUMENT_BACKGROUND_1 = "argument_background_1"
        private const val ARGUMENT_BACKGROUND_2 = "argument_background_2"
        private const val ARGUMENT_BUTTON = "argument_button"
        private const val ARGUMENT_EVENT_ON_SHOW = "argument_event_on_show"
        private const val ARGUMENT_EVENT_ON_CLOSE = "argument_event_on_close"

        fun newInstance(
            number: String,
            title: WidgetText?,
            subtitle: WidgetText?,
            close: WidgetText?,
            image: String?,
            background1: String?,
            background2: String?,
            button: WidgetButton?,
            eventOnShow: String?,
            eventOnClose: String?
        ) = FullscreenAddDlDialog().apply {
            // bundleOf keeps null values under their keys. Title, subtitle, close and button are
            // stored as Parcelables and read back with getParcelableCompat.
            arguments = bundleOf(
                ARGUMENT_NUMBER to number,
                ARGUMENT_TITLE to title,
                ARGUMENT_SUBTITLE to subtitle,
                ARGUMENT_CLOSE to close,
                ARGUMENT_IMAGE to image,
                ARGUMENT_BACKGROUND_1 to background1,
                ARGUMENT_BACKGROUND_2 to background2,
                ARGUMENT_BUTTON to button,
                ARGUMENT_EVENT_ON_SHOW to eventOnShow,
                ARGUMENT_EVENT_ON_CLOSE to eventOnClose
            )
        }
    }
}

// Uses the typed getParcelable on API 33+, falls back to a safe cast below it.
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
