/*
 * Matches ErrorItem entries whose url equals the url given at construction.
 */
package ru.syredex.android.feed

import items.ErrorItem

class BannerUrlFilter(
    private val url: String
) : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is ErrorItem && it.url == url
}
