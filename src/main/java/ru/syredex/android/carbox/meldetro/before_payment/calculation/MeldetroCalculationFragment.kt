/*
 * Runs a fuel calculation screen in which the user picks one of four fuel slots and enters a money
 * or liters amount on an on-screen keypad, then confirms to move on to payment. Every tap is
 * forwarded to a Moxy presenter, and the presenter drives the screen back through the view methods
 * here: labels, field text, focus, message, confirm state and navigation. The presenter gets its
 * screen arguments from this fragment's bundle when it is created. Results of the later payment
 * step come back as fragment results under two request keys and are passed on to the presenter.
 */
package ru.syredex.android.carbox.meldetro.before_payment.calculation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.fragment.app.setFragmentResultListener
import app.fragment.base.BaseMvpFragment2
import databinding.BenzuberCalculationBinding
import extensions.orThrow
import app.ui.ext.setTextColorRes
import app.meldetro.flow.MeldetroFlowFragment
import moxy.ktx.moxyPresenter
import navigation.putArgs as args
import navigation.navigateTo
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App
import meldetro.check.view.MeldetroCheckPaymentFragment
import paymentscreen.PaymentScreenDialog
import views.BenzuberCalculationView

class MeldetroCalculationFragment :
    BaseMvpFragment2<BenzuberCalculationBinding>(),
    BenzuberCalculationView {
    /**
     * Created by Moxy on first use. The arguments are read from requireArguments under "args_key",
     * which newInstance must have filled; a missing key or a value of another type gives null,
     * which goes through orThrow before reaching setArgs.
     */
    private val presenter by moxyPresenter {
        App.appComponent().meldetroCalculationPresenter().apply {
            val bundle = requireArguments()
            // The typed getParcelable overload exists only from API 33, so older devices use the
            // untyped call plus a safe cast.
            val screenArgs = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("args_key", CalculationScreenArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? CalculationScreenArgs
            }
            setArgs(screenArgs.orThrow())
        }
    }

    /**
     * Set by each setupInput call, so after setupViews it holds the connection made for the liters
     * field, which is set up last.
     */
    private var inputConnection: InputConnection? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BenzuberCalculationBinding {
        return BenzuberCalculationBinding.inflate(inflater, container, false)
    }

    /**
     * The money field is set up before the liters field, which decides which connection
     * inputConnection ends up holding.
     */
    override fun setupViews() {
        bindButtons()
        binding.etMoneyValue.setupInput()
        binding.etLitersValue.setupInput()
    }

    /**
     * Labels go to the slot views in order; tapping slot view N reports the matching FuelSlot to
     * the presenter in bindButtons.
     */
    override fun setKeyLabels(first: String, second: String, third: String, fourth: String) {
        binding.tvFirstSlot.text = first
        binding.tvSecondSlot.text = second
        binding.tvThirdSlot.text = third
        binding.tvFourthSlot.text = fourth
    }

    override fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    override fun showFuel(fuelName: String, price: String) {
        binding.tvFuelName.text = fuelName
        binding.tvPrice.text = price
    }

    override fun showMessage(message: String, color: Int) {
        binding.tvMessage.run {
            text = message
            setTextColorRes(color)
        }
    }

    override fun setMoneyValue(text: String) {
        binding.etMoneyValue.run {
            setText(text)
            // Puts the caret after the last character, e.g. text "150" selects position 3, so the
            // field shows the end of the entered value.
            setSelection(text.length)
        }
    }

    override fun setLitersValue(text: String) {
        binding.etLitersValue.run {
            setText(text)
            setSelection(text.length)
        }
    }

    override fun setMessageVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the message's space in the layout, so hiding it does
        // not shift the views around it.
        binding.tvMessage.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setUnitsType(colorRes: Int) {
        binding.tvMoneyType.setTextColorRes(colorRes)
        binding.tvLitersType.setTextColorRes(colorRes)
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binding.btnConfirm.isEnabled = enabled
    }

    override fun openPayment(args: PaymentArgs) {
        navigateTo(fragment = MeldetroCheckPaymentFragment.newInstance(args))
    }

    override fun showPaymentScreen(args: PaymentScreenArgs) {
        PaymentScreenDialog
            .newInstance(args)
            .show(parentFragmentManager, null)
    }

    override fun focusMoneyValue() {
        binding.etMoneyValue.requestFocus()
    }

    override fun focusLitersValue() {
        binding.etLitersValue.requestFocus()
    }

    override fun notifyParent() {
        (parentFragment as? MeldetroFlowFragment)?.loadFuelingStatus()
    }

    override fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    fun refreshFuelTypes() {
        // Routes to the same presenter call as the "payment_error_request_key" result.
        presenter.onPaymentError()
    }

    fun refreshPaymentScreen() {
        presenter.onPaymentError()
    }


    private fun EditText.setupInput() {
        // A new EditorInfo is passed for each field, and the returned connection replaces any
        // earlier one in inputConnection.
        inputConnection = this.onCreateInputConnection(EditorInfo())

        onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> }
        // Values are entered only through the on-screen keypad, so touches are consumed.
        setOnTouchListener { v, event -> true }
    }

    /**
     * Every keypad key, including FULL and BACKSPACE, reaches the presenter as a DigitKey, so all
     * editing of the amount text happens in the presenter and comes back through setMoneyValue or
     * setLitersValue.
     */
    private fun bindButtons() {
        with(binding) {
            btnOne.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.ONE)
            }

            btnTwo.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.TWO)
            }

            btnThree.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.THREE)
            }

            btnFour.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.FOUR)
            }

            btnFive.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.FIVE)
            }

            btnSix.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.SIX)
            }

            btnSeven.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.SEVEN)
            }

            btnEight.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.EIGHT)
            }

            btnNine.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.NINE)
            }

            btnZero.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.ZERO)
            }

            btnFull.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.FULL)
            }

            btnBackspace.setOnClickListener {
                presenter.onDigitClick(MeldetroCalculationPresenter.DigitKey.BACKSPACE)
            }

            tvFirstSlot.setOnClickListener {
                presenter.onSlotClick(MeldetroCalculationPresenter.FuelSlot.FIRST)
            }

            tvSecondSlot.setOnClickListener {
                presenter.onSlotClick(MeldetroCalculationPresenter.FuelSlot.SECOND)
            }

            tvThirdSlot.setOnClickListener {
                presenter.onSlotClick(MeldetroCalculationPresenter.FuelSlot.THIRD)
            }

            tvFourthSlot.setOnClickListener {
                presenter.onSlotClick(MeldetroCalculationPresenter.FuelSlot.FOURTH)
            }


            btnConfirm.setOnClickListener {
                presenter.onConfirmClick()
            }

            // The containers, not the fields, take the taps that choose between liters and money,
            // since the fields themselves consume touches.
            containerLiters.setOnClickListener {
                presenter.onLitersClick()
            }

            containerMoney.setOnClickListener {
                presenter.onMoneyClick()
            }

            btnBack.setOnClickListener {
                presenter.onBackClick()
            }

            btnClose.setOnClickListener {
                presenter.onCloseClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, so it stays in place across view recreation; the
        // ktx extension registers it on parentFragmentManager, the same manager used to show
        // PaymentScreenDialog.
        setFragmentResultListener("payment_request_key") { _, bundle ->
            val paymentArgs = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("argument_payment_request_result", PaymentArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("argument_payment_request_result") as? PaymentArgs
            }
            // Expects PaymentArgs under "argument_payment_request_result", read with the same API
            // 33 split as the screen arguments; a null value is handed to orThrow before the
            // presenter sees it.
            presenter.onPaymentResult(paymentArgs.orThrow())
        }

        setFragmentResultListener("payment_error_request_key") { _, _ ->
            presenter.onPaymentError()
        }
    }

    companion object {
        fun newInstance(args: CalculationScreenArgs): MeldetroCalculationFragment {
            val fragment = MeldetroCalculationFragment()

            // The presenter reads these arguments back from requireArguments under "args_key", so
            // putArgs and that read must use the same key.
            fragment.args(args)

            return fragment
        }
    }
}
