/*
 * Drives a screen for one linked bank card: it shows the card's number and icon and lets the user
 * unlink it. restoreState must run first, because it loads the card from the bundle and takes its
 * cardCode; while bankCard is null, attachView and onDeleteCardClick do nothing. Unlinking runs
 * the delete use case with the card id and code. On success it publishes the id through
 * deleteBankCardSubject, shows a message and goes back. The support URL is fetched in a
 * presenterScope coroutine and handed to the view to open.
 */
package ru.syredex.android.profile.bankcard

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import ui.bankcard.BankCardView
import app.card.IdBroadcaster
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import features.FeatureManager
import kotlinx.coroutines.launch
import recurring.DeleteAndUpdateRecurringCardsRequest
import recurring.DeleteAndUpdateRecurringCardsUseCase
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import app.feed.GetSupportUrlUseCase
import app.ui.CardNameResolver
import app.ui.ignoreError

class ProfileBankCardPresenter(
    private val deleteAndUpdateRecurringCardsUseCase: DeleteAndUpdateRecurringCardsUseCase,
    private val deleteBankCardSubject: IdBroadcaster,
    private val featureManager: FeatureManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<BankCardView>(coroutineDispatcherProvider) {

    /**
     * Sent with the delete request unless restoreState replaces it with the restored card's own
     * code.
     */
    private var cardCode: String = "A3"

    /**
     * Stays null until restoreState finds a card under "bank_card".
     */
    private var bankCard: PaymentRecurringInfoResponse.BankCard? = null

    fun onBackClick() = viewState.goBack()

    override fun attachView(view: BankCardView) {
        super.attachView(view)
        // Runs on every attach, so a recreated view shows the card number again.
        bankCard?.let { card ->
            viewState.showCardNumber(card.cardNumber, getCardNameRes(card))
        }
    }

    private fun getCardNameRes(card: PaymentRecurringInfoResponse.BankCard): Int {
        // With the flag on, the icon for the card's type code is preferred, and the number-based
        // icon is used only when that lookup returns null; with the flag off the number alone
        // decides.
        return if (isFeatureEnabled()) {
            CardNameResolver.getCardIcon(card.typeCode) ?: CardNameResolver.iconRes(card.cardNumber)
        } else {
            CardNameResolver.iconRes(card.cardNumber)
        }
    }

    fun onDeleteCardClick() {
        bankCard?.let { card ->
            interact(
                deleteAndUpdateRecurringCardsUseCase,
                DeleteAndUpdateRecurringCardsRequest.Params(card.id, cardCode)
            ) {
                onStart(true)
                onError(true) { ignoreError(it) }
                onSuccess(true) {
                    // The id is converted to Long for the broadcaster before the message is shown
                    // and the screen closes.
                    deleteBankCardSubject.setId(card.id.toLong())
                    viewState.showMessage(R.string.bank_card_has_been_unlinked)
                    viewState.goBack()
                }
            }
        }
    }

    fun onUnlinkCardClick() {
        // Only opens the confirmation dialog; the card is removed only when onDeleteCardClick is
        // called.
        viewState.showDeleteDialog()
    }

    fun loadSupportUrl() = requestSupportUrl()

    private fun requestSupportUrl() {
        presenterScope.launch {
            viewState.openUrl(getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support))
        }
    }

    fun restoreState(bundle: Bundle) {
        // API 33 and above use the typed getParcelable; older versions use the untyped call with a
        // safe cast, so a value of another type becomes null instead of throwing.
        this.bankCard = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("bank_card", PaymentRecurringInfoResponse.BankCard::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("bank_card") as? PaymentRecurringInfoResponse.BankCard
        }
        // If no card was found, cardCode keeps its current value.
        this.bankCard?.let { card ->
            cardCode = card.cardCode
        }
    }

    private fun isFeatureEnabled() = featureManager.isEnabled(326)
}
