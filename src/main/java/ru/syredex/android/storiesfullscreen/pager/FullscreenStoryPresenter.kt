/*
 * Backs a single fullscreen story page: it reads the story and its position from a bundle, shows
 * the story, and reports view and tap events to analytics. Links that start with http open as web
 * pages. Other links open as deep links, except an add_email_pay path, which fetches email-prompt
 * content for its source parameter. readArguments must run before the other methods, since they
 * read story and position.
 */
package ru.syredex.android.storiesfullscreen.pager

import analytics.AnalyticsManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import ru.syredex.android.R
import ru.syredex.android.common.entities.FullscreenStory
import ru.syredex.android.common.mvp.BasePresenter
import fullscreen.stories.EmailContentUseCase
import fullscreen.stories.FullscreenStoryView
import app.ui.ignoreError
import extensions.startsWithHttp
import app.series.presenter.WidgetSyncModel

class FullscreenStoryPresenter(
    private val analyticsManager: AnalyticsManager,
    private val getContentToPullEmailUseCase: EmailContentUseCase,
    private val widgetSyncModel: WidgetSyncModel,
    private val resources: Resources
) : BasePresenter<FullscreenStoryView>(), FullscreenStoryActions {

    private var story: FullscreenStory? = null
    private var position: Int = 0

    override fun trackEvent(event: String, params: Map<String, Any?>) {
        analyticsManager.logEvent(event, params)
    }

    fun showCurrentStory() {
        story?.let(viewState::showStory)
    }

    fun onLinkClicked(link: String) {
        if (link.isBlank()) return
        when {
            link.startsWithHttp() ->
                viewState.openUrl(link)
            else ->
                handleDeepLink(link)
        }
    }

    private fun handleDeepLink(link: String) {
        val parsed = Uri.parse(link)
        val segments = parsed.pathSegments
        // Maps each query parameter name to its first value; for example, ?source=story maps
        // source to story.
        val params = parsed.queryParameterNames.associateWith(parsed::getQueryParameter)
        when {
            segments.contains("add_email_pay") -> {
                // Without a source parameter the link is dropped and nothing opens.
                params["source"]?.let(::openAddEmailPay)
            }

            else ->
                viewState.openDeepLink(link)
        }
    }

    private fun openAddEmailPay(source: String) {
        interact(getContentToPullEmailUseCase, source) {
            onStart(false) {}
            onSuccess(false) {
                viewState.showPullEmail(it)
            }
            onError(false) { ignoreError(it) }
        }
    }

    fun trackStoryEvent(event: String?) {
        if (event != null) {
            trackEvent(event)
        }
    }

    fun openCurrentStoryLink() {
        trackStoryEvent(story?.eventName)
    }

    fun refreshWidget() {
        widgetSyncModel.sync()
    }

    fun readArguments(arguments: Bundle) {
        story =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments.getParcelable("argument_fullscreen_story", FullscreenStory::class.java)
            else
                arguments.getParcelable<Parcelable>("argument_fullscreen_story") as? FullscreenStory
        // Position defaults to 0 when absent and is reported with story views.
        position = arguments.getInt("argument_fullscreen_position", 0)
    }

    fun trackStoryView() {
        // No event is sent when the story or its event name is missing; the position is sent under
        // a key taken from string resources.
        story?.eventName?.let { event ->
            trackEvent(
                event, mapOf(
                    "label" to resources.getString(R.string.labelFullscreen),
                    resources.getString(R.string.namePositionFullscreen) to position
                )
            )
        }
    }

    companion object Factory
}
