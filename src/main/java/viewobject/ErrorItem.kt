package viewobject

/** A block or item whose fetch from [url] failed; [toLoading] is the row shown while it is retried. */
interface ErrorItem {
    val url: String

    fun toLoading(): LoadingItem
}
