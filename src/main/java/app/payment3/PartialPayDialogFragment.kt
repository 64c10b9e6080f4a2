/*
 * Shows a bottom sheet where the user picks how much of a total to pay. The full and minimum
 * amounts from the arguments seed a presenter. The view forwards typing, taps on the
 * suggested-amount buttons and the Next tap to the presenter. The presenter answers through the
 * PaymentView callbacks below. When openPartialPrepay is called, the chosen amount is delivered as
 * a fragment result and the sheet closes; the caller reads it with getPayAmountResult.
 */
package app.payment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import app.ui.addTextChangedListener
import app.ui.deliverFragmentResult
import app.ui.getTextOrEmpty
import app.ui.setErrorState
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class PartialPayDialogFragment : MvpBottomSheetDialogFragment(), PaymentView {

  companion object {
    private const val EXTRA_FULL_AMOUNT = "argument_full_amount"
    private const val EXTRA_MIN_AMOUNT = "argument_min_amount"

    fun newInstance(
      fullAmount: Long,
      minAmount: Long
    ) =
      PartialPayDialogFragment().apply {
        arguments = bundleOf(
          EXTRA_FULL_AMOUNT to fullAmount,
          EXTRA_MIN_AMOUNT to minAmount
        )
      }

    private const val EXTRA_PAY_AMOUNT_RESULT = "extra_pay_amount_result"

    /**
     * Returns 0L when the bundle has no result amount.
     */
    fun getPayAmountResult(bundle: Bundle) = bundle.getLong(EXTRA_PAY_AMOUNT_RESULT, 0L)
  }

  /**
   * Built lazily by moxyPresenter; missing arguments seed both the total and the limit with 0.
   */
  private val presenter by moxyPresenter {
    App.appComponent().partialTaxPayPresenter().apply {
      setTotalAmount(arguments?.getLong(EXTRA_FULL_AMOUNT, 0L) ?: 0L)
      setLimitAmount(arguments?.getLong(EXTRA_MIN_AMOUNT, 0L) ?: 0L)
    }
  }

  /**
   * These are assigned in onViewCreated; any callback that touches them earlier would throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var ivCross: ImageView
  private lateinit var tvRemainderAmount: TextView
  private lateinit var tilPayAmount: TextInputLayout
  private lateinit var btnPartSmall: Button
  private lateinit var btnPartMedium: Button
  private lateinit var btnPartFull: Button
  private lateinit var btnNext: Button

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.f_partial_pay, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    ivCross = view.findViewById<ImageView>(R.id.ivCross)!!
    tvRemainderAmount = view.findViewById<TextView>(R.id.tvRemainderAmount)!!
    tilPayAmount = view.findViewById<TextInputLayout>(R.id.tilPayAmount)!!
    btnPartSmall = view.findViewById<Button>(R.id.btnPartSmall)!!
    btnPartMedium = view.findViewById<Button>(R.id.btnPartMedium)!!
    btnPartFull = view.findViewById<Button>(R.id.btnPartFull)!!
    btnNext = view.findViewById<Button>(R.id.btnNext)!!

    ivCross.setOnClickListener { onCloseClick(it) }
    // The full field text is rebuilt from its three pieces. Each edit also clears any error and
    // shows the remainder again, so an error lasts only until the next keystroke.
    tilPayAmount.addTextChangedListener { before, _, new, after ->
      presenter.onAmountTextChanged(before + new + after)
      resetRemainderAndError()
    }
    val onClickListener = View.OnClickListener { onPartialButtonClick(it) }
    btnPartSmall.setOnClickListener(onClickListener)
    btnPartMedium.setOnClickListener(onClickListener)
    btnPartFull.setOnClickListener(onClickListener)
    btnNext.setOnClickListener { onNextClick(it) }
  }

  override fun setRemainderAmount(remainder: String) {
    tvRemainderAmount.text = context?.getString(R.string.partial_pay_dialog_remainder_amount_placeholder, remainder) ?: ""
  }

  override fun setAmountHint(hint: String) {
    tilPayAmount.hint = hint
  }

  override fun setAmount(amount: String) {
    // Replaces the whole content of the existing Editable; nothing happens if the layout has no
    // EditText.
    tilPayAmount.editText?.text?.let { it.replace(0, it.length, amount) }
  }

  /**
   * A null small or medium part leaves that button as it was; the full-amount button always gets
   * its text, but its visibility is not changed here.
   */
  override fun showSuggestedParts(partSmall: String?, partMedium: String?, partFull: String) {
    partSmall?.let {
      btnPartSmall.text = partSmall
      btnPartSmall.isVisible = true
    }
    partMedium?.let {
      btnPartMedium.text = partMedium
      btnPartMedium.isVisible = true
    }
    btnPartFull.text = partFull
  }

  /**
   * Hides the remainder line while the error is shown. A non-null message is displayed as is,
   * while null falls back to setErrorState.
   */
  override fun showInputAmountError(error: String?) {
    tvRemainderAmount.isVisible = false
    if (error != null) {
      tilPayAmount.isErrorEnabled = true
      tilPayAmount.error = error
    } else {
      tilPayAmount.setErrorState(true)
    }
  }

  override fun openPartialPrepay(amount: Long) {
    // Stored under EXTRA_PAY_AMOUNT_RESULT so that getPayAmountResult can read it back.
    deliverFragmentResult(bundleOf(EXTRA_PAY_AMOUNT_RESULT to amount))
    dismiss()
  }

  private fun resetRemainderAndError() {
    tvRemainderAmount.isVisible = true
    tilPayAmount.isErrorEnabled = false
  }

  private fun onCloseClick(view: View) {
    dismiss()
  }

  private fun onPartialButtonClick(view: View) {
    // Passes the button's label, which is the string given to showSuggestedParts, not a number.
    presenter.onAmountButtonClicked((view as Button).text.toString())
  }

  private fun onNextClick(view: View) {
    // Validation happens only on Next; the outcome comes back through the view callbacks.
    presenter.validateAmount(tilPayAmount.getTextOrEmpty())
  }
}
