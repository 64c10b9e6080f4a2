/*
 * Hosts the prepayment flow as a single-fragment activity whose content is the prepay navigation
 * graph's host. Two
 * companion builders produce launch intents. createDebtIntent hands its whole argument set to
 * PrepayFragment.createArguments, while createFinePaymentIntent writes a smaller set of extras
 * under string keys directly. On creation, the intent's extras become the arguments of
 * the graph's start destination, which hands them on to the prepay screen it picks.
 */
package ru.syredex.android.prepay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ui.getMethodNameRes
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.uin.entity.UinInfoNumberData

class PrepayActivity : AppCompatActivity(R.layout.activity_fragment) {

    companion object {

        /**
         * Only context, debtType, openFrom and clickEvent are required; the other arguments
         * default to empty lists, null, card payment or false.
         */
        fun createDebtIntent(
            context: Context,
            debtType: DebtType,
            fineIds: List<Long> = emptyList(),
            orderIds: List<Long> = emptyList(),
            taxIds: List<Long> = emptyList(),
            uinData: UinInfoNumberData? = null,
            additionalData: Bundle = bundleOf(),
            openFrom: String,
            clickEvent: Int,
            paymentType: PaymentType = PaymentType.CARD,
            isRebuildRequired: Boolean = false,
            subscriptionId: Long? = null,
            preScheduledPayment: Tax.Document? = null,
            commissionAccepted: Boolean = false,
            startMethod: GetPaymentInfoUseCase.PaymentInfoResult? = null,
            simpleMode: Boolean = false,
        ): Intent = Intent(context, PrepayActivity::class.java).apply {
            val args = PrepayFragment.createArguments(
                debtType, fineIds, orderIds, taxIds, uinData,
                additionalData, openFrom, clickEvent, paymentType,
                isRebuildRequired, subscriptionId, preScheduledPayment,
                commissionAccepted, startMethod, simpleMode
            )
            // Copies the bundle's entries into the intent's extras rather than nesting the bundle,
            // so the graph sees them as top-level arguments.
            putExtras(args)
        }

        /**
         * The debt type is fixed to FINE here. The click event is derived from the payment type,
         * not passed in.
         */
        fun createFinePaymentIntent(
            context: Context,
            fineIds: List<Long>,
            orderIds: List<Long>,
            paymentType: PaymentType,
            documentType: FineTabItem.Type,
            documentId: Long?,
            openFrom: String
        ): Intent = Intent(context, PrepayActivity::class.java)
            .putExtra("extra_payment_ids", fineIds.toLongArray())
            .putExtra("extra_order_ids", orderIds.toLongArray())
            .putExtra("extra_type", DebtType.FINE as Parcelable)
            .putExtra("extra_from", openFrom)
            .putExtra("extra_click_event", paymentType.getMethodNameRes())
            .putExtra("extra_payment", paymentType.name)
            .putExtra("extra_document_type", documentType as Parcelable)
            .putExtra("extra_document_id", documentId)
    }

    private fun showPrepayFragment() {
        val fragment = NavHostFragment.create(R.xml.nav_prepay, intent.extras)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the prepay fragment itself.
        if (savedInstanceState == null) showPrepayFragment()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
