/*
 * Connects NdflkaLandingView to two RecyclerViews and a price field. Typed text is parsed into
 * kopecks and passed to the presenter, and the presenter's callbacks refill the lists and set the
 * refund, the deduction and the price hint. Every amount is shown through rubles(), which divides
 * by 100 and groups the digits.
 */
package ru.syredex.android.taxes.ndflka.landing

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import div.adapter.DelegatingAdapter
import app.ui.formatIntegerGrouped
import landingview.NdflkaLandingView
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import propertytype.InputItem
import requirement.HolderItem
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ui.delegates.DelegateAdapter
import ui.holder.IconTextItem
import ui.parseMoneyToKopecks

/** The deduction calculator: the property types to pick, the price typed in rubles and the refund, and who may claim it. */
class NdflkaLandingFragment : MvpAppCompatFragment(R.layout.fragment_ndflka_landing), NdflkaLandingView {

    private val presenter by moxyPresenter { App.appComponent().ndflkaLandingPresenter() }

    /**
     * The click handler requires a non-null item and Bundle args; anything else throws here.
     */
    private val typesAdapter = DelegatingAdapter { item, args -> presenter.onItemSelected(item!!, args as Bundle) }

    private val requirementsAdapter = DelegateAdapter()

    /**
     * Looked up on each access, so it can be used only while the fragment's view exists.
     */
    private val etPrice: EditText get() = requireView().requireViewById(R.id.etPrice)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.rvPropertyTypes).adapter = typesAdapter
        view.requireViewById<RecyclerView>(R.id.rvRequirements).adapter = requirementsAdapter
        // Blank text is not sent, so clearing the field leaves the presenter with the last price
        // it received.
        etPrice.doAfterTextChanged { text ->
            if (!text.isNullOrBlank()) presenter.onPriceChanged(text.toString().parseMoneyToKopecks().toInt())
        }
    }

    override fun setPropertyTypes(items: List<Any>) {
        typesAdapter.replaceItems(items)
        typesAdapter.notifyDataSetChanged()
    }

    override fun setSelectedPropertyType(item: InputItem) {
        // Rebuilds the list from the adapter's current items. Only the InputItem whose type
        // matches is marked selected and all other InputItems are unmarked, while items of other
        // kinds pass through unchanged.
        setPropertyTypes(typesAdapter.currentItems().map { if (it is InputItem) it.copy(isSelected = it.type == item.type) else it })
    }

    override fun setRequirements(items: List<Any>) {
        // HolderItem entries become IconTextItem with the same icon and title resources; other
        // items pass through as they are.
        requirementsAdapter.replaceItems(items.map { if (it is HolderItem) IconTextItem(it.iconRes, it.titleRes) else it })
        requirementsAdapter.notifyDataSetChanged()
    }

    override fun setRefund(price: Long, refund: Long) {
        requireView().requireViewById<TextView>(R.id.tvRefund).text =
            getString(R.string.ndflka_landing_refund, price.rubles(), refund.rubles())
    }

    override fun setPropertyPrice(price: Long) {
        // Clearing the text fires the watcher with empty text, which sends nothing, so setting the
        // hint does not loop back to the presenter.
        etPrice.text = null
        etPrice.hint = price.rubles()
    }

    override fun setDeductionAmount(amount: Long) {
        requireView().requireViewById<TextView>(R.id.tvDeduction).text =
            getString(R.string.ndflka_landing_deduction, amount.rubles())
    }

    /**
     * Integer division drops the kopecks, for example 150099 becomes 1500 before grouping.
     */
    private fun Long.rubles(): String = getString(R.string.payment_amount_rub, (this / 100).formatIntegerGrouped())
}
