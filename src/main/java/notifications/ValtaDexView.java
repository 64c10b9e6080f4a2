/*
 * Screen contract for listing disabled notifications, closing, or reporting an error.
 */
package notifications;

import java.util.List;

import moxy.MvpView;

public interface ValtaDexView extends MvpView {

    void showValtaDex(List<String> valtaDex);

    void close();

    void showError();

}
