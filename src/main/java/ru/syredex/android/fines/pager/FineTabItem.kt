/*
 * Describes one pager tab by id, kind, title and optional count, and can be parcelled. The data
 * map is left out of the parcel, so a restored tab starts with an empty map until updateData runs
 * again.
 */
package ru.syredex.android.fines.pager

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FineTabItem(
    val id: Long,
    val type: Type,
    val title: String,
    val ownerId: Long = 0L,
    val position: Int = 0,
    val count: Long? = null
) : Parcelable {

    @Parcelize
    enum class Type(val value: Long) : Parcelable {
        ALL(-1L),
        CAR(0L),
        DL(1L),
        INN(2L)
    }

    @IgnoredOnParcel
    var data: Map<*, *> = emptyMap<Any, Any>()
        private set

    fun updateData(invoiceData: Map<*, *>) {
        data = invoiceData
    }

    fun countFor(withCounts: Boolean): Long? = if (withCounts) count else null

    /**
     * Returns null when the map has no entry under this Long key.
     */
    fun mapTimestamp(timestamp: Long): Any? = data[timestamp]
}
