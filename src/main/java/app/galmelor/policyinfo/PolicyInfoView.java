/*
 * Declares the screen operations a policy-info presenter can call; PolicyViewState implements each
 * one by queuing a command and forwarding it to the attached views.
 */
package app.galmelor.policyinfo;

import app.car.mvp.PolicyData;
import app.base2.BaseView;

import android.content.Intent;

import java.util.List;

public interface PolicyInfoView extends BaseView {

    void showSeriesPopup();

    void showCalendar();

    void navigateBackWithResult();

    void openChooser(Intent intent);

    void showPolicySeriesError(String seriesError);

    void showPolicyNumberError(String policyNumberError);

    void showPolicyExpirationError(String expirationError);

    void requestPermission();

    void setSaveBtnVisibility(boolean saveBtnVisible);

    void hideKeyboard();

    void showEndDate(String endDate);

    void showPolicy(PolicyData policy);

    void showPermissionDeniedError();

    void openDeletePolicyDialog();

    /**
     * The wildcard parameter lets callers pass a list of any PhotoItemVo subtype without copying
     * it.
     */
    void showPhotoItems(List<? extends PhotoItemVo> photoItems);

    void showPhoto(PhotoVo photo);

    void openAppSettings();

    void navigateBack();

    void openGalleryPicker();
}
