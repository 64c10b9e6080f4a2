/*
 * Sends the string parameter to BackendApi.getFullscreenStories and returns the response Single
 * passed through observeOnMainThreadSingle. execute and loadUinInfo return the same result.
 */
package uin.request

import api.BackendApi
import usecase.SingleUseCase
import io.reactivex.rxjava3.core.Single as SingleSync
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import app.ui.observeOnMainThreadSingle

class UinLookupUseCase(private val apiService: BackendApi) : SingleUseCase<String, FullscreenStoriesResponse>() {
    override fun execute(params: String): SingleSync<FullscreenStoriesResponse> =
        loadUinInfo(params)

    fun loadUinInfo(params: String): SingleSync<FullscreenStoriesResponse> {
        return apiService.getFullscreenStories(params).observeOnMainThreadSingle()
    }
}
