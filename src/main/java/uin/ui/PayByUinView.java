/*
 * Pay-by-UIN screen contract: camera and next-button state, pager refresh, help, reset, errors and
 * messages, loading, opening payment, showing a saved number and filling in a UIN.
 */
package uin.ui;

import moxy.MvpView;
import prepay.PrepayInfoData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface PayByUinView extends MvpView {
    void setCameraAvailable(boolean available);

    void setNextEnabled(boolean enabled);

    void updatePager();

    void openHelp();

    void resetView();

    void showErrorMessageRes(int messageRes);

    void setLoading(boolean isLoading);

    void showMessage(String message);

    void showPayment(PrepayInfoData infoData, String openFrom);

    void showSaved(String uin, UinInfoNumberData uinInfo);

    void setUin(String uin);
}
