/*
 * Moxy view contract for the payment info block. Every value arrives as a string, so formatting
 * happens before these calls.
 */
package ru.syredex.android.payment.nativePayment.info;

import moxy.MvpView;

public interface NativePaymentInfoView extends MvpView {
    void showMainInfo(String date, String fullFineAmount, String info, String amountToPay);
    void showDiscount(String discountAmount);
    void showFee(String feeAmount);
    void showTotal(String fullAmount);
}
