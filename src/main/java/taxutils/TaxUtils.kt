package taxutils

import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPaymentFlow
import usecase.TaxUseCase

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

    fun getTaxId(info: TaxUseCase.TaxInfo): Long = info.tax?.id ?: 0L

    fun getAmount(info: TaxUseCase.TaxInfo): Long = info.tax?.amount ?: 0L

    /** What the tax came to before any payment: the amount still due plus what was paid. */
    fun getFullAmount(info: TaxUseCase.TaxInfo): Long = getAmount(info) + getPaidSum(info)

    fun getPaidAmount(info: TaxUseCase.TaxInfo): Long? = info.tax?.let { getPaidSum(it) }

    fun getStatus(info: TaxUseCase.TaxInfo): Tax.Status? = info.tax?.status

    fun getType(info: TaxUseCase.TaxInfo): Tax.Type? = info.tax?.type

    fun getFoundByType(info: TaxUseCase.TaxInfo): Tax.FoundByType? = info.tax?.foundByType

    fun getDocument(info: TaxUseCase.TaxInfo): Tax.Document? = info.tax?.document

    fun getTaxName(info: TaxUseCase.TaxInfo): String = info.tax?.name.orEmpty()

    fun getSubtitle(info: TaxUseCase.TaxInfo): String = info.tax?.typeText.orEmpty()

    /** The tax year shown under the header, null when the tax has none. */
    fun getHeaderInfo(info: TaxUseCase.TaxInfo): String? = info.tax?.year

    fun isFssp(info: TaxUseCase.TaxInfo): Boolean = info.tax?.let { isEnforcementProceeding(it) } ?: false

    fun isUnited(info: TaxUseCase.TaxInfo): Boolean = info.united != null

    fun hasPartialPayment(info: TaxUseCase.TaxInfo): Boolean = info.tax?.isPartialPaymentAvailable == true

    /** Only an unpaid or partly paid tax with something left to pay can be paid in the app. */
    fun isPaymentEnabled(info: TaxUseCase.TaxInfo): Boolean {
        val status = getStatus(info)
        return (status == Tax.Status.NOT_PAID || status == Tax.Status.PAID_PARTIALLY) && getAmount(info) > 0L
    }

    /** Payment types are loaded for a payable tax the service is not already paying. */
    fun shouldStartPayment(info: TaxUseCase.TaxInfo): Boolean = isPaymentEnabled(info) && info.tax?.isPaidByService != true

    /** Taxes found by INN may have siblings of the same type due at the same time. */
    fun shouldCheckOtherTaxes(info: TaxUseCase.TaxInfo): Boolean =
        !isUnited(info) && getFoundByType(info) == Tax.FoundByType.BY_INN

    fun getPayInfos(info: TaxUseCase.TaxInfo): List<TaxPayInfo> = info.tax?.payments.orEmpty()

    fun getPaidCount(info: TaxUseCase.TaxInfo): Int =
        getPayInfos(info).count { it.payStatus == TaxPayInfo.PayStatus.PAID || it.payStatus == TaxPayInfo.PayStatus.PAID_FORCE }

    fun getPaidSum(info: TaxUseCase.TaxInfo): Long = info.tax?.let { getPaidSum(it) } ?: 0L

    fun getRemainingSum(info: TaxUseCase.TaxInfo): Long = info.tax?.let { getDutySum(it) } ?: 0L

    /** The taxes that can still be paid: closed and installment-plan taxes are left out. */
    fun filterTaxes(taxes: List<Tax>): List<Tax> =
        taxes.filter { it.status != Tax.Status.CLOSED && it.paymentFlow?.name != TaxPaymentFlow.Name.PARTIAL }

    /** The purpose of the last payment matching the status, empty when there is none. */
    fun getStatusLabel(tax: Tax, status: Tax.Status): String {
        val payStatus = getPayStatus(tax, status)
        return tax.payments.lastOrNull { it.payStatus == payStatus }?.purpose.orEmpty()
    }

    fun getStatusTitle(tax: Tax, label: String): String = label.ifEmpty { tax.typeText }

    fun getStatusSubtitle(tax: Tax, status: Tax.Status): String = getStatusNote(tax, status)

    /** A popup names its document by number. */
    fun isSameDocument(document: TaxDocument, number: String): Boolean = document.number == number
}
