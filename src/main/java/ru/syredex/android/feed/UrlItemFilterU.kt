/*
 * True only for a LoadingItem whose url equals the constructor's url.
 */
package ru.syredex.android.feed

import ru.syredex.android.feed.adapter.items.LoaderVO as LoadingItem

class UrlItemFilterU(private val url: String) : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is LoadingItem && it.url == url
}
