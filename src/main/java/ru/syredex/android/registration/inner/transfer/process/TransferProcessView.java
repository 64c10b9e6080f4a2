/*
 * Declares the outcomes of the transfer process screen: processing, a status text, an error with
 * retry, and finishing. The helper below lets status be omitted.
 */
package ru.syredex.android.registration.inner.transfer.process;

import app.base2.BaseView;

public interface TransferProcessView extends BaseView {
    void finishTransfer();

    void showError(String message);

    void showProcessing();

    void showRetry();

    void showTransferStatus(String status);

    abstract class DefaultImpls {
        /**
         * Bit 1 makes status null, so every showTransferStatus implementation must handle a null
         * status; a non-null handler throws instead.
         */
        public static void showTransferStatus$default(TransferProcessView view, String status, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showTransferStatus");
            }
            view.showTransferStatus((mask & 1) != 0 ? null : status);
        }
    }
}
