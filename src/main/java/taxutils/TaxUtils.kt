package taxutils

import ru.syredex.android.common.entities.Tax
import ru.syredex.android.taxes.entities.TaxPayInfo

object TaxUtils {

    private const val GROUP_SELF_EMPLOYED = "self_employed"

    fun isSelfEmployed(tax: Tax): Boolean = tax.group == GROUP_SELF_EMPLOYED

    /**
     * Debts of enforcement proceedings come from the bailiffs (FSSP).
     */
    fun isEnforcementProceeding(tax: Tax): Boolean = tax.type == Tax.Type.IP_FSSP

    /**
     * A paid tax counts as paid by force when one of its payments was marked so.
     */
    fun getPayStatus(tax: Tax, status: Tax.Status): TaxPayInfo.PayStatus = when (status) {
        Tax.Status.PAID ->
            if (tax.payments.any { it.payStatus == TaxPayInfo.PayStatus.PAID_FORCE }) {
                TaxPayInfo.PayStatus.PAID_FORCE
            } else {
                TaxPayInfo.PayStatus.PAID
            }
        Tax.Status.CLOSED -> TaxPayInfo.PayStatus.CLOSED
        else -> TaxPayInfo.PayStatus.NOT_PAID
    }

    /**
     * For a paid tax, the date its execution was completed; empty otherwise.
     */
    fun getStatusNote(tax: Tax, status: Tax.Status): String =
        if (status == Tax.Status.PAID) tax.executionCompletionDate else ""

    fun getPaidSum(tax: Tax): Long = tax.payments.sumOf { it.paySum ?: 0L }

    /**
     * What is still to pay: the tax's amount.
     */
    fun getDutySum(tax: Tax): Long = tax.amount

    /**
     * The paid share of paid plus still due, 0..100.
     */
    fun getPaidPercent(tax: Tax): Int {
        val paid = getPaidSum(tax)
        val total = paid + getDutySum(tax)
        return if (total <= 0L) 0 else (paid * 100 / total).toInt()
    }

    fun hasWarning(tax: Tax): Boolean = tax.isPenalties
}
