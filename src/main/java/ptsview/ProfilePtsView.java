/*
 * Moxy view contract for the profile PTS screen. It closes the screen, shows and labels the accept
 * button, enables fields one by one, shows a Pts, opens a date picker and reports errors.
 */
package ptsview;

import android.os.Bundle;
import moxy.MvpView;
import ru.syredex.android.profile.entities.Pts;

public interface ProfilePtsView extends MvpView {
    void closeScreen();

    void setAcceptVisible(boolean isVisible);

    void setAcceptText(int stringRes);

    void dismissDialog();

    void setToolbarTitle(int stringRes);

    void setFieldsEnabled(boolean isNumberEnabled, boolean isIssueDateEnabled, boolean isEngineVolumeEnabled, boolean isGrossWeightEnabled, boolean isUnladenWeightEnabled);

    void showPts(Pts pts);

    void showDatePicker();

    void showError(int stringRes);

    void showMessage(Bundle errorPayload);
}
