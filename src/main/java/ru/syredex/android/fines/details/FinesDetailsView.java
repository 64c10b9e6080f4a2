/*
 * Defines what a presenter can ask of the fine details screen: title and subtitle, the fine list
 * and amounts, payment types and pay button state, progress, messages and error dialogs.
 * DefaultImpls supplies omitted arguments for three of these methods. Each helper reads a bit mask
 * in which value 1 stands for the first parameter after the view, 2 for the second, 4 for the
 * third, and so on.
 */
package ru.syredex.android.fines.details;

import java.util.List;

import app.base2.BaseView;

import ru.syredex.android.common.ui.widget.ProgressPayButton;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;

public interface FinesDetailsView extends BaseView {
    void clearPaymentTypes();

    void enablePayButton();

    void hideContent();

    void hideProgress();

    void setPayButtonError(String message, Integer firstRes, Integer secondRes, boolean flag);

    void setPayButtonState(ProgressPayButton.Type payButtonState);

    void showAmounts(float amount, int count, int total, float discount);

    void showDebtDetails(String title, String description);

    void showErrorDialog(String message, int titleRes, int buttonRes);

    void showFines(List fines);

    void showLoading();

    void showMessage(String message);

    void showMessageRes(int messageRes);

    void showPaymentInfo(long id, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoResult);

    void showPaymentTypes(List paymentTypes);

    void showRequestError(String title, String message, int code);

    void showSubtitle(String subtitle);

    void showTitle(String title);

    void updatePayButtons(PaymentTypesModel.PaymentTypes paymentTypes, boolean flag, Integer firstValue, Integer secondValue, Integer thirdValue, Integer fourthValue, boolean secondFlag, long amount);

    /**
     * Every helper throws UnsupportedOperationException for a non-null handler before calling the
     * view, so only a null handler reaches the real method.
     */
    abstract class DefaultImpls {
        /**
         * Bits 1, 2, 4 and 8 each reset one argument, so mask 15 calls setPayButtonError(null,
         * null, null, false) whatever was passed in.
         */
        public static void setPayButtonError$default(FinesDetailsView view, String message, Integer firstRes, Integer secondRes, boolean flag, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPayButtonError");
            }
            view.setPayButtonError((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : firstRes, (mask & 4) != 0 ? null : secondRes,
                    (mask & 8) != 0 ? false : flag);
        }

        /**
         * Bit 1 is not read, so message is always forwarded; bits 2 and 4 replace titleRes and
         * buttonRes with fixed resource constants.
         */
        public static void showErrorDialog$default(FinesDetailsView view, String message, int titleRes, int buttonRes, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorDialog");
            }
            view.showErrorDialog(message, (mask & 2) != 0 ? 2132017243 : titleRes, (mask & 4) != 0 ? 2132017251 : buttonRes);
        }

        /**
         * Only bits 4 through 0x20 are read, and they null the four Integer arguments;
         * paymentTypes, flag, secondFlag and amount always pass through. Mask 0x3C therefore sends
         * all four Integers as null.
         */
        public static void updatePayButtons$default(FinesDetailsView view, PaymentTypesModel.PaymentTypes paymentTypes, boolean flag, Integer firstValue, Integer secondValue,
                Integer thirdValue, Integer fourthValue, boolean secondFlag, long amount, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePayButtons");
            }
            view.updatePayButtons(paymentTypes, flag, (mask & 4) != 0 ? null : firstValue, (mask & 8) != 0 ? null : secondValue,
                    (mask & 0x10) != 0 ? null : thirdValue, (mask & 0x20) != 0 ? null : fourthValue, secondFlag, amount);
        }
    }
}
