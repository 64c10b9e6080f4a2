/*
 * Matches ErrorItem entries whose url equals the url given at construction.
 */
package ru.syredex.android.feed

import ru.syredex.android.feed.adapter.items.ErrorVO as ErrorItem

class BannerUrlFilter(
    private val url: String
) : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is ErrorItem && it.url == url
}
