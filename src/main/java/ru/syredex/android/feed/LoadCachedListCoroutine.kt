/*
 * Returns a suspend block that parses key.key as a JSON List<FeedWidget> with the presenter's
 * Moshi; a null parse result becomes an empty list.
 */
package ru.syredex.android.feed

import cache.CacheKey
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import app.validation.FeedWidget

private fun FeedPresenter.loadCachedList(key: CacheKey): suspend CoroutineScope.() -> List<FeedWidget> = {
    moshi.adapter<List<FeedWidget>>(Types.newParameterizedType(List::class.java, FeedWidget::class.java))
        .fromJson(key.key) ?: listOf()
}
