/*
 * Screen contract for UIN input: a presenter shows the UIN, loading and errors through it, opens
 * the prepay or number result, resets the form and toggles scroll-top, camera and terms
 * visibility.
 */
package uin;

import moxy.MvpView;
import prepay.PrepayInfoData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface RenbeLixView extends MvpView {
    void showUin(String uin);

    void clearErrors();

    void setLoading(boolean isLoading, boolean isTaxesEnabled);

    void showErrorMessage(String message, int titleRes);

    void showErrorDetails(int messageRes, int titleRes);

    void showPrepaidResult(PrepayInfoData infoData, String openFrom);

    void showNumberResult(String uin, UinInfoNumberData uinInfo);

    void showInvalidUin();

    void resetForm();

    void setScrollTopVisible(boolean visible);

    void updateScrollState();

    void setCameraButtonVisible(boolean visible);

    void setTermsVisible(boolean visible);
}
