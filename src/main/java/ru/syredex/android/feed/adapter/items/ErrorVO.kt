package ru.syredex.android.feed.adapter.items

/** A cell whose widget at [url] failed to load; [toLoader] is the cell shown while it is retried. */
interface ErrorVO {
    val url: String

    fun toLoader(): LoaderVO
}
