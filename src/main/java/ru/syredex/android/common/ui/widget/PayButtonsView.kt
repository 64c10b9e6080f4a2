package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.getMethodNameRes
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType

/**
 * Title, subtitle and amount over one button per allowed payment type; a tap on a button reports
 * its type and whether it can be used now: Google Pay only when the flag given with the types says
 * it is ready. Until types are given, card payment alone is offered, as [PaymentTypesModel] does
 * when it knows no types.
 */
class PayButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnPaymentClickListener {
        fun onPaymentClick(type: PaymentType, omitDialog: Boolean)
    }

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val amountView = TextView(context)
    private val buttons = LinearLayout(context)

    private var listener: OnPaymentClickListener? = null
    private var roundButtonType = RoundedButton.Type.BOTH
    private var tintColor = 0xFF1E88E5.toInt()
    private var paymentTypes = PaymentTypesModel.PaymentTypes.CARD_ONLY
    private var flag = false
    private var iconRes = 0
    private var buttonText: String? = null

    init {
        orientation = VERTICAL
        buttons.orientation = HORIZONTAL
        buttons.gravity = Gravity.CENTER
        addView(titleView)
        addView(subtitleView)
        addView(amountView)
        addView(buttons)
    }

    fun setPaymentTypes(paymentTypes: PaymentTypesModel.PaymentTypes, flag: Boolean) {
        this.paymentTypes = paymentTypes
        this.flag = flag
        refresh()
    }

    /** [showSubtitle] shows the subtitle line under the title. */
    fun setPaymentTypes(paymentTypes: PaymentTypesModel.PaymentTypes, flag: Boolean, showSubtitle: Boolean) {
        setPaymentTypes(paymentTypes, flag)
        subtitleView.isVisible = showSubtitle
    }

    /** Rebuilds the buttons from the last payment types, icon, text and round button type. */
    fun refresh() {
        buttons.removeAllViews()
        paymentTypes.paymentTypes.forEach { type ->
            val text = buttonText
            val button = RoundedButton(context).apply {
                if (text != null) setText(text) else setText(type.getMethodNameRes())
                setType(roundButtonType, tintColor)
                setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                setOnClickListener { listener?.onPaymentClick(type, type != PaymentType.GOOGLEPAY || flag) }
            }
            if (text == null) {
                buttons.addView(button)
            } else {
                buttons.addView(LinearLayout(context).apply {
                    orientation = VERTICAL
                    addView(button)
                    addView(TextView(context).apply {
                        setText(type.getMethodNameRes())
                        gravity = Gravity.CENTER
                    }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                })
            }
        }
    }

    fun setTitle(title: String) {
        setTitle(title, false)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        this.iconRes = iconRes
    }

    fun setIsVisibleSubtitleInRoundButton(visible: Boolean) {
        subtitleView.isVisible = visible
    }

    fun setTextAllCaps(allCaps: Boolean) {
        titleView.isAllCaps = allCaps
        subtitleView.isAllCaps = allCaps
        amountView.isAllCaps = allCaps
    }

    /** Replaces the payment type names on the buttons with [text]; [refresh] rebuilds them now. */
    fun setButtonText(text: String, refresh: Boolean) {
        buttonText = text
        if (refresh) refresh()
    }

    fun setTitle(title: String, highlighted: Boolean) {
        titleView.text = title
        titleView.isAllCaps = highlighted
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun setAmount(amount: String) {
        amountView.text = amount
    }

    fun setBackgroundTint(colorRes: Int) {
        tintColor = ContextCompat.getColor(context, colorRes)
    }

    fun setRoundButtonType(type: RoundedButton.Type) {
        roundButtonType = type
    }

    fun setOnPaymentClickListener(listener: OnPaymentClickListener) {
        this.listener = listener
    }

    /** Strip under the buttons that the SBP hint is anchored to; INVISIBLE keeps its size when hidden. */
    val sbpHighlight: View = View(context).apply { visibility = View.INVISIBLE }

    init {
        addView(sbpHighlight, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    /** Whether the buttons shown include a card payment, which the in-app (Moneta) flow handles. */
    fun isMonetaEnabled(): Boolean = showsType(PaymentType.CARD)

    fun isSbpEnabled(): Boolean = showsType(PaymentType.SBP) || showsType(PaymentType.SBP_SBER)

    /** Whether the device's default wallet payment (Google Pay) is shown. */
    fun isDefaultPaymentEnabled(): Boolean = showsType(PaymentType.GOOGLEPAY)

    fun isCardEnabled(): Boolean = showsType(PaymentType.CARD)

    private fun showsType(type: PaymentType): Boolean =
        paymentTypes.paymentTypes.contains(type)
}
