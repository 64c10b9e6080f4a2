package finesitems

/** The fines cell once loaded: [notice] with the total [sum], null when there is nothing to pay. */
data class FinesSummaryVO(val url: String, val notice: String, val sum: Long?) : FinesWidgetMarker
