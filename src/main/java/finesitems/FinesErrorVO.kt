package finesitems

import ru.syredex.android.feed.adapter.items.ErrorVO

/** The fines cell when the fines could not be synced; a retry turns it back into its loader. */
data class FinesErrorVO(override val url: String) : ErrorVO, FinesWidgetMarker {

    override fun toLoader(): FinesLoaderVO = FinesLoaderVO(url)
}
