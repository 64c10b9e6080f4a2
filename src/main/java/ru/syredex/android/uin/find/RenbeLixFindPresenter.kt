/*
 * Drives the screen shown after a UIN number lookup. restoreState must run first, because
 * onFirstViewAttach and the click handler read the number data it loads. The number's
 * newNumberType and replaced flag pick the texts shown, the analytics type and the next screen.
 * The action either opens MainActivity on a tab or, for an STS number that has not been replaced,
 * looks up the document and opens a vehicle screen.
 */
package ru.syredex.android.uin.find

import analytics.AnalyticsManager
import features.FeatureManager
import app.card.DocumentType
import app.ui.NumberFormatter
import app.ui.orThrow
import renbelix.RenbeLixFindContract
import renbelix.RenbeLixFindView
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.grz.AddOnlyGrzActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import uin.NumberModel

class RenbeLixFindPresenter(
    private val context: Context,
    private val model: NumberModel,
    private val analyticsManager: AnalyticsManager,
    private val featureManager: FeatureManager,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<RenbeLixFindView>(coroutineDispatcherProvider), RenbeLixFindContract {

    /**
     * Set only by restoreState; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var numberData: UinInfoNumberData
    /**
     * Null when the launching intent carried no debt type; buildNextIntent then falls back to the
     * number type.
     */
    private var debtType: DebtType? = null

    @Suppress("DEPRECATION")
    fun restoreState(bundle: Bundle) {
        val data = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("extra_data", UinInfoNumberData::class.java)
        } else {
            bundle.getParcelable<Parcelable>("extra_data") as? UinInfoNumberData
        }
        numberData = data.orThrow()
        debtType = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("extra_debt_type", DebtType::class.java)
        } else {
            bundle.getParcelable<Parcelable>("extra_debt_type") as? DebtType
        }
    }

    /**
     * Fills the title, number, hint, subtitle and action text once, then logs the screen event.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setActionTitle(getTitleRes())
        viewState.showNumberInfo(
            getDisplayNumber(),
            getHintRes(),
            getSubtitleRes(),
            getActionTitleRes()
        )

        trackNumberType()
    }

    /**
     * Example: newNumberType "STS_NUMBER", replaced false and paymentByZero false goes to
     * openPaymentScreen; setting paymentByZero true, or any other number type, goes to
     * MainActivity.
     */
    override fun onActionClick(paymentByZero: Boolean) {
        // An STS number that is not in the profile yet is offered to be added first
        if (paymentByZero || numberData.newNumberType != "STS_NUMBER" || numberData.replaced) {
            viewState.openActivity(buildNextIntent())
        } else {
            openPaymentScreen()
        }
    }

    private fun openPaymentScreen() {
        // Loading is hidden before the null check, so a null response leaves the user on this
        // screen with nothing opened.
        presenterScope.launch {
            viewState.showLoading()

            val numberRequest = numberData.number
            val response = model.findDocument(numberRequest)

            viewState.hideLoading()

            if (response != null) {
                // Feature 338 switches between the add-plate screen and the transport document
                // profile; both get the vehicle id from the response.
                val intent = if (featureManager.isEnabled(338)) {
                    AddOnlyGrzActivity.createIntent(context, response.data.vehicle.id)
                } else {
                    ProfileCommonDocumentActivity.createIntent(
                        context,
                        DocumentType.TRANSPORT,
                        response.data.vehicle.id,
                        null,
                        null,
                        Bundle(),
                        null,
                        debtType,
                        null
                    )
                }

                viewState.openActivity(intent)
            }
        }
    }

    private fun buildNextIntent(): Intent {
        // A debt type takes precedence over the number type. Example: debtType TAX with
        // "DRIVER_NUMBER" gives "tag_taxes". With no debt type, an unreplaced STS number gives
        // "tag_profile", and an unknown type gives "tag_taxes".
        val tag = debtType?.let {
            when (it) {
                DebtType.FINE -> "tag_fines"
                DebtType.TAX -> "tag_taxes"
            }
        } ?: when (numberData.newNumberType) {
            "DRIVER_NUMBER" -> "tag_fines"
            "STS_NUMBER" -> if (numberData.replaced) {
                "tag_fines"
            } else {
                "tag_profile"
            }
            else -> "tag_taxes"
        }

        return MainActivity.createIntent(context, tag)
    }

    private fun trackNumberType() {
        // Only the three known types set a "type" parameter; any other type logs the screen event
        // with an empty map.
        val type = when (numberData.newNumberType) {
            "INN_NUMBER" -> AnalyticsManager.AnalyticsNumberType.INN_NUMBER
            "DRIVER_NUMBER" -> AnalyticsManager.AnalyticsNumberType.DRIVER_NUMBER
            "STS_NUMBER" -> AnalyticsManager.AnalyticsNumberType.STS_NUMBER
            else -> null
        }
        analyticsManager.logEvent(R.string.analytics_screen_uin_find, buildMap {
            type?.let { put("type", it.value) }
        })
        // INN numbers also log a separate segment event after the screen event.
        if (type == AnalyticsManager.AnalyticsNumberType.INN_NUMBER) {
            analyticsManager.logEvent(R.string.analytics_segment_junk_mail_uin_by_inn)
        }
    }

    private fun getHintRes(): Int = when (numberData.newNumberType) {
        "INN_NUMBER" -> R.string.fragment_pay_by_uin_find_hint_inn
        "DRIVER_NUMBER" -> R.string.fragment_pay_by_uin_find_hint_dl
        else -> R.string.fragment_pay_by_uin_find_hint_doc
    }

    /**
     * Only STS numbers pass through NumberFormatter; all other types are shown exactly as entered.
     */
    private fun getDisplayNumber(): String = when (numberData.newNumberType) {
        "STS_NUMBER" -> NumberFormatter.format(numberData.number)
        else -> numberData.number
    }

    private fun getActionTitleRes(): Int = when (numberData.newNumberType) {
        "INN_NUMBER" -> R.string.dialog_driver_identify_number_action_title_inn
        "DRIVER_NUMBER" -> R.string.dialog_driver_identify_number_action_title_dl
        else -> R.string.dialog_driver_identify_number_action_title_other
    }

    /**
     * The "another" title matches the case where onActionClick offers to add the number first.
     */
    private fun getTitleRes(): Int =
        if (numberData.newNumberType == "STS_NUMBER" && !numberData.replaced) {
            R.string.fragment_pay_by_uin_find_title_another
        } else {
            R.string.fragment_pay_by_uin_find_title
        }

    /**
     * As with the title, only an unreplaced STS number gets the "another" subtitle.
     */
    private fun getSubtitleRes(): Int = when (numberData.newNumberType) {
        "STS_NUMBER" -> if (numberData.replaced) {
            R.string.fragment_pay_by_uin_find_subtitle
        } else {
            R.string.fragment_pay_by_uin_find_subtitle_another
        }
        else -> R.string.fragment_pay_by_uin_find_subtitle
    }

}
