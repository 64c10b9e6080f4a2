/*
 * Commands a presenter sends to the Inn screen: field error flags, save-button visibility, showing
 * an inn, dialogs and navigation away.
 */
package profileinn;

import android.os.Bundle;
import moxy.MvpView;
import ru.syredex.android.common.entities.Inn;

public interface ProfileInnView extends MvpView {
    void showFieldErrors(boolean numberError, boolean nameError, boolean surnameError, boolean patronymicError);

    void setSaveButtonVisible(boolean visible);

    void closeScreen();

    void showInnInfoDialog();

    void showInn(Inn inn);

    void openPayloadIntent(Bundle payload);

    void openNextScreen();

    void openInnSelection();

    void showInnConfirmDialog(String inn);
}
