/*
 * Fills the station info dialog once, on first attach, from arguments that setArgs must supply
 * before then. It shows the brand name, the address text, then one row per fuel followed by a
 * single OfferItem. List actions arrive as strings: the two known ones open a document, and any
 * other has no effect. The primary button goes back and the secondary one closes the dialog.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info

import analytics.AnalyticsManager
import app.format.StringProvider
import app.offers.ui.InfoItem
import app.offers.ui.OfferItem
import fuel.info.FuelTypesInfoView
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

/**
 * Lists the station's fuels with their prices, then the offer card whose two links open the offer
 * and the discount rules.
 */
@InjectViewState
class FuelTypesInfoPresenter(
    private val stringProvider: StringProvider,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<FuelTypesInfoView>() {

    /**
     * lateinit: reading it before setArgs has run throws.
     */
    private lateinit var args: FuelTypesInfoScreenArgs

    fun setArgs(args: FuelTypesInfoScreenArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.meldetro_page_fuel_types_info)
        viewState.showCardBrand(args.gasStationName)
        viewState.showAddress(args.additionalInfo)
        viewState.showItems(
            args.fuels.map { fuel ->
                InfoItem(
                    title = fuel.name,
                    subtitle = fuel.code,
                    content = stringProvider.getFormattedString(
                        R.string.meldetro_check_payment_fuel_price,
                        stringProvider.toAmount(fuel.price, false),
                    ),
                )
            } + OfferItem
        )
    }

    fun onActionClick(action: String) {
        // Action strings other than these two are ignored.
        when (action) {
            ACTION_OFFER_CLICK -> viewState.showOfferDocument()
            ACTION_PROMO_RULES_CLICK -> viewState.showDiscountRulesDocument()
        }
    }

    fun onPrimaryButtonClick() {
        viewState.goBack()
    }

    fun onSecondaryButtonClick() {
        viewState.closeDialog()
    }

    private companion object {
        /** The values OfferViewHolder puts under its action key. */
        const val ACTION_OFFER_CLICK = "action_offer_click"
        const val ACTION_PROMO_RULES_CLICK = "action_promo_rules_click"
    }
}
