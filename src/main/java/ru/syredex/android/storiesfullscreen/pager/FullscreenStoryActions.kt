package ru.syredex.android.storiesfullscreen.pager

interface FullscreenStoryActions {

    fun trackEvent(event: String, params: Map<String, Any?> = emptyMap())
}
