/*
 * Shows one fullscreen story page and turns touches into story-flow events. The Moxy presenter,
 * built from the fragment arguments, drives the view through showStory, openUrl, showPullEmail and
 * openDeepLink, while the fragment reports resumes, clicks and launcher results back to it.
 * Presses, releases and taps on the touch area become pause, resume, skip and reverse fragment
 * results under fixed keys. The center image is loaded only after layout, once its width is
 * measured.
 */
package fullscreen.stories

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.fragment.base.BaseMvpFragment2
import databinding.FullscreenStoryBinding
import dialog.ContentDialog
import extensions.bindText
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.FullscreenStory
import ru.syredex.android.common.network.response.Content
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.widget.base.WidgetButton
import app.ui.ColorUtils
import app.ui.UrlOpener
import app.ui.setBackgroundTint
import ui.setImageTint

class FullscreenStoryFragment : BaseMvpFragment2<FullscreenStoryBinding>(), FullscreenStoryView {

    /**
     * readArguments gets an empty bundle when the fragment has no arguments, so pages should be
     * built through create.
     */
    private val presenter by moxyPresenter {
        App.appComponent().fullscreenStoryPresenter().also {
            it.readArguments(arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * Half the display width in pixels, e.g. 540 on a 1080-pixel screen; computed on first use.
     */
    private val halfWidth by lazy {
        resources.displayMetrics.widthPixels / 2
    }

    private var launcher: UrlOpener? = null
    /**
     * Time of the last ACTION_DOWN on the elapsed-realtime clock; it stays 0 until the first
     * press, so a stray ACTION_UP counts as a long hold.
     */
    private var downTime = 0L
    private var eventTime = 0L

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?) =
        FullscreenStoryBinding.inflate(layoutInflater, viewGroup, false)

    override fun setupViews() {
        presenter.showCurrentStory()
        setupTouchListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so openUrl has a launcher; a result from the opened page makes the
        // presenter refresh the widget.
        launcher = UrlOpener(this, ::onLauncherResult)
    }

    private fun onLauncherResult(result: ActivityResult) {
        presenter.refreshWidget()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackStoryView()
    }

    private fun setupTouchListener() {
        binding.touchArea.setOnTouchListener { v, event ->
            onTouch(v, event)
        }
    }

    // Holding pauses the story, releasing resumes it
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only press, release and cancel send events; moves and other actions are consumed
        // without any effect.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = SystemClock.elapsedRealtime()
                sendPauseEvent()
            }
            MotionEvent.ACTION_UP -> {
                sendResumeEvent()
                onQuickTap(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                sendResumeEvent()
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener.
        view.performClick()
        return true
    }

    // A short tap on the right half skips forward, on the left half goes back
    private fun onQuickTap(event: MotionEvent) {
        if (isQuickTap()) {
            if (isRightSide(event)) {
                sendSkipEvent()
            } else {
                sendReverseEvent()
            }
        }
    }

    private fun isQuickTap(): Boolean {
        eventTime = SystemClock.elapsedRealtime()
        // A release within 500 ms of the press is a tap: pressed at 1000 and released at 1300
        // gives 300, a tap; released at 1600 gives 600, a hold.
        return (eventTime - downTime) < 500
    }

    private fun isRightSide(event: MotionEvent): Boolean {
        // The touch x is relative to the touch area but is compared with half the display width;
        // on a 1080-pixel screen x = 540 still counts as left.
        return event.x > halfWidth
    }

    private fun sendPauseEvent() {
        // Only the key carries meaning; every event is sent with an empty bundle.
        setFragmentResult(EVENT_PAUSE_STORY, Bundle.EMPTY)
    }

    private fun sendResumeEvent() {
        setFragmentResult(EVENT_RESUME_STORY, Bundle.EMPTY)
    }

    private fun sendSkipEvent() {
        setFragmentResult(EVENT_SKIP_STORY, Bundle.EMPTY)
    }

    private fun sendReverseEvent() {
        setFragmentResult(EVENT_REVERSE_STORY, Bundle.EMPTY)
    }

    override fun showStory(story: FullscreenStory) = with(binding) {
        tvStoryName.bindText(story.name)
        bindCloseIcon(story.closeButtonColor)
        tvTitle.bindText(story.title)
        tvText.bindText(story.text)
        // Posting defers the image setup past the current main-thread message; the pre-draw
        // listener then waits for measurement.
        Handler(Looper.getMainLooper()).post { animateCenterImage(this, story) }
        bindActionButton(btnAction, story.button)
    }

    override fun openUrl(url: String) {
        launcher?.open(requireContext(), url)
    }

    override fun showPullEmail(content: Content) {
        ContentDialog
            .newInstance(content.title, content.subtitle, content.iconUrl, true)
            .show(parentFragmentManager, null)
    }

    override fun openDeepLink(deeplink: String) {
        // Starts the deep link, then closes the host activity; with no attached activity neither
        // step happens.
        activity?.let { startActivity(DeepLinkActivity.createDeepLinkIntent(it, deeplink)) }
        activity?.finish()
    }

    private fun bindActionButton(button: Button, widgetButton: WidgetButton?) = with(button) {
        if (widgetButton != null) {
            text = widgetButton.title.text

            // A color that parseColor returns null for leaves the current text or background color
            // in place.
            ColorUtils.parseColor(widgetButton.title.color)?.let { setTextColor(it) }
            ColorUtils.parseColor(widgetButton.backgroundColor)?.let { setBackgroundTint(it) }

            val action = widgetButton.action
            if (action != null) {
                isClickable = true
                setOnClickListener {
                    onActionClick(widgetButton, action, it)
                }
            } else {
                // A button without an action is still shown, only not clickable.
                isClickable = false
            }

            isVisible = true
        } else {
            isVisible = false
        }
    }

    private fun onActionClick(button: WidgetButton, action: String, view: View) {
        presenter.trackStoryEvent(button.analyticsData)
        presenter.onLinkClicked(action)
    }

    private fun bindCloseIcon(color: String) = with(binding) {
        // An unparsable close color leaves the icon's tint unchanged; the click listener is set
        // either way.
        ColorUtils.parseColor(color)?.let { colorInt ->
            ivClose.setImageTint(colorInt)
        }
        ivClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        presenter.openCurrentStoryLink()
        activity?.finish()
    }

    // The image is loaded once the view is measured, so its width is known
    private fun animateCenterImage(binding: FullscreenStoryBinding, story: FullscreenStory) {
        binding.ivCenter.apply {
            val runnable = ImageSizeRunnable(this, binding, story)
            // The runnable runs once, just before the next draw, and the listener then removes
            // itself.
            OneShotPreDrawListener.add(this, runnable)
        }
    }

    companion object StoryFragmentFactory {

        private const val EVENT_PAUSE_STORY = "pause_story"
        private const val EVENT_RESUME_STORY = "resume_story"
        private const val EVENT_SKIP_STORY = "skip_story"
        private const val EVENT_REVERSE_STORY = "reverse_story"

        fun create(story: FullscreenStory, position: Int) = FullscreenStoryFragment().apply {
            // The presenter receives this bundle through readArguments.
            arguments = bundleOf("argument_fullscreen_story" to story, "argument_fullscreen_position" to position)
        }
    }
}
