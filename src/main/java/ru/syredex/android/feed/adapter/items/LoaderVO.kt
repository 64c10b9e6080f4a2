package ru.syredex.android.feed.adapter.items

/** A cell waiting for the widget at [url]; isLoading is set once its request has started. */
open class LoaderVO(val url: String) {
    var isLoading: Boolean = false

    open fun toError(): ErrorVO = ErrorVO(url)
}
