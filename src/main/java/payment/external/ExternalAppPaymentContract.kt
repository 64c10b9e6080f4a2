package payment.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult

/**
 * Opens a payment link (first) in the bank app with the given package (second). The bank app gives
 * no answer, so coming back means the payment is to be checked with the server.
 */
class ExternalAppPaymentContract : ActivityResultContract<Pair<String, String>, PaymentResult>() {

    override fun createIntent(context: Context, input: Pair<String, String>): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(input.first)).setPackage(input.second)

    override fun parseResult(resultCode: Int, intent: Intent?): PaymentResult = PaymentResult.SUCCESS
}
