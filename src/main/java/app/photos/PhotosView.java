/*
 * Lists the photos-screen actions a presenter can trigger on its view, which PhotosViewState
 * records and replays; showError, showContent and showLoading come from BaseView.
 */
package app.photos;

import android.content.Intent;

import java.util.List;

import ru.syredex.android.common.entities.Policy;

import app.base2.BaseView;

public interface PhotosView extends BaseView {

    void fillData(Policy policy);

    void requestPermission();

    void exit();

    void updatePhotos(List<Object> photos);

    void showPermissionDeniedError();

    void openPhotos(List<Object> photos, int position);

    void showPhotoMenu(long id);

    void showDeleteDialog();

    void openChooser(Intent chooserIntent);

    void openAppSettings();

    void showPermissionDeniedDialog();
}
