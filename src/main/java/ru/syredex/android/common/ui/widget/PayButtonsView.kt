package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.getMethodNameRes
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType

/**
 * Title, subtitle and amount over one button per allowed payment type; a tap on a button reports
 * its type together with the flag given with the types.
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
        buttons.removeAllViews()
        paymentTypes.paymentTypes.forEach { type ->
            buttons.addView(RoundedButton(context).apply {
                setText(type.getMethodNameRes())
                setType(roundButtonType, tintColor)
                setOnClickListener { listener?.onPaymentClick(type, flag) }
            })
        }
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
}
