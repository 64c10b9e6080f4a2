package ru.syredex.android.feed.adapter.items

/** A cell waiting for the widget at [url]; isLoading is set once its request has started. */
interface LoaderVO {
    val url: String
    var isLoading: Boolean

    fun toError(): ErrorVO
}
