/*
 * Moxy view contract for a screen that shows a Dc with its loader, accept button, title, messages
 * and input errors.
 */
package Sc;

import android.os.Bundle;
import moxy.MvpView;
import ru.syredex.android.profile.entities.Dc;

public interface DcView extends MvpView {
    void setAcceptButtonVisible(boolean visible);

    void showMessage(int res);

    void setAcceptButtonText(int res);

    void goBack();

    void showError(Bundle payload);

    void hideLoader();

    void setTitle(int res);

    void showDc(Dc dc);

    void showLoader();

    void setInputErrors(boolean cardNumber, boolean issueDate);
}
