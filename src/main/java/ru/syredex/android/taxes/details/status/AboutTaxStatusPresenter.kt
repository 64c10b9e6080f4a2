/*
 * Drives a screen that explains a tax's status. On first attach it reads a Tax and its Tax.Status
 * from the arguments Bundle and picks title, description and icon string resources for that pair.
 * It pushes these to the view along with optional pay details, a warning, a note and a completion
 * mark, then logs a view event. The caller must set arguments before the view first attaches.
 * Later click handlers use the stored tax or just forward to the view, and the support URL is
 * fetched in a coroutine.
 */
package ru.syredex.android.taxes.details.status

import features.FeatureManager
import analytics.AnalyticsManager
import app.feed.GetSupportUrlUseCase
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import taxutils.TaxUtils
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import ui.toMoneyString as formatMoney
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.taxes.entities.TaxPayInfo
import taxstatus.AboutTaxStatusView
import payinfo.PayInfoItem

class AboutTaxStatusPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val featureManager: FeatureManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<AboutTaxStatusView>(coroutineDispatcherProvider) {

    /**
     * Must be assigned before the view first attaches, because onFirstViewAttach reads it
     * unconditionally and the lateinit access would throw otherwise.
     */
    lateinit var arguments: Bundle

    /**
     * Both are filled once in onFirstViewAttach and stay null if the Bundle lacks the key or holds
     * another type; later handlers read them.
     */
    private var tax: Tax? = null
    private var status: Tax.Status? = null

    /**
     * Chooses string resource ids first by status, then by whether the tax is self-employed, an
     * enforcement proceeding or an installment plan, or by how it was found, and sends them to the
     * view. For example, PAID_PARTIALLY with isInstallmentPlan true and no enforcement proceeding
     * gives the self-employed partially-paid title, the installment description and no icon. The
     * description then goes through setIcon, pay info is shown and no completion mark follows.
     */
    private fun updateStatusView(tax: Tax, status: Tax.Status) {
        var title: Int? = null
        var description: Int? = null
        var descriptionIcon: Int? = null
        var note = ""
        // Stays true only for PAID, for NOT_PAID taxes that are not self-employed, and for
        // statuses without a branch; those get showCompleted at the end.
        var isLastStatus = true
        // Each listed status branch assigns description, which the non-null assertions after this
        // when rely on.
        when (status) {
            Tax.Status.NOT_PAID -> {
                when {
                    // Self-employed is checked before enforcement proceeding, so a tax matching
                    // both gets the self-employed texts.
                    TaxUtils.isSelfEmployed(tax) -> {
                        title = R.string.txt_self_employed_obligation_not_paid
                        description = R.string.txt_self_employed_obligation_not_paid_description
                        isLastStatus = false
                    }
                    TaxUtils.isEnforcementProceeding(tax) -> {
                        title = R.string.txt_enforcement_proceedings_obligation_not_paid
                        description = R.string.txt_enforcement_proceedings_obligation_not_paid_description
                        descriptionIcon = R.string.txt_obligations_by_inn_obligation_not_paid_icon
                    }
                    else -> {
                        title = R.string.txt_taxes_taxes_not_paid
                        description = when (tax.foundByType) {
                            Tax.FoundByType.BY_INN -> R.string.txt_obligations_by_inn_obligation_not_paid_description
                            Tax.FoundByType.BY_UIN -> R.string.txt_obligations_by_uin_obligation_not_paid_description
                        }
                        descriptionIcon = R.string.txt_obligations_by_inn_obligation_not_paid_icon
                    }
                }
            }
            Tax.Status.IN_PROGRESS -> {
                title = R.string.txt_obligations_in_progress_status_title
                description = if (TaxUtils.isSelfEmployed(tax)) {
                    R.string.txt_obligations_in_progress_self_employed_status_description
                } else {
                    R.string.txt_obligations_in_progress_obligation_status_description
                }
                descriptionIcon = R.string.txt_obligations_in_progress_obligations_status_description_icon
                isLastStatus = false
            }
            Tax.Status.PAID_PARTIALLY -> {
                title = if (TaxUtils.isEnforcementProceeding(tax)) {
                    R.string.txt_enforcement_proceedings_obligation_partially_paid
                } else if (tax.isInstallmentPlan) {
                    R.string.txt_self_employed_obligation_partially_paid
                } else {
                    R.string.txt_taxes_taxes_partially_paid
                }
                description = if (TaxUtils.isEnforcementProceeding(tax)) {
                    R.string.txt_obligations_partially_paid_by_enforcement_proceedings_status_description
                } else if (tax.isInstallmentPlan) {
                    R.string.txt_installment_plan_obligations_partially_paid_self_employed_status_description
                } else {
                    R.string.txt_obligations_partially_paid_status_description
                }
                isLastStatus = false
            }
            Tax.Status.PAID -> {
                // A forced payment takes precedence over the usual paid texts and sets no icon, so
                // its description is passed through setIcon.
                if (TaxPayInfo.PayStatus.PAID_FORCE == TaxUtils.getPayStatus(tax, Tax.Status.PAID)) {
                    title = R.string.txt_taxes_paid_by_force_title
                    description = if (TaxUtils.isSelfEmployed(tax)) {
                        R.string.taxes_paid_by_force_self_employed_description
                    } else if (TaxUtils.isEnforcementProceeding(tax)) {
                        R.string.taxes_paid_by_force_enforcement_proceedings_description
                    } else {
                        R.string.taxes_paid_by_force_not_self_employed_description
                    }
                } else if (!TaxUtils.isEnforcementProceeding(tax)) {
                    when (tax.foundByType) {
                        Tax.FoundByType.BY_INN -> {
                            title = R.string.txt_obligations_by_inn_paid_obligations_status_title
                            description = R.string.txt_obligations_by_inn_paid_obligations_status_description
                            descriptionIcon = R.string.txt_obligations_by_inn_obligation_not_paid_icon
                        }
                        Tax.FoundByType.BY_UIN -> {
                            title = R.string.txt_obligations_by_uin_paid_obligations_status_title
                            description = R.string.txt_obligations_by_uin_paid_obligations_status_description
                            descriptionIcon = R.string.txt_obligations_by_inn_obligation_not_paid_icon
                        }
                    }
                } else {
                    title = R.string.txt_taxes_paid_by_enforcement_proceedings_title
                    description = R.string.txt_taxes_paid_by_enforcement_proceedings_description
                }
                // The note is taken for every PAID tax, whichever title branch ran.
                note = TaxUtils.getStatusNote(tax, Tax.Status.PAID)
            }
            Tax.Status.CLOSED -> {
                title = if (TaxUtils.isEnforcementProceeding(tax)) {
                    R.string.txt_taxes_tax_subject_closed_by_enforcement_proceedings_status_title
                } else {
                    R.string.txt_taxes_tax_subject_closed_by_registration_status_title
                }
                description = when {
                    TaxUtils.isSelfEmployed(tax) -> {
                        if (Tax.FoundByType.BY_UIN == tax.foundByType) {
                            R.string.txt_obligations_self_empoloyed_uin_deregistered_or_down
                        } else {
                            R.string.txt_obligations_self_empoloyed_inn_deregistered_or_down
                        }
                    }
                    TaxUtils.isEnforcementProceeding(tax) -> {
                        R.string.txt_obligations_by_enforcement_proceedings_uin_inn_deregistered_or_down
                    }
                    else -> {
                        when (tax.foundByType) {
                            Tax.FoundByType.BY_INN -> R.string.txt_obligations_by_inn_deregistered_or_down
                            Tax.FoundByType.BY_UIN -> R.string.txt_obligations_by_uin_deregistered_or_down
                        }
                    }
                }
                // Only taxes found by INN show their INN as a note; BY_UIN ones keep the empty
                // note, so no note is shown for them.
                if (Tax.FoundByType.BY_INN == tax.foundByType) {
                    note = tax.inn
                }
                isLastStatus = false
            }
            else -> Unit
        }

        // The title can be null here only for a status that has no branch above.
        viewState.setTitle(title)

        // With an icon string, the description and icon go together to setDescription; without
        // one, the description alone is passed to setIcon.
        if (descriptionIcon != null) {
            viewState.setDescription(description!!, descriptionIcon)
        } else {
            viewState.setIcon(description!!)
        }

        // Pay details appear only for partially paid taxes. The paid and due sums are formatted as
        // money and inserted into their messages, and they are sent with the paid percentage and
        // one PayInfoItem per payment in list order.
        if (status == Tax.Status.PAID_PARTIALLY) {
            val paysSum = TaxUtils.getPaidSum(tax).formatMoney(context)
            val paySumMessage = context.getString(R.string.txt_taxes_paid_money, paysSum)
            val dutySum = TaxUtils.getDutySum(tax).formatMoney(context)
            val dutyMessage = context.getString(R.string.txt_taxes_duty_money, dutySum)
            val paidPercent = TaxUtils.getPaidPercent(tax)
            val payInfo = tax.payments.map { it.toPayInfoItem() }
            viewState.showPayInfo(paySumMessage, dutyMessage, paidPercent, payInfo)
        }

        // The warning needs both the feature flag and a warning on the tax; the flag is checked
        // first.
        if (featureManager.isEnabled(166) && TaxUtils.hasWarning(tax)) {
            viewState.showTaxWarning()
        }
        // The note defaults to empty, so only PAID taxes with a non-empty status note or CLOSED
        // taxes found by INN can reach this call.
        if (note.isNotEmpty()) {
            viewState.showStatusNote(note)
        }

        if (isLastStatus) {
            viewState.showCompleted()
        }
    }

    /**
     * Copies only date, paySum and purpose into the list item that the view shows.
     */
    private fun TaxPayInfo.toPayInfoItem(): PayInfoItem {
        return PayInfoItem(
            date = date,
            paySum = paySum,
            purpose = purpose
        )
    }

    /**
     * Logs the screen view. The status code parameter, keyed by a string resource, is added only
     * when a status was read; otherwise the map is sent empty.
     */
    private fun trackStatusScreen() {
        analyticsManager.logEvent(
            R.string.event_about_tax_status_view, mutableMapOf<String, String>().apply {
                status?.let { status ->
                    put(
                        context.getString(R.string.param_status_code),
                        status.value
                    )
                }
            }
        )
    }

    /**
     * Only PayInfoItem clicks react, and they use the screen's tax rather than the clicked item. A
     * non-blank code opens the tax card by name and code, a blank one shows the unavailable
     * message, and a null tax does nothing.
     */
    fun onItemClick(item: Any, args: Bundle) {
        when (item) {
            is PayInfoItem -> {
                tax?.let {
                    if (it.code.isNotBlank()) {
                        viewState.showTaxCard(it.name, it.code)
                    } else {
                        viewState.showCodeUnavailable()
                    }
                }
            }
        }
    }

    fun onSupportClick() {
        viewState.showSupportScreen()
    }

    fun loadSupportUrl() {
        // Runs in presenterScope so the suspend use case can be awaited; the URL for the Support
        // target is handed straight to the view.
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            viewState.showSupportUrl(url)
        }
    }

    override fun onFirstViewAttach() {
        // The typed getParcelable overload is only available from API 33
        val sdkInt = Build.VERSION.SDK_INT
        tax = if (sdkInt >= 33) {
            arguments.getParcelable("argument_tax", Tax::class.java)
        } else {
            // The untyped read plus safe cast turns a value of another type into null instead of
            // throwing.
            arguments.getParcelable<Parcelable>("argument_tax") as? Tax
        }
        status = if (sdkInt >= 33) {
            arguments.getParcelable("argument_tax_status", Tax.Status::class.java)
        } else {
            arguments.getParcelable<Parcelable>("argument_tax_status") as? Tax.Status
        }

        // Local copies allow smart casts, because tax and status are mutable properties.
        val taxCurrent = tax
        val statusCurrent = status
        // If either argument is missing, the view gets no status content, but the view event is
        // still logged below.
        if (taxCurrent != null && statusCurrent != null) {
            updateStatusView(taxCurrent, statusCurrent)
        }

        trackStatusScreen()
    }
}
