/*
 * Calls a Moxy presenter can issue to its attached view, none returning a value.
 */
package addingview;

import android.os.Bundle;
import moxy.MvpView;

public interface AddingView extends MvpView {
    void proceed();

    void handlePayload(Bundle payload);

    void showDialog();

    void showDefaultDialog();

    void showWebPage(String url);
}
