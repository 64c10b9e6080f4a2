package ru.syredex.android.configurablefeatures

import app.navigation.ScreenId
import appconfig.ProgressView
import appconfig.ScreenConfigProvider
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import util.result.Result2

/**
 * Gives a screen the texts of its remote config; [screenId] must be set before the first attach.
 * A screen without a config, or whose config fails to load, gets no texts.
 */
class ScreenConfigPresenter(
    private val screenConfigProvider: ScreenConfigProvider,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<ProgressView>(coroutineDispatcherProvider) {

    lateinit var screenId: ScreenId

    override fun onFirstViewAttach() {
        presenterScope.launch {
            val result = screenConfigProvider.loadScreenConfig(screenId)
            val texts = (result as? Result2.Success)?.success?.texts ?: return@launch
            viewState.setDictionary(texts.associateBy { it.key })
        }
    }

    fun onLinkClick(link: String) {
        viewState.openLink(link)
    }
}
