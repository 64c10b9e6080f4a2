/*
 * Declares the commands a presenter sends to the screen that adds a SNILS document.
 * AddSnilsViewState implements them to queue and replay those commands for attached views.
 */
package addsnils;

import android.os.Bundle;
import java.util.Map;
import moxy.MvpView;

public interface AddSnilsView extends MvpView {
    void showDefaultDialog();
    void showPayloadMessage(Bundle payload);
    void showInfoDialog();
    void showAddedDocument(String number);
    void hideKeyboard();
    void showSnilsError(int errorRes);
    void showValidationErrors(Map<Integer, String> validationResult);
    void showSnilsHelp();
    void clearSnilsError();
    void setRegistrationVisible(boolean isVisible);
}
