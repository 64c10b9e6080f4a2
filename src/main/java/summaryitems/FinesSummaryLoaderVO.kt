package summaryitems

import finesitems.FinesSummaryVO
import finesitems.FinesWidgetMarker
import ru.syredex.android.feed.adapter.items.LoaderVO

class FinesSummaryLoaderVO(url: String) : LoaderVO(url), FinesWidgetMarker {

    fun withSummary(notice: String, sum: Long?): FinesSummaryVO = FinesSummaryVO(url, notice, sum)
}
