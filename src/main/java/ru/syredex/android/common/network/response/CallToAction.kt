/*
 * Holds a titled link; toListItem passes title and link to LinkItem in that order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import paymentitems.LinkItem

data class CallToAction(
    @Json(name = "title") val title: String,
    @Json(name = "link") val link: String
) {
    fun toListItem(): LinkItem = LinkItem(title, link)
}
