/*
 * Follows the same loading and error flow as ErrorHandlingPresenter for a single-result presenter:
 * the subclass renders a success result, then loading is hidden.
 */
package app.base2

import presenter.SingleResultPresenter

abstract class SingleResultErrorHandlingPresenter(
  view: () -> BaseView
) : SingleResultPresenter<Any>() {
  private val viewHelper = LoadingViewHelper(view)

  override fun showLoading() {
    viewHelper.showLoading()
  }

  override fun onError(throwable: Throwable) {
    viewHelper.showError(throwable)
  }

  override fun onSuccess(result: Any) {
    renderContent(result)
    viewHelper.hideLoading()
  }

  abstract fun renderContent(result: Any)
}
