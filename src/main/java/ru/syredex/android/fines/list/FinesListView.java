package ru.syredex.android.fines.list;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.banner.FineItem;
import sync.FineSyncModel;

import app.base2.BaseView;
import ru.syredex.android.payment.PaymentTypesModel;

/**
 * One tab of the fines list: rows (with the diff against the rows on screen, or null), pay button, payment
 * types, empty states and the fines widget.
 */
public interface FinesListView extends BaseView {

    void setData(List<?> items, @Nullable DiffUtil.DiffResult diffResult);

    void setupInsets(int bottomInset);

    void setupMargins();

    void scrollToTop();

    void openDeepLink(String link);

    void openUrl(String url);

    void openStore();

    void openSupportChat();

    void showMessage(int messageRes);

    void setEmptyStateDocuments(FineSyncModel.Event event);

    void setEmptyStateTabs(@Nullable List<String> failedTabTitles);

    void setPaymentsTypes(PaymentTypesModel.PaymentTypes paymentTypes);

    void setPaymentsV2Types(PaymentTypesModel.PaymentTypes paymentTypes);

    void showPayment(boolean visible);

    void showPayButton(boolean visible);

    void setButtonTitle(String title);

    void setButtonSubtitle(String subtitle);

    void setButtonAmount(String amount);

    void setPayTitle(String amount, String count);

    void setWidgetVisible(boolean visible);

    void showWidgetLoading();

    void showWidget(FineItem banner);

    void showWidgetSupport(String url);

    void showWidgetError();
}
