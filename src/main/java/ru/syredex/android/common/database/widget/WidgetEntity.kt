package ru.syredex.android.common.database.widget

import app.validation.FeedWidget
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** A row of the widgets table: the JSON widget list the backend gave for [url], and when. */
data class WidgetEntity(
    val url: String,
    val response: String,
    val timestamp: Long,
) {
    fun toWidgets(moshi: Moshi): List<FeedWidget> =
        moshi.adapter<List<FeedWidget>>(Types.newParameterizedType(List::class.java, FeedWidget::class.java))
            .fromJson(response)
            .orEmpty()
}
