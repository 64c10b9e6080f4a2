/*
 * Predicate that accepts LoadingItem instances whose url matches the stored url.
 */
package ru.syredex.android.feed

import ru.syredex.android.feed.adapter.items.LoaderVO as LoadingItem

class UrlItemFilterX(private val url: String) : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is LoadingItem && it.url == url
}
