package viewobject

import ru.syredex.android.feed.adapter.items.ErrorVO

/** A block or item whose fetch from [url] failed; [toLoading] is the row shown while it is retried. */
interface ErrorItem : ErrorVO {

    fun toLoading(): LoadingItem

    override fun toLoader(): LoadingItem = toLoading()
}
