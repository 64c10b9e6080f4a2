/*
 * Forwards loading, content and error callbacks to a LoadingViewHelper; on load, subclasses render
 * content before the loading indicator is hidden.
 */
package app.base2

import presenter.BasePresenter2

abstract class ErrorHandlingPresenter(
  view: () -> BaseView
) : BasePresenter2() {
  private val viewHelper = LoadingViewHelper(view)

  override fun showLoading() {
    viewHelper.showLoading()
  }

  override fun onLoad() {
    renderContent()
    viewHelper.hideLoading()
  }

  override fun onError(throwable: Throwable) {
    viewHelper.showError(throwable)
  }

  abstract fun renderContent()
}
