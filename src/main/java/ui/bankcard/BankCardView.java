/*
 * Screen contract for one bank card: showing its number and icon, messages, links, loading,
 * errors, a delete prompt and going back.
 */
package ui.bankcard;

import android.os.Bundle;
import moxy.MvpView;

public interface BankCardView extends MvpView {
    void showMessage(int messageRes);

    void goBack();

    void showCardNumber(String number, int iconRes);

    void openUrl(String url);

    void showErrorDialog(Bundle payload);

    void showLoading();

    void hideLoading();

    void showDeleteDialog();
}
