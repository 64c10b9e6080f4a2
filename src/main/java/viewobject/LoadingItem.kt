package viewobject

import ru.syredex.android.feed.adapter.items.LoaderVO

/** A block or item still being fetched from [url]; [toError] is the row shown when the fetch fails. */
interface LoadingItem : LoaderVO {

    override fun toError(): ErrorItem

    fun updateLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }
}
