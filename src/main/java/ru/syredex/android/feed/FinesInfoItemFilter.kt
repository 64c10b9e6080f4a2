/*
 * Matches only LoadingItem entries whose url equals the literal finesInfoItem key.
 */
package ru.syredex.android.feed

import ru.syredex.android.feed.adapter.items.LoaderVO as LoadingItem

private object FinesInfoItemFilter : Function1<Any, Boolean> {
    override fun invoke(it: Any) = it is LoadingItem && it.url == "finesInfoItem"
}
