/*
 * Moxy view contract for the code-scanning screen: camera and permission control, scanning state,
 * the scanned UIN result and closing.
 */
package qrscan;

import moxy.MvpView;

public interface PayByUinQrScanView extends MvpView {
    void showScanErrorDialog();

    void initCamera();

    void setPermissionGroupVisible(boolean visible);

    void enableScanning();

    void disableScanning();

    void launchCameraPermission();

    void stopScanning();

    void openAppSettings();

    void sendResult(String uin);

    void close();
}
