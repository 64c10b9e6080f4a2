package ru.syredex.android.common.ui.fragment.configurable

import app.navigation.ScreenId
import app.navigation.WebViewConfig
import appconfig.ConfigStore
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ui.configurable.ConfigurableView

/**
 * Shows a screen either natively or as the web page the app config links to it: a config link whose
 * screen is this screen's id replaces the native content. The id must be set before the first
 * attach.
 */
class BaseConfigurablePresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val configStore: ConfigStore
) : BaseCoroutinePresenter<ConfigurableView>(coroutineDispatcherProvider) {

    private lateinit var screenId: ScreenId

    fun setScreenId(screenId: ScreenId) {
        this.screenId = screenId
    }

    override fun onFirstViewAttach() {
        viewState.showLoading()
        presenterScope.launch {
            val appConfig = configStore.observeConfig().first() ?: configStore.getDefaultConfig()
            val link = appConfig.links?.firstOrNull { it.screen == screenId.value }
            if (link == null) {
                viewState.showDefaultFragment()
            } else {
                viewState.showWebView(
                    WebViewConfig(url = link.link, screenTag = screenId.value)
                )
            }
        }
    }
}
