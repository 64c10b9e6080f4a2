/*
 * Exposes three @JavascriptInterface methods to the page. Each posts its string to the given
 * Handler and passes it to the callback, tagged with its BridgeEventType. WebView calls these
 * methods off the UI thread, so the Handler's looper decides where the callback runs.
 */
package ru.syredex.android.webview

import android.os.Handler
import android.webkit.JavascriptInterface

/**
 * Связка между приложением и js'ом. Все вызовы происходят в data типа String.
 */
class WebViewBridge(
  private val handler: Handler,
  private val callback: (bridgeEventType: BridgeEventType, message: String) -> Unit,
) {

  @JavascriptInterface
  fun getResult(value: String) {
    handler.post {
      callback.invoke(BridgeEventType.GET_RESULT, value)
    }
  }

  @JavascriptInterface
  fun postMessage(message: String) {
    handler.post {
      callback.invoke(BridgeEventType.POST_MESSAGE, message)
    }
  }

  @JavascriptInterface
  fun update(type: String) {
    handler.post {
      callback.invoke(BridgeEventType.UPDATE, type)
    }
  }

  /**
   * Типы action
   */
  enum class BridgeEventType {
    POST_MESSAGE,
    UPDATE,
    GET_RESULT,
  }
}
