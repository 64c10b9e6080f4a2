/*
 * Moxy view contract for checking write-storage permission, sharing a file by path, and showing
 * denial dialogs, errors or app settings.
 */
package app.permission;

import moxy.MvpView;

public interface PermissionView extends MvpView {
    void showPolicy(String policy);

    void checkWriteStoragePermission();

    void openShareDialog(String filePath);

    void showPermissionDeniedError();

    void openAppSettings();

    void showPermissionDeniedDialog();

    void showStartDownloadingToast();
}
