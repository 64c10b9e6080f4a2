/*
 * A Moxy view contract for a screen that shows a title and loading, opens URLs, goes back and
 * closes.
 */
package documentview;

import android.os.Bundle;

import moxy.MvpView;

public interface DocumentView extends MvpView {

    void showTitle(String title);

    void openUrl(String url);

    void showLoading();

    void hideLoading();

    void goBack();

    void close();

    /**
     * The method has an empty default body, so implementations may leave payloads unhandled.
     */
    default void onPayloadReceived(Bundle payload) {
    }
}
