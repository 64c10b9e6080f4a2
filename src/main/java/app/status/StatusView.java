/*
 * Adds success and close actions to the loading, content and error calls inherited from BaseView.
 */
package app.status;

import app.base2.BaseView;

public interface StatusView extends BaseView {

    void showSuccess();

    void close();

}
