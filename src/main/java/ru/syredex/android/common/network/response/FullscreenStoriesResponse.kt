/*
 * Holds a Parcelable set of full-screen stories for one screen, with optional colour strings for
 * the title, text and progress bar. stories defaults to empty and every other field to null.
 */
package ru.syredex.android.common.network.response

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.entities.FullscreenStory

@Parcelize
data class FullscreenStoriesResponse(
    @Json(name = "stories") val stories: List<FullscreenStory> = emptyList(),
    @Json(name = "screenName") val screenName: String? = null,
    @Json(name = "titleColor") val titleColor: String? = null,
    @Json(name = "textColor") val textColor: String? = null,
    @Json(name = "progressBarColor") val progressBarColor: String? = null,
    @Json(name = "progressBarBackgroundColor") val progressBarBackgroundColor: String? = null,
) : Parcelable
