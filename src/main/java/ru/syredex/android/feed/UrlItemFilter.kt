/*
 * Matches LoadingItem entries whose url equals the url given at construction.
 */
package ru.syredex.android.feed

import ru.syredex.android.feed.adapter.items.LoaderVO as LoadingItem

class UrlItemFilter(private val url: String) : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is LoadingItem && it.url == url
}
