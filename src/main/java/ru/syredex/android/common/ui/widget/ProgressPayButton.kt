/*
 * Stacks the pay buttons, a progress bar and an error block in one FrameLayout, and setType shows
 * exactly one of the three. Taps on the error block's retry and support views are forwarded to the
 * listener. reset clears the error texts and returns to the starting LOADING state.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import ru.syredex.android.R

/**
 * Pay buttons that give way to a progress bar while payment data loads and to an error block
 * (message, code, retry, support) when it fails.
 */
class ProgressPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class Type { LOADING, SUCCESS, ERROR }

    /**
     * Every callback has an empty default, so a listener overrides only the ones it needs.
     */
    interface Listener {
        fun onReady() {}

        fun onRequestPayData() {}

        fun onCopyClick() {}

        fun onRetryClick() {}
    }

    /**
     * Kept public so callers configure the payment types and texts on it directly.
     */
    val payButtonsView = PayButtonsView(context)

    private val progress = ProgressBar(context)
    private val errorMessage = TextView(context)
    private val errorCode = TextView(context)
    private val retry = Button(context).apply { setText(R.string.pay_button_retry) }
    private val support = TextView(context).apply { setText(R.string.pay_button_support) }
    private val errorBlock = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(errorMessage)
        addView(errorCode)
        addView(retry)
        addView(support)
    }

    private var listener: Listener? = null

    init {
        addView(payButtonsView)
        addView(progress)
        addView(errorBlock)
        // Retry first reports the tap and then asks for the pay data again, in that order. It does
        // not change the shown state itself, so the caller must call setType. Without a listener
        // the tap does nothing.
        retry.setOnClickListener {
            listener?.onRetryClick()
            listener?.onRequestPayData()
        }
        support.setOnClickListener {
            listener?.onCopyClick()
            listener?.onReady()
        }
        // Starting in LOADING means only the spinner shows until the caller reports a result.
        setType(Type.LOADING)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setType(type: Type) {
        // Hidden parts are GONE rather than INVISIBLE, so they take no space in the frame.
        payButtonsView.visibility = if (type == Type.SUCCESS) View.VISIBLE else View.GONE
        progress.visibility = if (type == Type.LOADING) View.VISIBLE else View.GONE
        errorBlock.visibility = if (type == Type.ERROR) View.VISIBLE else View.GONE
    }

    fun setErrorMessage(message: String?) {
        errorMessage.text = message
    }

    fun setErrorCode(code: Int?) {
        errorCode.text = code?.toString()
        // A null code hides its line entirely instead of leaving an empty row.
        errorCode.visibility = if (code == null) View.GONE else View.VISIBLE
    }

    /**
     * Both texts are cleared before going back to loading, so a later ERROR state never shows a
     * stale message or code.
     */
    fun reset() {
        setErrorMessage(null)
        setErrorCode(null)
        setType(Type.LOADING)
    }
}
