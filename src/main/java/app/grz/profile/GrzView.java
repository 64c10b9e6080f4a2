/*
 * Moxy view contract: input clearing, view setup, the fines screen and dialog, the payment
 * payload, errors and closing.
 */
package app.grz.profile;

import android.os.Bundle;
import moxy.MvpView;

public interface GrzView extends MvpView {
    void clearInput();

    void openFinesScreen();

    void closeScreen();

    void setupViews();

    void showPaymentPayload(Bundle payload);

    void showFinesDialog();

    void showErrorDialog();
}
