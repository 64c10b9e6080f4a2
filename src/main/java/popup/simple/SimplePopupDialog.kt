/*
 * Shows a bottom sheet popup whose title, body text, image and action button come from the
 * arguments Bundle built by newInstance. The Moxy presenter is created lazily and gets the same
 * Bundle through readArguments. Once the view exists, the arguments are bound to the views, and
 * link and action taps inside texts and the button go to presenter.trackEvent and
 * presenter.onAction. The presenter then calls back into close, openDeepLink or openUrl. The close
 * button and cancel both go through presenter.closeWithEvent. When the dialog is shown, the sheet
 * is forced open.
 */
package popup.simple

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.mvp.BaseBindingDialogFragment
import app.binding2.SimplePopupBinding
import app.ui.openInCustomTab
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.main.popup.v2.view.content.simple.SimplePopupPresenter
import wa.loadImageResource
import wa.setWidgetButton
import wa.setWidgetText

class SimplePopupDialog : BaseBindingDialogFragment<SimplePopupBinding>(), SimplePopupView {

    /**
     * The presenter is built on first access, and its Bundle falls back to Bundle.EMPTY, so
     * readArguments always receives a non-null Bundle.
     */
    private val presenter by moxyPresenter {
        App.appComponent().simplePopupPresenter().apply {
            val data = arguments ?: Bundle.EMPTY
            readArguments(data)
        }
    }

    private fun bindArguments(args: Bundle) {
        with(binding) {
            // getParcelable(String, Class) is only available from API 33
            val title = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(ARGUMENT_TITLE_TEXT, WidgetText::class.java)
            } else {
                // Below API 33 the value is read untyped and cast with as?, so a value of another
                // type becomes null and the title is skipped.
                args.getParcelable<Parcelable>(ARGUMENT_TITLE_TEXT) as? WidgetText
            }
            // A missing title leaves tvTitle as the layout defines it; the same holds for the
            // text, image and button below.
            title?.let {
                tvTitle.setWidgetText(it,
                    onLinkClicked = { widgetEvent -> presenter.trackEvent(widgetEvent) },
                    onActionClicked = { action -> presenter.onAction(action) }
                )
            }
            val text = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(ARGUMENT_TEXT_TEXT, WidgetText::class.java)
            } else {
                args.getParcelable<Parcelable>(ARGUMENT_TEXT_TEXT) as? WidgetText
            }
            text?.let {
                tvText.setWidgetText(it,
                    onLinkClicked = { widgetEvent -> presenter.trackEvent(widgetEvent) },
                    onActionClicked = { action -> presenter.onAction(action) }
                )
            }
            // getString returns null both for an absent key and for a stored null, and in either
            // case no image load starts.
            val imageUrl = args.getString(ARGUMENT_IMAGE_URL)
            imageUrl?.let { ivImage.loadImageResource(it) }
            val actionButton = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(ARGUMENT_ACTION_BUTTON, WidgetButton::class.java)
            } else {
                args.getParcelable<Parcelable>(ARGUMENT_ACTION_BUTTON) as? WidgetButton
            }
            actionButton?.let {
                btnAction.setWidgetButton(it,
                    onLinkClicked = { widgetEvent -> presenter.trackEvent(widgetEvent) },
                    onActionClicked = { action -> presenter.onAction(action) }
                )
            }
        }
    }

    private fun expandBottomSheet() {
        // The parent of the fragment's root view is the sheet container; view is null before
        // creation and after destruction, and then nothing happens.
        val parent = view?.parent as View?
        if (parent != null) {
            // BottomSheetBehavior.from throws unless the parent's layout params carry a
            // BottomSheetBehavior.
            BottomSheetBehavior.from<View>(parent).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
    override fun close() {
        dismiss()
    }

    /**
     * The dialog is dismissed even when no activity is attached and the deep link cannot be
     * started.
     */
    override fun openDeepLink(deeplink: String) {
        activity?.let {
            startActivity(DeepLinkActivity.createDeepLinkIntent(it, deeplink))
        }
        dismiss()
    }

    override fun openUrl(url: String) {
        context?.let { openInCustomTab(it, url) }
        dismiss()
    }

    private fun setupViews() {
        binding.btnClose.setOnClickListener { onButtonClick(it) }
        // When arguments are null, no views are bound.
        this.arguments?.let { bindArguments(it) }
    }

    private fun onButtonClick(view: View) {
        presenter.closeWithEvent()
    }

    private fun onDialogShown(dialog: DialogInterface) {
        expandBottomSheet()
    }

    override fun onCancel(dialog: DialogInterface) {
        // The presenter is told first, then super runs the normal cancel handling.
        presenter.closeWithEvent()
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expansion waits for the show event, because the sheet parent is only attached once the
        // window is shown.
        dialog.setOnShowListener { onDialogShown(it) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SimplePopupBinding =
        SimplePopupBinding.inflate(inflater, container, false)

    companion object {

        private const val ARGUMENT_TITLE_TEXT = "argument_title"
        private const val ARGUMENT_TEXT_TEXT = "argument_text"
        private const val ARGUMENT_IMAGE_URL = "argument_image"
        private const val ARGUMENT_ACTION_BUTTON = "argument_button"
        // Neither event key is read by this view; both reach the presenter inside the Bundle given
        // to readArguments.
        private const val ARGUMENT_EVENT_ON_SHOW = "argument_event_on_show"
        private const val ARGUMENT_EVENT_ON_CLOSE = "argument_event_on_close"

        fun newInstance(
            titleText: WidgetText?,
            text: WidgetText?,
            imageUrl: String?,
            actionButton: WidgetButton?,
            eventOnShow: String?,
            eventOnClose: String?
        ) = SimplePopupDialog().apply {
            // Null arguments are stored as null entries, which the reads in bindArguments turn
            // back into null, so the matching view stays unset.
            arguments = bundleOf(
                ARGUMENT_TITLE_TEXT to titleText,
                ARGUMENT_TEXT_TEXT to text,
                ARGUMENT_IMAGE_URL to imageUrl,
                ARGUMENT_ACTION_BUTTON to actionButton,
                ARGUMENT_EVENT_ON_SHOW to eventOnShow,
                ARGUMENT_EVENT_ON_CLOSE to eventOnClose
            )
        }
    }
}
