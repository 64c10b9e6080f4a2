/*
 * Declares what the fines list screen must support: list updates with an optional diff result, tab
 * selection, refresh and swipe control, pay button visibility, empty and error states, and display
 * of amount, count, dates, status and payment type. The helper below lets callers omit the diff
 * argument of updateList.
 */
package ru.syredex.android.fines.list;

import androidx.recyclerview.widget.h_2;

import java.util.List;

import sync.FineSyncModel;

import ru.syredex.android.payment.PaymentTypesModel;

import app.banner.FineItem;
import app.base2.BaseView;

public interface FinesListView extends BaseView {
    void clearSelection();

    void hideDetails();

    void hideEmptyState();

    void hideRefresh();

    void selectTab(int position);

    void setPayButtonVisible(boolean visible);

    void setRefreshing(boolean refreshing);

    void setSwipeEnabled(boolean enabled);

    void showAmount(String amount);

    void showCarNumber(String carNumber);

    void showCount(int count);

    void showDate(String date);

    void showEmptyState();

    void showError(FineItem fineItem);

    void showFilter(FineSyncModel.GetUserUseCase getUserUseCase);

    void showFineDetails(String title, String description);

    void showFines(List fines);

    void showNoFines();

    void showPayment(PaymentTypesModel.PaymentTypes paymentTypes);

    void showPaymentDate(String date);

    void showPaymentType(PaymentTypesModel.PaymentTypes paymentTypes);

    void showSearchQuery(String query);

    void showStatus(String status);

    void updateList(List items, h_2.e_2 changes);

    abstract class DefaultImpls {
        /**
         * Bit 1 is never read, so items is always passed. With bit 2 set, changes becomes null, so
         * every updateList implementation must accept a null diff. A non-null handler throws
         * instead of calling the view.
         */
        public static void updateList$default(FinesListView view, List items, h_2.e_2 changes, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateList");
            }
            view.updateList(items, (mask & 2) != 0 ? null : changes);
        }
    }
}
