/*
 * Moxy view contract: open main screen or tax docs, show errors.
 */
package registrationview;

import android.os.Bundle;
import moxy.MvpView;

public interface RegistrationView extends MvpView {
    void openMainScreen();

    void openAddTaxDocs();

    void showError(Bundle payload);
}
