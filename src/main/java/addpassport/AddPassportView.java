/*
 * Calls a Moxy presenter sends to the passport form view; AddPassportViewState records each so a
 * later-attaching view still receives queued ones.
 */
package addpassport;

import android.os.Bundle;
import java.util.Map;
import moxy.MvpView;

public interface AddPassportView extends MvpView {
    void setRegistrationVisible(boolean visible);
    void showValidationErrors(Map<Integer, String> validationResult);
    void submitPassportData();
    void showInfoDialog();
    void showAlertDialog(Bundle payload);
    void showBottomDialog();
    void openMainWithDocNumber(String number);
    void hideKeyboard();
    void sendAcceptResult();
    void submitFormValues();
}
