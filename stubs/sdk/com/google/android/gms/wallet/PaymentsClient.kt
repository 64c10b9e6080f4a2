/*
 * Stand-in for Google Pay's PaymentsClient (com.google.android.gms:play-services-wallet, not served
 * here): Google Pay is reported unavailable, so every payment request fails.
 */
package com.google.android.gms.wallet

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient {

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(UnsupportedOperationException("Google Pay is not available"))
}
