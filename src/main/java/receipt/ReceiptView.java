/*
 * Declares the calls a presenter can make on a receipt screen through Moxy; ReceiptViewState
 * implements each one, so a call made while no view is attached still reaches a view later.
 */
package receipt;

import android.os.Bundle;
import moxy.MvpView;

public interface ReceiptView extends MvpView {
    void setToolbarTitle(int titleId);
    void setupWebView();
    void setupListeners();
    void setBottomBarVisible(boolean visible);
    void setSuccessVisible(boolean visible);
    void launchDocumentPicker();
    void requestStoragePermission();
    void showPdf(String url);
    void openFile(Bundle payload);
    void showConfirmDialog();
    void showCopiedMessage();
    void showDocumentDialog();
    void showPaymentDialog();
    void showErrorMessage();
    void shareUrl(String url);
}
