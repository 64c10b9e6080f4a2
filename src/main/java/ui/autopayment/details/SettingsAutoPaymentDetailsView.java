/*
 * Moxy view calls for auto-payment details: title, listeners, active state with card and amount,
 * disable confirmation, amount menu, success and close, error payload, and offer and document
 * dialogs.
 */
package ui.autopayment.details;

import android.os.Bundle;
import ru.syredex.android.autopayment.entity.AutoPayment;

import moxy.MvpView;

public interface SettingsAutoPaymentDetailsView extends MvpView {

    void showTitle(String title);

    void setupListeners();

    void showAutoPaymentState(boolean isActive, String cardNumber, Integer cardIconRes, AutoPayment.AmountOption amount);

    void showDisableConfirmation(String transportTitle);

    void showAmountMenu();

    void showSuccessAndClose();

    void showErrorPayload(Bundle payload);

    void showOfferDialog();

    void showDocumentDialog();
}
