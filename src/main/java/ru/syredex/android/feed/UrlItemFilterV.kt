/*
 * Selects LoadingItem objects whose url is equal to the one passed in.
 */
package ru.syredex.android.feed

import ru.syredex.android.feed.adapter.items.LoaderVO as LoadingItem

class UrlItemFilterV(private val url: String) : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is LoadingItem && it.url == url
}
