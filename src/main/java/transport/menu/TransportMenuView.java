/*
 * Transport menu view contract; the showError, showContent and showLoading calls that its view
 * state forwards are inherited from BaseView.
 */
package transport.menu;

import app.base2.BaseView;

public interface TransportMenuView extends BaseView {
    void showRemoveTransportDialog(String title);

    void showMoveToPersonalDialog();

    void close();

    void setupMoveButton(int buttonX, int buttonY, boolean buttonVisible);

    void openOrganizationListDialog(long transportId);
}
