/*
 * Chooses what the info screen shows from one InfoType taken out of an argument Bundle. The host
 * must call setArguments before the first view attach. The first attach then opens a content
 * fragment, sets the toolbar title and sends one analytics event, each picked by a `when` over the
 * same type. The Bundle is kept and handed on unchanged to the fragments that take arguments. The
 * InfoType enum makes itself Parcelable by writing its constant name, which is how it travels in
 * the Bundle.
 */
package ru.syredex.android.fines.details.info

import analytics.AnalyticsManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import fines.details.info2.AdditionalAccrualInfoFragment
import fines.details.info2.DateInfoFragment
import fines.details.info2.EmptyInfoFragment
import fines.details.info2.NotPaidInfoFragment
import fines.details.info2.OtherDateInfoFragment
import fines.details.info2.PlaceholderInfoFragment
import fines.details.info.NavigationView
import app.orderinfo.OrderInfoNotPaidFragment
import app.orderpaid.OrderInfoPaidFragment
import fine.info.JalbeTiaFragment
import app.base.JalbeTiaInProgressFragment
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class InfoPresenter(
    private val analyticsManager: AnalyticsManager,
    private val resources: Resources
) : BasePresenter<NavigationView>() {

    /**
     * Stays NONE until setArguments finds a valid type. With NONE, every `when` below takes its
     * `else` branch.
     */
    private var infoType = InfoType.NONE

    private var arguments: Bundle = bundleOf()

    /**
     * FINE_STATUTE_OF_LIMITATIONS gets its own title here but no content fragment below, so it
     * shows EmptyInfoFragment. FINE_OPEN_ORDER and NONE fall to the order-info title.
     */
    private fun showTitle() {
        val title = when (infoType) {
            InfoType.FINE_STATUTE_OF_LIMITATIONS -> R.string.toolbar_title_info_garanteed
            InfoType.FINE_NOT_PAID -> R.string.toolbar_title_info_correct_data
            InfoType.FINE_IN_PROGRESS -> R.string.toolbar_title_info_in_progress
            InfoType.FINE_OVERDUE -> R.string.toolbar_title_info_problems
            InfoType.FINE_PAID, InfoType.ORDER_PAID -> R.string.toolbar_title_info_paid
            InfoType.FINE_CLOSED -> R.string.toolbar_title_detailed_info
            InfoType.FINE_PARTIAL -> R.string.toolbar_title_info_partial
            InfoType.FINE_CLOSED_BY_USER -> R.string.toolbar_title_complaint_result
            InfoType.FINE_ADDITIONAL_ACCRUAL, InfoType.ORDER_ADDITIONAL_ACCRUAL -> R.string.toolbar_title_info_interest
            else -> R.string.act_title_order_info
        }

        viewState.initToolbar(title)
    }

    /**
     * Some fragments receive the whole Bundle and read their own keys. ORDER_NOT_PAID,
     * FINE_IN_PROGRESS and FINE_CLOSED_BY_USER are built with no arguments.
     */
    private fun showInfoContent() {
        val fragment = when (infoType) {
            InfoType.ORDER_NOT_PAID -> OrderInfoNotPaidFragment()
            InfoType.FINE_NOT_PAID, InfoType.FINE_OVERDUE -> NotPaidInfoFragment.newInstance(arguments)
            InfoType.FINE_IN_PROGRESS -> JalbeTiaInProgressFragment()
            InfoType.FINE_PAID -> OtherDateInfoFragment.newInstance(arguments)
            InfoType.FINE_CLOSED -> DateInfoFragment.newInstance(arguments)
            InfoType.ORDER_PAID -> {
                // A missing date becomes "" through orEmpty, which OrderInfoPaidPresenter treats
                // as blank and does not show.
                val date = arguments.getString("extra_date")
                OrderInfoPaidFragment.newInstance(date.orEmpty())
            }
            InfoType.FINE_PARTIAL -> {
                JalbeTiaFragment.newInstance(arguments)
            }
            InfoType.FINE_CLOSED_BY_USER -> PlaceholderInfoFragment()
            InfoType.FINE_ADDITIONAL_ACCRUAL, InfoType.ORDER_ADDITIONAL_ACCRUAL -> AdditionalAccrualInfoFragment.newInstance(
                arguments
            )
            else -> EmptyInfoFragment()
        }

        viewState.openScreen(fragment)
    }

    /**
     * Resolves both the parameter name and its value to strings through Resources, so the event
     * carries text rather than resource ids.
     */
    private fun trackInfoEvent() {
        val info = when (infoType) {
            InfoType.FINE_STATUTE_OF_LIMITATIONS -> R.string.analytics_value_fine_info_bureau_theoretical
            InfoType.ORDER_NOT_PAID -> R.string.analytics_value_order_info_not_paid
            InfoType.FINE_NOT_PAID -> R.string.analytics_value_fine_info_not_paid
            InfoType.FINE_IN_PROGRESS -> R.string.analytics_value_fine_info_in_progress
            InfoType.FINE_OVERDUE -> R.string.analytics_value_fine_info_bureau_fixed
            InfoType.FINE_PAID -> R.string.analytics_value_fine_info_paid
            InfoType.FINE_CLOSED -> R.string.analytics_value_fine_info_cancelled
            InfoType.ORDER_PAID -> R.string.analytics_value_order_info_paid
            InfoType.FINE_PARTIAL -> R.string.analytics_value_fine_info_partial
            InfoType.FINE_CLOSED_BY_USER -> R.string.analytics_value_fine_info_closed
            InfoType.FINE_ADDITIONAL_ACCRUAL -> R.string.analytics_value_additional_accrual_bureau
            InfoType.ORDER_ADDITIONAL_ACCRUAL -> R.string.analytics_value_order_additional_accrual
            else -> R.string.analytics_value_fine_info_undefined
        }

        analyticsManager.logEvent(
            R.string.analytics_event_general_info, mapOf(
                resources.getString(R.string.analytics_param_info) to resources.getString(info)
            )
        )
    }

    fun onCloseClick() {
        viewState.closeScreen()
    }

    /**
     * Any failure to get a type falls back to NONE: no key, a null value, or a Parcelable that is
     * not an InfoType. Nothing is thrown.
     */
    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
        // On API 33 and later the typed overload checks the class. On older versions the untyped
        // call plus `as?` gives the same null-on-mismatch result.
        infoType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra_type", InfoType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("extra_type") as? InfoType
        } ?: InfoType.NONE
    }

    /**
     * Runs only on the first attach, so the fragment is opened and the event tracked once per
     * presenter, not again on later reattaches.
     */
    override fun onFirstViewAttach() {
        showInfoContent()
        showTitle()
        trackInfoEvent()
    }

    enum class InfoType : Parcelable {
        NONE,
        ORDER_NOT_PAID,
        ORDER_PAID,
        ORDER_ADDITIONAL_ACCRUAL,
        FINE_STATUTE_OF_LIMITATIONS,
        FINE_NOT_PAID,
        FINE_IN_PROGRESS,
        FINE_OVERDUE,
        FINE_PAID,
        FINE_CLOSED,
        FINE_PARTIAL,
        FINE_CLOSED_BY_USER,
        FINE_ADDITIONAL_ACCRUAL,
        FINE_OPEN_ORDER;

        override fun describeContents(): Int = 0

        /**
         * Only the constant name goes into the Parcel, so the wire form depends on names, not
         * ordinals.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class ParcelCreator : Parcelable.Creator<InfoType> {
            /**
             * valueOf throws IllegalArgumentException for a name that is not a constant, and `!!`
             * throws if the string read is null. Renaming a constant therefore breaks Parcels
             * written under the old name.
             */
            override fun createFromParcel(parcel: Parcel): InfoType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<InfoType?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InfoType> = ParcelCreator()
        }
    }
}
