/*
 * Links a caller's launch to MeldetroPaymentWebviewActivity: the args become the launch intent,
 * and the returned intent's PaymentResult extra becomes the result.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract as ResultContract

class PaymentResultContract : ResultContract<MeldetroPaymentCardArgs, PaymentResult>() {

    override fun createIntent(context: Context, input: MeldetroPaymentCardArgs): Intent {
        return MeldetroPaymentWebviewActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentResult {
        val result = if (intent != null) {
            // API 33 uses the typed getter; older releases cast the untyped extra, so a value of
            // another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("args_key", PaymentResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("args_key") as? PaymentResult
            }
        } else {
            null
        }
        // resultCode is ignored; a missing intent, a missing extra or a wrong type all map to
        // CANCEL, for example when the activity finishes without calling setResult.
        return result ?: PaymentResult.CANCEL
    }
}
