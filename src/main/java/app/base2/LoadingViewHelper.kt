/*
 * Drives a BaseView's loading and error states, reading the view through the lambda on every call.
 */
package app.base2

import android.os.Bundle
import androidx.core.os.bundleOf
import api.InternalServerException
import app.ui.ignoreError

class LoadingViewHelper(private val view: () -> BaseView) {
  fun hideLoading() {
    view().showContent()
  }

  fun showError(throwable: Throwable) {
    ignoreError(throwable)
    view().showContent()

    // Only server errors carry a message to the view; any other error passes an empty bundle.
    val details = if (throwable is InternalServerException) {
      bundleOf("error_message" to throwable.error.message)
    } else {
      Bundle.EMPTY
    }
    view().showError(details)
  }

  fun showLoading() {
    view().showLoading()
  }
}
