/*
 * The screen states the feedback presenter drives: loading, the loaded form, the sent confirmation
 * and an error.
 */
package ru.syredex.android.taxes.feedback

import moxy.MvpView
import ru.syredex.android.common.network.response.TaxFeedbackContentResponse

interface TaxFeedbackView : MvpView {

    fun showLoading()

    fun showForm(content: TaxFeedbackContentResponse)

    fun showSent()

    fun showError()
}
