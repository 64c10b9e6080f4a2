/*
 * Moxy view that the fine details presenter drives. It covers the initial state and title, the
 * item list, header colors, payment buttons and their progress state, payment results and errors,
 * and dialogs for comments, contacts, addresses and the partner page.
 */
package ru.syredex.android.fines.details

import moxy.MvpView
import ru.syredex.android.common.ui.widget.ProgressPayButton
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

interface FineDetailsView : MvpView {

    fun showInitialState()

    fun setTitle(title: String)

    fun showItems(items: List<@JvmSuppressWildcards Any>)

    fun setHeaderColors(progress: Float, textColor: Int, backgroundColor: Int, bannerHeight: Float)

    /**
     * discountPostfixRes and discountDays may be left out and default to null. canPayWithDiscount
     * and discountDate must always be passed.
     */
    fun showPaymentButtons(
        paymentTypes: PaymentTypesModel.PaymentTypes,
        isNeedCommission: Boolean,
        primaryActionRes: Int,
        secondaryActionRes: Int?,
        discountPostfixRes: Int? = null,
        discountDays: Int? = null,
        canPayWithDiscount: Boolean,
        discountDate: Long,
    )

    fun setPayButtonState(type: ProgressPayButton.Type)

    fun onPaymentSuccess()

    fun showSuccessDialog()

    fun showPaymentError(message: String? = null, code: Int? = null, messageRes: Int? = null, isServerError: Boolean)

    fun showPaymentMethod(titleRes: Int)

    fun showCardPayment(fineId: Long, paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult)

    fun showMessage(message: String)

    fun showComment(comment: String)

    fun hideCommentDialog()

    fun showContact(contact: String)

    fun showContacts(contacts: List<String>)

    fun showAddress(division: String, address: String)

    fun openPartnerPage(url: String, keyUserId: String, userId: Int)

    fun hideProgress()
}
