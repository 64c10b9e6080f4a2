/*
 * Screen contract for loading, showing HiddenInnsContent, number and message errors, add success
 * and closing.
 */
package zenrotix;

import ru.syredex.android.common.network.response.HiddenInnsContent;
import moxy.MvpView;

public interface ZenroTixView extends MvpView {
    void showLoading();
    void showContent(HiddenInnsContent content);
    void clearError();
    void showNumberError(int errorId);
    void onAddSuccess();
    void hideError();
    void closeScreen();
    void showErrorMessage(String message);
}
