package ru.syredex.android.storiesfullscreen

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.network.response.FullscreenStoriesResponse

@Parcelize
data class FullScreenStoriesArgs(
    val uin: String?,
    val response: FullscreenStoriesResponse?,
    val additionalData: Bundle,
) : Parcelable
