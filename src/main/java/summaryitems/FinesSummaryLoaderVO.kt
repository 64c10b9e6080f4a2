/*
 * Loading placeholder for the fines summary widget that turns into an error item or a summary item
 * carrying the same url.
 */
package summaryitems

import finesitems.FinesErrorVO
import finesitems.FinesSummaryVO
import finesitems.FinesWidgetMarker
import ru.syredex.android.feed.adapter.items.LoaderVO

data class FinesSummaryLoaderVO(override val url: String) : LoaderVO, FinesWidgetMarker {

    override var isLoading: Boolean = false

    override fun toError(): FinesErrorVO = FinesErrorVO(url)

    fun withSummary(notice: String, sum: Long?): FinesSummaryVO = FinesSummaryVO(url, notice, sum)
}
