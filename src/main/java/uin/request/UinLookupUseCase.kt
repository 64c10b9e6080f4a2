package uin.request

import api.BackendApi
import usecase.SingleUseCase
import reactive.SingleSync
import app.ui.observeOnMainThreadSingle

class UinLookupUseCase(private val apiService: BackendApi) : SingleUseCase<String, UinInfoData>() {
    override fun execute(params: String): SingleSync<UinInfoData> =
        loadUinInfo(params)

    fun loadUinInfo(params: String): SingleSync<UinInfoData> {
        // Results arrive on the main thread, so subscribers may update views directly.
        return observeOnMainThreadSingle(apiService.getFullscreenStories(params))
    }
}
