/*
 * Drives a web page screen. readArguments picks the URL, optionally after addCredentialsUseCase
 * rewrites it. loadUrl shows the URL if it passes startsWithHttp and arms a 15-second timeout on a
 * main-looper Handler. onPageLoaded cancels the pending timeouts and restores the content. A
 * timeout that fires first shows a no-connection error before any page has loaded, and a generic
 * error after that. Bridge events either start a sync of taxes, fines or the profile, or ask
 * getResultHandler for a value, which is returned to the page through pushWebToNativeBridge.
 */
package ru.syredex.android.webview

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import network.NetworkStateManager as NetworkStatusManager
import extensions.startsWithHttp
import analytics.AnalyticsManager
import profile.SyncProfileUseCase
import sync.FineSyncModel
import sync.TaxSyncModel
import credentials.AddCredentialsUseCase
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import moxy.InjectViewState
import webfeature.WebViewFeatureView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import java.util.concurrent.TimeUnit

/**
 * Презентер для работы с вебвью.
 */
@InjectViewState
class WebViewFeaturePresenter(
  private val networkStatusManager: NetworkStatusManager,
  private val addCredentialsUseCase: AddCredentialsUseCase,
  private val analyticsManager: AnalyticsManager,
  private val fineSyncModel: FineSyncModel,
  private val taxSyncModel: TaxSyncModel,
  private val syncProfileUseCase: SyncProfileUseCase,
  private val getResultHandler: GetResultHandler,
  coroutineDispatcher: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<WebViewFeatureView>(coroutineDispatcher) {

  /**
   * Set by readArguments. With credentials it is assigned only after addCredentials returns, so
   * reload() before that does not load the page.
   */
  private lateinit var url: String
  /**
   * It is set in readArguments before any load can start, so showTimeoutError can read it.
   */
  private lateinit var screenTag: String
  /**
   * The handler holds only timeout callbacks and runs them on the UI thread, which lets
   * cancelTimeout clear all of them at once.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * It turns false at the first onPageLoaded and is never set back to true.
   */
  private var isFirstAttempt = true

  private fun loadUrl(url: String) {
    // A URL that fails the check is dropped without a view update or a timeout.
    if (url.startsWithHttp()) {
      viewState.showUrl(url)
      // Earlier timeouts are not removed here, so several can be pending until cancelTimeout runs.
      scheduleTimeout()
    }
  }

  private fun sendHibernationStatus(from: String) {
    presenterScope.launch {
      // The action string from the page is passed as the token argument.
      val result = getResultHandler.getHibernationStatus(token = from)
      viewState.evaluateJavascript(wrapBridgeCall(result))
    }
  }

  private fun sendNotificationsEnabled(from: String) {
    presenterScope.launch {
      val result = getResultHandler.getNotificationStatus(token = from)
      viewState.evaluateJavascript(wrapBridgeCall(result))
    }
  }

  /**
   * Отображает ошибку при самой первой загрузке вебвью
   */
  private fun showTimeoutError() {
    analyticsManager.logEvent(R.string.an_use_web_view_error, mapOf("screen_tag" to screenTag))
    viewState.setLoading(false)
    viewState.showErrorView(R.drawable.ic_no_connection, R.string.caution_error_header_wv, R.string.caution_error_subtitle_wv)
  }

  /**
   * Отображает общую ошибку загрузки страницы
   */
  private fun showGenericError() {
    viewState.setLoading(false)
    viewState.showErrorView(R.drawable.ic_error_default, R.string.genericErrorHeader, R.string.genericErrorMessage)
  }

  /**
   * Вызов отложенной функции проверки таймаута.
   */
  private fun scheduleTimeout() {
    // With TIMEOUT_SECONDS = 15, the delay is 15000 ms.
    handler.postDelayed({ onTimeout() }, TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS))
  }

  private fun onTimeout() {
    // If the first page never loads within 15 s, this shows the no-connection error; if a later
    // reload stalls, it shows the generic one.
    if (isFirstAttempt) {
      showTimeoutError()
    } else {
      showGenericError()
    }
  }

  /**
   * Отменяет отложенную функцию проверки таймаута.
   */
  private fun cancelTimeout() {
    // A null token removes every pending callback and message on this handler.
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * Обновляем информацию в приложении. Может состоять из:
   * taxlist > обновляем список налогов
   * finelist > обновляем список штрафов
   * profile > обновляем профиль
   */
  private fun handleUpdate(update: String) {
    // Any other update string does nothing.
    when (update) {
      "taxlist" -> {
        taxSyncModel.sync(force = true)
      }
      "finelist" -> {
        fineSyncModel.sync(force = true)
      }
      "profile" -> {
        // runCatching absorbs any failure of the profile sync, so the coroutine ends quietly.
        presenterScope.launch { runCatching { syncProfileUseCase.execute(SyncProfileUseCase.Params(true)) } }
      }
    }
  }

  private fun loadCredentialedUrl(credentialedUrl: String) {
    presenterScope.launch {
      // url stays uninitialised until the use case returns.
      url = addCredentialsUseCase(credentialedUrl)
      loadUrl(url)
    }
  }

  private fun sendNotificationToken(from: String) {
    presenterScope.launch {
      val result = getResultHandler.getPushToken(token = from)
      viewState.evaluateJavascript(wrapBridgeCall(result))
    }
  }

  private fun dispatchGetResult(result: String) {
    // Both unmatched strings (UNKNOWN) and the other actions fall through to the empty branch.
    when (WebViewAction.fromValue(result)) {
      WebViewAction.ACTION_ARE_NOTIFICATIONS_ENABLED -> sendNotificationsEnabled(from = result)
      WebViewAction.ACTION_GET_HIBERNATION_MODE_STATUS -> sendHibernationStatus(from = result)
      WebViewAction.ACTION_GET_AND_SEND_NOTIFICATION_TOKEN -> sendNotificationToken(from = result)
      else -> {}
    }
  }

  /**
   * The result is placed inside single quotes as it is, so "abc" becomes
   * pushWebToNativeBridge('abc').
   */
  private fun wrapBridgeCall(result: String) = "pushWebToNativeBridge('$result')"

  private fun resetState() {
    // Cancelling first stops a pending timeout from replacing the loaded page with an error view.
    cancelTimeout()
    viewState.showContent()
    viewState.setLoading(false)
    viewState.setErrorVisible(false)
  }

  fun onPageLoaded() {
    isFirstAttempt = false
    resetState()
  }

  fun reload() {
    // Runs on every pull-to-refresh too, so each refresh loads the page again and schedules
    // another timeout.
    if (this::url.isInitialized) loadUrl(url)
    viewState.setErrorVisible(false)
    viewState.showContent()
    viewState.setLoading(true)
  }

  fun onPullToRefresh() {
    reload()
  }

  fun readArguments(arguments: Bundle) {
    val isCredentialed = arguments.getBoolean("argument_add_credentials", false)
    val url = arguments.getString("argument_url") ?: ""
    screenTag = arguments.getString("argument_screen_tag") ?: ""
    if (arguments.getBoolean("argument_show_back_arrow")) {
      viewState.showBackArrow()
    }

    if (isCredentialed) {
      // Here url is assigned later, inside the coroutine.
      loadCredentialedUrl(url)
    } else {
      this.url = url
      loadUrl(url)
    }
  }

  /**
   * Обрабатываем ответы от javascript
   *
   * @param type WebViewBridge.BridgeEventType
   * @param message String
   */
  fun onBridgeEvent(type: WebViewBridge.BridgeEventType, message: String) {
    // POST_MESSAGE events are ignored.
    when (type) {
      WebViewBridge.BridgeEventType.UPDATE -> handleUpdate(message)
      WebViewBridge.BridgeEventType.GET_RESULT -> dispatchGetResult(message)
      else -> {}
    }
  }

  companion object {
    private const val TIMEOUT_SECONDS = 15L
  }
}
