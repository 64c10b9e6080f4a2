/*
 * Builds the list of payment methods for a selection screen from the allowed types and saved cards
 * passed in a Bundle, and reports the chosen method to the view. setArguments must run before the
 * view first attaches, because onFirstViewAttach reads the stored Bundle, fills paymentTypes,
 * paymentSystem and recurringCards, and renders them through showCards. Deleting a saved card goes
 * through a use case that returns the refreshed card list, which replaces recurringCards and is
 * drawn again. If the deletion fails, the previous list is redrawn.
 */
package ru.syredex.android.prepay.paymethod

import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import app.card.IdBroadcaster
import features.FeatureManager
import app.paymethod.ui.PaymentMethodsView
import prepay.methods.PrepayItem
import recurring.DeleteAndUpdateRecurringCardsUseCase
import recurring.DeleteAndUpdateRecurringCardsRequest
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayPresenter.PaymentMethodKind as PaymentMethod
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse.BankCard
import app.ui.CardNameResolver
import app.ui.take4

class SelectPayMethodPresenter(
    private val context: Context,
    private val deleteAndUpdateRecurringCardsUseCase: DeleteAndUpdateRecurringCardsUseCase,
    private val deleteBankCardSubject: IdBroadcaster,
    private val featureManager: FeatureManager
) : BasePresenter<PaymentMethodsView>() {

    private var arguments: Bundle? = null
    private var paymentTypes: List<PaymentType> = emptyList()
    /**
     * This default is replaced from the Bundle in onFirstViewAttach and is sent with every
     * card-deletion request.
     */
    private var paymentSystem: String = "A3"
    /**
     * The saved cards currently shown; deleteRecurringCard clears and refills this list in place.
     */
    private var recurringCards: MutableList<BankCard> = mutableListOf()

    private fun askToDeleteCard(recurringTransactionId: String) {
        viewState.showDeleteCardConfirmation(recurringTransactionId)
    }

    /**
     * Saved cards come first, each carrying its id in description so a selection can point back to
     * that card.
     */
    private fun showCards(cards: List<BankCard>) {
        val items: MutableList<PrepayItem> = mutableListOf()
        cards.forEach {
            items.add(
                PrepayItem(
                    iconRes = getCardIconRes(it),
                    title = context.getString(R.string.bank_card_with_number, take4(it.number)),
                    paymentMethod = PaymentMethod.CARD_RECURRING,
                    description = it.id
                )
            )
        }
        // The call order is the on-screen order: Google Pay, SBP via Sber, SBP, then the plain
        // card entry. addCardItem runs last because its title depends on whether any entry was
        // added before it.
        addGooglePayItem(items)
        addSberSbpItem(items)
        addSbpItem(items)
        addCardItem(items)
        viewState.displayCards(items)
    }

    private fun addCardItem(items: MutableList<PrepayItem>) {
        // Without saved cards the item offers adding a card, otherwise paying with another one
        val title = when (items.isEmpty()) {
            // items also holds any Google Pay or SBP entries added earlier, so with no saved cards
            // but SBP allowed, the title is still another_card.
            true -> R.string.add_bank_card
            else -> R.string.another_card
        }
        if (paymentTypes.contains(PaymentType.CARD)) {
            items.add(
                createItem(
                    paymentMethod = PaymentMethod.NOTHING,
                    iconRes = R.drawable.ic_credit_card,
                    titleRes = title
                )
            )
        }
    }

    private fun addGooglePayItem(items: MutableList<PrepayItem>) {
        // The entry is added only when the allowed types include GOOGLEPAY; otherwise items is
        // left unchanged, as in the SBP helpers below.
        when (paymentTypes.contains(PaymentType.GOOGLEPAY)) {
            true -> {
                items.add(
                    createItem(
                        paymentMethod = PaymentMethod.GOOGLE_PAY,
                        iconRes = R.drawable.ic_google_pay,
                        titleRes = R.string.google_pay
                    )
                )
            }
            false -> Unit
        }
    }

    private fun addSbpItem(items: MutableList<PrepayItem>) {
        when (paymentTypes.contains(PaymentType.SBP)) {
            true -> {
                items.add(
                    createItem(
                        paymentMethod = PaymentMethod.SBP,
                        iconRes = R.drawable.ic_sbp,
                        titleRes = R.string.sbp
                    )
                )
            }
            false -> Unit
        }
    }

    private fun addSberSbpItem(items: MutableList<PrepayItem>) {
        // SBP_SBER is a separate type from SBP, so either, both or neither entry can appear.
        when (paymentTypes.contains(PaymentType.SBP_SBER)) {
            true -> {
                items.add(
                    createItem(
                        paymentMethod = PaymentMethod.SBP_SBER,
                        iconRes = R.drawable.ic_sbp_sber,
                        titleRes = R.string.sbp_sber
                    )
                )
            }
            false -> Unit
        }
    }

    private fun getCardIconRes(card: BankCard): Int {
        // With the feature flag on, the icon is chosen from the card brand; otherwise it is
        // derived from the card number.
        return when (isBankCardFeatureEnabled()) {
            true -> CardNameResolver.getCardIcon(card.brand) ?: CardNameResolver.iconRes(card.number)
            else -> CardNameResolver.iconRes(card.number)
        }
    }

    /**
     * Builds an entry for a non-card method, resolving the title resource through the context;
     * description stays null unless it is given.
     */
    private fun createItem(
        paymentMethod: PaymentMethod,
        iconRes: Int,
        titleRes: Int,
        description: String? = null
    ): PrepayItem {
        return PrepayItem(
            iconRes = iconRes,
            title = context.getString(titleRes),
            paymentMethod = paymentMethod,
            description = description
        )
    }

    private fun isBankCardFeatureEnabled(): Boolean {
        return featureManager.isEnabled(326)
    }

    /**
     * After a deletion, this preselects the first returned card, or NOTHING when no cards remain.
     */
    private fun showSelectedMethod(cards: List<BankCard>) {
        when (cards.isEmpty()) {
            true -> viewState.selectPaymentMethod(
                paymentMethod = PaymentMethod.NOTHING,
                description = null
            )
            else -> viewState.selectPaymentMethod(
                paymentMethod = PaymentMethod.CARD_RECURRING,
                description = cards.first().id
            )
        }
    }

    /**
     * item must be a PrepayItem, or the cast throws ClassCastException. A missing is_delete key
     * counts as false, so an ordinary tap reports the item's method and description to the view
     * and then closes the screen.
     */
    fun handleItemPayload(item: Any, payload: Bundle) {
        val isDelete = payload.getBoolean("is_delete", false)
        val prepayItem = item as PrepayItem
        // A null description becomes an empty string, so the view always receives a non-null value
        // from here.
        val description = prepayItem.description.orEmpty()
        when (isDelete) {
            true -> askToDeleteCard(description)
            else -> {
                val paymentMethod = prepayItem.paymentMethod
                viewState.selectPaymentMethod(
                    paymentMethod = paymentMethod,
                    description = description
                )
                viewState.finish()
            }
        }
    }

    /**
     * Sends the card's transaction id with the current paymentSystem to the use case. Loading is
     * shown while the request runs and is turned off on both the success path and the error path.
     */
    fun deleteRecurringCard(recurringTransactionId: String) {
        interact(
            deleteAndUpdateRecurringCardsUseCase,
            DeleteAndUpdateRecurringCardsRequest.Params(
                cardId = recurringTransactionId,
                cardCode = paymentSystem
            )
        ) {
            onStart(false) {
                viewState.setLoading(true)
            }

            onSuccess(false) { cards ->
                deleteBankCardSubject.setId(recurringTransactionId.toLong())
                viewState.setLoading(false)
                // The list is cleared before refilling so it mirrors exactly the cards the use
                // case returned. A null result leaves the list empty and the current selection
                // untouched.
                recurringCards.clear()
                cards?.let {
                    recurringCards.addAll(cards)
                    showSelectedMethod(cards)
                }
                // This redraw also runs when cards is null, and then shows only the optional
                // method entries.
                showCards(recurringCards)
            }

            onError(false) {
                viewState.setLoading(false)
                // On failure, the unchanged previous list is redrawn.
                showCards(recurringCards)
            }
        }
    }

    /**
     * Must be called before the view first attaches, because the Bundle is read only in
     * onFirstViewAttach.
     */
    fun setArguments(arguments: Bundle?) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        arguments.let {
            if (it == null) {
                // No arguments: leave no method chosen and close the screen
                viewState.selectPaymentMethod(PaymentMethod.NOTHING, null)
                viewState.finish()
            } else {
                // Android 13 (TIRAMISU) added the type-checked getParcelableArrayList, and older
                // versions use the deprecated untyped call. A missing key yields null, which
                // orEmpty turns into an empty list.
                paymentTypes = when {
                    SDK_INT >= TIRAMISU -> {
                        it.getParcelableArrayList(
                            "extra_payment_types",
                            PaymentType::class.java
                        )
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        it.getParcelableArrayList<PaymentType>("extra_payment_types")
                    }
                }.orEmpty()
                // Falls back to A3 when the key is absent, matching the field's initial value.
                paymentSystem = it.getString("extra_payment_system", "A3")
                // toMutableList gives the presenter its own list, which deleteRecurringCard later
                // clears and refills.
                recurringCards = when {
                    SDK_INT >= TIRAMISU -> {
                        it.getParcelableArrayList(
                            "extra_recurring_cards",
                            BankCard::class.java
                        )
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        it.getParcelableArrayList<BankCard>("extra_recurring_cards")
                    }
                }.orEmpty().toMutableList()
                showCards(recurringCards)
            }
        }
    }
}
