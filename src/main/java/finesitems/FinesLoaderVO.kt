/*
 * The fines feed cell while loading; it becomes the error or summary cell, keeping the same url.
 */
package finesitems

import ru.syredex.android.feed.adapter.items.LoaderVO

data class FinesLoaderVO(override val url: String) : LoaderVO, FinesWidgetMarker {

    override var isLoading: Boolean = false

    override fun toError(): FinesErrorVO = FinesErrorVO(url)

    fun withSummary(notice: String, sum: Long?): FinesSummaryVO = FinesSummaryVO(url, notice, sum)
}
