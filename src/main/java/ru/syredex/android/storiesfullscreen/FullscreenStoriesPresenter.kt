/*
 * Drives the fullscreen stories screen: on first attach it handles notification and source
 * tracking, then shows either the response passed in the arguments or one fetched by uin. Once
 * data is applied, updateViewState starts playback, jumps to the saved page, or resumes if the
 * view was detached since. Stories, page position and the reload flag survive view reattachment,
 * and setArguments must be called before the first attach because arguments is lateinit.
 */
package ru.syredex.android.storiesfullscreen

import analytics.AnalyticsManager
import ru.syredex.android.common.entities.FullscreenStory
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import stories.StoriesView
import uin.request.UinLookupUseCase
import app.ui.ColorUtils
import app.ui.ignoreError
import app.ui.handleNotificationArgs
import app.ui.trackSource

class FullscreenStoriesPresenter(
    private val getFullscreenStoriesUseCase: UinLookupUseCase,
    private val analyticsManager: AnalyticsManager,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper
) : BasePresenter<StoriesView>() {

    /**
     * Set on every detach so that the next updateViewState resumes instead of restarting.
     */
    private var needsReload = false
    private lateinit var arguments: FullScreenStoriesArgs
    private var currentPosition: Int = 0
    private var dataLoaded: Boolean = false
    private var screenName: String? = null

    private var stories: List<FullscreenStory> = listOf()
    private val storyDurations = mutableListOf<Long?>()

    private fun markReloadNeeded() {
        needsReload = true
    }

    private fun loadStories() {
        // Without a uin nothing is fetched and no stories are shown; fetch errors are ignored.
        arguments.uin?.let { item ->
            interact(getFullscreenStoriesUseCase, item) {
                onSuccess { applyResponse(it) }
                onError { ignoreError(it) }
            }
        }
    }

    private fun applyResponse(response: FullscreenStoriesResponse) {
        storeResponse(response)
        viewState.showStories(stories)
        viewState.setStoriesCount(stories.size)
        fillDurations()
        showMetadata(response)
        // dataLoaded is set before updateViewState because that method returns early while it is
        // false.
        dataLoaded = true
        updateViewState()
    }

    private fun storeResponse(response: FullscreenStoriesResponse) {
        stories = response.stories
        screenName = response.screenName
    }

    private fun fillDurations() {
        // Converted to milliseconds
        stories.mapTo(storyDurations) { it.duration?.times(1_000L) }
        viewState.setStoriesDuration(storyDurations)
    }

    private fun showMetadata(response: FullscreenStoriesResponse) {
        val titleColor = ColorUtils.parseColor(response.titleColor)
        val textColor = ColorUtils.parseColor(response.textColor)
        if (titleColor != null) {
            viewState.setBackground(titleColor, textColor)
        }

        val progressBar = ColorUtils.parseColor(response.progressBarColor)
        val progressBarBackground = ColorUtils.parseColor(response.progressBarBackgroundColor)
        // Progress bar colours are applied only when the main colour parses; the background colour
        // may still be null.
        if (progressBar != null) {
            viewState.setProgressColor(progressBar, progressBarBackground)
        }
    }

    private fun trackScreen() {
        screenName?.takeIf { it.isNotEmpty() }?.let { name ->
            analyticsManager.logEvent(name)
        }
    }

    override fun detachView(view: StoriesView?) {
        markReloadNeeded()
        super.detachView(view)
    }

    fun onPageSelected(position: Int) {
        currentPosition = position
        // Reaching the last page sends the screen event; with no stories lastIndex is -1, which no
        // page index equals.
        if (position == stories.lastIndex) {
            trackScreen()
        }
    }

    fun setArguments(arguments: FullScreenStoriesArgs) {
        this.arguments = arguments
    }

    fun updateViewState() {
        if (!dataLoaded) return
        // After a detach the flag is cleared and playback resumes; otherwise page 0 starts from
        // the beginning and any later page, such as 3, is opened directly.
        if (needsReload) {
            needsReload = false
            viewState.resumeStory()
        } else {
            when (currentPosition) {
                0 -> viewState.startStories()
                else -> viewState.startStoriesAt(currentPosition)
            }
        }
    }

    override fun onDestroy() {
        viewState.destroyStories()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        val sourceInfo = arguments.additionalData

        sourceInfo.handleNotificationArgs(notificationModel, notificationHelper)
        sourceInfo.trackSource(analyticsManager)

        val response = arguments.response
        // A preloaded response skips the network and shows the content right away.
        if (response != null) {
            viewState.showContent()
            applyResponse(response)
        } else {
            loadStories()
        }
    }

    companion object Factory
}
