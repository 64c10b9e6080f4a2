/*
 * Drives the landing screen for the tax deduction calculator. On first attach it sends the view a
 * fixed list of property types and a list of requirement rows, preselects MORTGAGE and shows
 * sample figures for it. Choosing a type resets the sample price and the deduction cap.
 * onPriceChanged then uses that cap to limit the refund for prices the user enters. Analytics are
 * logged on open, on each new type choice and once on the first price change.
 */
package ru.syredex.android.taxes.ndflka.landing

import android.content.res.Resources
import android.os.Bundle
import landingview.NdflkaLandingView
import analytics.AnalyticsManager
import propertytype.InputItem
import propertytype.PropertyType
import coroutine.CoroutineDispatcherProvider
import adapter.ContactFormItem
import extensions.applyPercentInt
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import requirement.HolderItem

class NdflkaLandingPresenter(
    private val resources: Resources,
    private val analyticsManager: AnalyticsManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<NdflkaLandingView>(coroutineDispatcherProvider) {

    /**
     * Sample price and refund cap of the currently chosen type. Both stay 0 until
     * updateCalculation runs, so onPriceChanged would cap every refund to 0 if called before
     * onFirstViewAttach.
     */
    private var propertyPrice = 0L
    private var deductionLimit = 0L
    /**
     * Per-presenter flag that limits the calculator event to the first price change.
     */
    private var analyticsTracked = false

    override fun onFirstViewAttach() {
        showPropertyTypes()
        showRequirements()
        analyticsManager.logEvent(R.string.stat_tax_ndflka_main_open)
    }

    private fun showPropertyTypes() {
        // Type rows alternate with 3dp divider items, and the view receives them in this order.
        val propertyTypes = listOf(
            InputItem(type = PropertyType.MORTGAGE),
            ContactFormItem(R.dimen.divider_3dp),
            InputItem(type = PropertyType.INSURANCE),
            ContactFormItem(R.dimen.divider_3dp),
            InputItem(type = PropertyType.REAL_ESTATE),
            ContactFormItem(R.dimen.divider_3dp),
            InputItem(type = PropertyType.FITNESS),
            ContactFormItem(R.dimen.divider_3dp),
            InputItem(type = PropertyType.EDUCATION),
            ContactFormItem(R.dimen.divider_3dp),
            InputItem(type = PropertyType.MEDICAL),
            ContactFormItem(R.dimen.divider_3dp),
            InputItem(type = PropertyType.INVESTMENTS),
            ContactFormItem(R.dimen.divider_3dp),
            InputItem(type = PropertyType.NPF),
        )
        viewState.setPropertyTypes(propertyTypes)

        // MORTGAGE is preselected so the sample figures and the cap are set before any user input.
        val propertyType = PropertyType.MORTGAGE
        viewState.setSelectedPropertyType(InputItem(type = propertyType))
        updateCalculation(propertyType)
    }

    private fun showRequirements() {
        val requirements = listOf(
            HolderItem(iconRes = R.drawable.ic_vector_1, titleRes = R.string.text_ndflka_requirement_1),
            ContactFormItem(R.dimen.divider_1dp),
            HolderItem(iconRes = R.drawable.ic_vector_2, titleRes = R.string.text_ndflka_requirement_2),
            ContactFormItem(R.dimen.divider_1dp),
            HolderItem(iconRes = R.drawable.ic_vector_3, titleRes = R.string.text_ndflka_requirement_3),
            ContactFormItem(R.dimen.divider_1dp),
            HolderItem(iconRes = R.drawable.ic_vector_4, titleRes = R.string.text_ndflka_requirement_4),
            ContactFormItem(R.dimen.divider_1dp),
            HolderItem(iconRes = R.drawable.ic_vector_5, titleRes = R.string.text_ndflka_requirement_5),
            ContactFormItem(R.dimen.divider_1dp),
            HolderItem(iconRes = R.drawable.ic_vector_6, titleRes = R.string.text_ndflka_requirement_6),
        )
        viewState.setRequirements(requirements)
    }

    fun onItemSelected(item: Any, args: Bundle) {
        when (item) {
            is InputItem -> {
                // Tapping the type that is already selected does nothing, so it neither
                // recalculates nor logs a second choice event.
                if (item.isSelected) return
                viewState.setSelectedPropertyType(item)
                updateCalculation(item.type)
                analyticsManager.logEvent(
                    R.string.stat_tax_ndflka_main_block_property_choice,
                    mapOf(
                        resources.getString(R.string.stat_tax_ndflka_main_block_property_choice_part) to
                            resources.getString(item.type.textRes)
                    )
                )
            }
        }
    }

    fun onPriceChanged(price: Int) {
        val priceValue = price.toLong()
        // The applyPercentInt(13) result is capped by the chosen type's limit. With MORTGAGE, any
        // result above 390_000_00 becomes 390_000_00.
        val deductionValue = priceValue.applyPercentInt(13).coerceAtMost(deductionLimit)
        viewState.setRefund(priceValue, deductionValue)
        trackScreenViewOnce()
    }

    private fun updateCalculation(propertyType: PropertyType) {
        when (propertyType) {
            // In every branch the limit is 13 percent of the price, for example 3_000_000_00 ×
            // 0.13 = 390_000_00 and 120_000_00 × 0.13 = 15_600_00. Types not listed share the last
            // pair.
            PropertyType.MORTGAGE -> {
                propertyPrice = 3_000_000_00
                deductionLimit = 390_000_00
            }

            PropertyType.REAL_ESTATE -> {
                propertyPrice = 2_000_000_00
                deductionLimit = 260_000_00
            }

            PropertyType.INVESTMENTS -> {
                propertyPrice = 400_000_00
                deductionLimit = 52_000_00
            }

            else -> {
                propertyPrice = 120_000_00
                deductionLimit = 15_600_00
            }
        }
        // The shown figures come from the sample price through applyPercentInt(75) and then
        // applyPercentInt(13), not from the limit. setRefund receives these two derived values.
        val deductionValue = propertyPrice.applyPercentInt(75)
        val ndflRefunMaximum = deductionValue.applyPercentInt(13)
        viewState.setPropertyPrice(propertyPrice)
        viewState.setDeductionAmount(deductionValue)
        viewState.setRefund(deductionValue, ndflRefunMaximum)
    }

    private fun trackScreenViewOnce() {
        if (analyticsTracked) return
        analyticsManager.logEvent(R.string.stat_tax_ndflka_main_calculator)
        analyticsTracked = true
    }

    companion object
}
