/*
 * Calls a view must accept for the find-number screen: bottom sheet state, back button label,
 * list, amount and call-to-action display, and navigation to links, web pages, list tabs or the
 * find-number screen. FindNumberViewState relays these calls to attached views.
 */
package app.uin.view;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface FindNumberView extends BaseView {

    void collapseBottomSheet();

    void setBackButtonName(int buttonNameResId);

    void showTransactionId(String transactionId);

    void returnToList(DebtType debtType);

    void openDeeplink(String deeplink);

    void openWebUrl(String url);

    void showCta(List ctas);

    void updateList(List list);

    void expandBottomSheet();

    void showFindNumberScreen(UinInfoNumberData data, DebtType currentTab);

    void showAmount(String sum);
}
