package finesitems

import ru.syredex.android.feed.adapter.items.LoaderVO

class FinesLoaderVO(url: String) : LoaderVO(url), FinesWidgetMarker {

    fun withSummary(notice: String, sum: Long?): FinesSummaryVO = FinesSummaryVO(url, notice, sum)
}
