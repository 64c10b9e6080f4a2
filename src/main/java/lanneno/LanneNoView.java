/*
 * Declares the screen operations a presenter can call, from INN error display to tax document
 * screens and dialogs; LanneNoViewState queues and forwards each one to attached views.
 */
package lanneno;

import android.os.Bundle;
import moxy.MvpView;

public interface LanneNoView extends MvpView {
    void onAcceptClick();
    void clearInnError();
    void hideKeyboard();
    void openAddTaxDocsScreen();
    void openTaxesWithAddedDoc(String number);
    void showHelpDialog();
    void onHelpPassportClick();
    void showInnError(int messageRes);
    void showMessage(Bundle payload);
    void showTaxDocsError();
    void showTaxDocsPicker();
    void setRegistrationVisible(boolean isVisible);
}
