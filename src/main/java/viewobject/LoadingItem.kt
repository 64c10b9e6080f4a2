package viewobject

/** A block or item still being fetched from [url]; [toError] is the row shown when the fetch fails. */
interface LoadingItem {
    val url: String
    var isLoading: Boolean

    fun toError(): ErrorItem

    fun updateLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }
}
