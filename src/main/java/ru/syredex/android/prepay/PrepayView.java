package ru.syredex.android.prepay;

import com.google.android.gms.tasks.Task;

import java.util.List;

import app.banner.FineItem;
import app.base2.BaseView;
import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface PrepayView extends BaseView {

    void closePaymentScreen();

    void dismissProgress();

    void hideKeyboard();

    void openAuth();

    void openCardPayment(PaymentData paymentData, UinInfoNumberData uinInfo);

    void openGooglePay(Task<?> task);

    void openHelp();

    void openLink(String link);

    void openRecurringPayment(PaymentData paymentData, String cardLabel, Integer iconResId, UinInfoNumberData uinInfo, boolean isSplitPayment);

    void openSberPay(SbpPaymentData sbpPaymentData, PaymentData paymentData);

    void openSbp(SbpPaymentData sbpPaymentData, boolean saveBank, Bank bank);

    void openSplitPayment(PaymentData paymentData, UinInfoNumberData uinInfo);

    void refresh();

    void scrollToPosition(int position);

    void setBannerVisible(boolean visible);

    void setPayButtonEnabled(boolean enabled);

    void setPayState(PrepayPresenter.PaymentOptionsState paymentOptionsState);

    void setPaymentDetails(String title, Integer iconRes);

    void setSplitPaymentChecked(boolean checked);

    void setTitle(int titleRes);

    void showAccompanimentDialog(boolean isTax);

    void showAccompanimentDialog();

    void showBanner(FineItem banner);

    void showCardForm();

    void showCommissionDescription(String description);

    void showDebtsLimitMessage();

    void showDebtsList(String gateway, List<PaymentType> savedPaymentTypes, List<PaymentRecurringInfoResponse.BankCard> cards);

    void showError(String message);

    void showItemUnavailable(String name);

    void showItems(List<Object> items);

    void showLoader();

    void showMessage(int messageRes);

    void showPartialPaymentDialog(Object item);

    void showPaymentMethods(List<?> items);

    void showPaymentMethodsList();

    void showPaymentType(PaymentType paymentType, PaymentTypesModel.PaymentTypes paymentTypes);

    void showResult(PaymentData paymentData, UinInfoNumberData uinInfo);

    void showRetry();

    void showSaveCardTooltip();

    void showUin(UinInfoNumberData uinInfo);

    void updateItem(List<Object> items, int position);
}
