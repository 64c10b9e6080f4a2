/*
 * Screen contract for adding and editing cards. It opens adding and editing flows for a
 * DocumentType, shows tooltips, the support widget, the pay screen and the policy, and fills the
 * list. CardEditViewState records each call and relays it.
 */
package app.card;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse;

public interface CardEditView extends BaseView {
    void showPolicy(String policy);

    void openEditing(DocumentType card, long itemId);

    void hideTooltip();

    void openAdding(DocumentType card, int spinnersIndex);

    void hideSupportWidgetLoading();

    void openDeepLink(String url);

    void showLanneNoTooltipAfterRecyclerReady(int position);

    void showSupportWidget(String supportWidget);

    void showPayScreen(String titleAccrual, String accrual);

    void hideLanneNoTooltip(boolean isCardItemPosition);

    void showAddTransportTooltip();

    void openSupportScreen(String source);

    void openWebUrl(String url);

    void openBankCardEditing(DocumentType card, PaymentRecurringInfoResponse.BankCard bankCard);

    /**
     * Takes a raw List. CardEditViewState keeps only the latest such list for replay.
     */
    void updateList(List actualBalances);

    void setupRecyclerView(List actualBalances);

    void showSupportWidgetLoading();
}
