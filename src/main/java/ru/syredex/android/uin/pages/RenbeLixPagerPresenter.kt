/*
 * Presenter for a paged screen that shows the page whose index arrives as an integer result under
 * "pager_request_key". It also acts as a ResultRegistry by passing key listing, result dispatch
 * and listener registration through to one internal ResultListenerRegistry.
 */
package ru.syredex.android.uin.pages

import android.os.Bundle
import coroutine.CoroutineDispatcherProvider
import app.resultbundle.KeyedResultListener
import app.resultbundle.ResultListenerRegistry
import app.resultbundle.ResultRegistry
import app.resultbundle.ResultRegistry.Companion.addIntListener
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import uinpager.RenbeLixPagerView

class RenbeLixPagerPresenter(
    coroutineDispatcherProvider : CoroutineDispatcherProvider
) : BaseCoroutinePresenter<RenbeLixPagerView>(coroutineDispatcherProvider), ResultRegistry {

    /**
     * Declared before pagerResultListener because that initialiser is given this half-built
     * presenter as the registry.
     */
    private val listenerRegistry = ResultListenerRegistry(this)

    private val pagerResultListener = addIntListener("pager_request_key") { selectedItem ->
        viewState.showPage(selectedItem)
    }

    override val keys: Collection<String>
        get() = listenerRegistry.keys

    override fun dispatchResult(key: String, bundle: Bundle) {
        listenerRegistry.dispatchResult(key, bundle)
    }

    override fun addListenerWithKey(key: String?, listener: KeyedResultListener): ResultRegistry.KeyWithListener {
        return listenerRegistry.addListenerWithKey(key, listener)
    }
}
