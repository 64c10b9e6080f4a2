/*
 * Shows the list of payment types for a payment screen as a Moxy view. The presenter is created on
 * first use from the PaymentScreenArgs stored under "args_key", and user actions (item tap,
 * message text, back, reload, continue) are passed on to it. The presenter then drives the screen
 * through the view methods: these fill the horizontal list, texts and progress or image panels, or
 * move to the bank picker, payment check or email form. A bank picked on another screen comes back
 * as a fragment result and is handed to the presenter.
 */
package meldetro.payment.types

import adapter.PaymentTypesAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.base.BaseMvpFragment2
import databinding.PaymentTypesBinding
import app.recycler.SpacingDecoration as SpacingItemDecoration
import emailform.EmailFormNavigation
import app.ui.requireValue as requireNotNullValue
import items.PaymentTypeItem as PaymentType
import host.PaymentTypesHost
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.VelriZaScreenArgs
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.Bank
import velriza.VelriZaNavigation
import ui.openFragment as navigate
import navigation.putArgs

internal class PaymentTypesFragment : BaseMvpFragment2<PaymentTypesBinding>(), MeldetroPaymentTypeView {

    /**
     * Set only in initPaymentTypesList, so showPaymentTypes before setupViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentTypesAdapter: PaymentTypesAdapter

    /**
     * Built lazily, and this block calls requireArguments(), so the arguments must already hold a
     * PaymentScreenArgs under "args_key". A missing value, or one of another type, yields null
     * before setScreenArgs.
     */
    private val presenter by moxyPresenter {
        App.appComponent().meldetroPaymentTypePresenter().apply {
            val bundle = requireArguments()
            // getParcelable(String, Class) is only available from API 33
            val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args_key", PaymentScreenArgs::class.java)
            } else {
                // Older APIs use the untyped getter, and the safe cast turns a value of another
                // type into null instead of throwing.
                bundle.getParcelable<Parcelable>("args_key") as? PaymentScreenArgs
            }
            setScreenArgs(parcelable.requireNotNullValue())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so a bank result is delivered once this fragment is started
        // again. The key must match the one the bank picker sets.
        setFragmentResultListener("sbp_bank_request_key") { _, result ->
            val bank = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable("sbp_bank_result_key", Bank::class.java)
            } else {
                result.getParcelable<Parcelable>("sbp_bank_result_key") as? Bank
            }
            // bank is null when the result holds no Bank under the key, and the presenter receives
            // it unchanged.
            presenter.onBankSelected(bank)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentTypesBinding {
        return PaymentTypesBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        initPaymentTypesList()
        setupClickListeners()
    }

    private fun initPaymentTypesList() {
        // The dimension resource id itself, not a pixel size, is handed to the decoration.
        val spacingSmall = R.dimen.size_s
        // The listener's second argument is ignored, so only the tapped item reaches the
        // presenter.
        paymentTypesAdapter = PaymentTypesAdapter(
            listener = { item, _ -> presenter.onItemClick(item) }
        )
        with(binding.rvPaymentTypes) {
            adapter = paymentTypesAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(spacingSmall))
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            // The image is hidden from the start. Only the panel's button is used, as a retry that
            // reloads the types.
            contentImage.ivImage.isVisible = false
            tvText.setOnClickListener { presenter.onEmailClicked() }
            btnBack.setOnClickListener { presenter.onCloseClicked() }
            contentImage.btnImage.setOnClickListener { presenter.reloadPaymentTypes() }
            // Both bottom buttons trigger the same presenter action.
            btnBottom.setOnClickListener { presenter.onContinueClicked() }
            btnContinue.setOnClickListener { presenter.onContinueClicked() }
        }
    }

    override fun showPaymentTypes(items: List<PaymentType>) {
        paymentTypesAdapter.updateItems(items)

    }

    override fun showSummary(summary: String) {
        binding.tvSummary.text = summary
    }

    override fun showMessage(message: String) {
        binding.tvText.text = message
    }

    /**
     * Dismisses the parent dialog. When the parent is not a DialogFragment, nothing happens.
     */
    override fun close() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    /**
     * The parent host opens the payment check. With a parent of another type, the call is dropped.
     */
    override fun openPayment(args: PaymentArgs) {
        (parentFragment as? PaymentTypesHost)?.openPaymentCheck(args)
    }

    override fun openVelriZa(args: VelriZaScreenArgs) {
        navigate(fragment = VelriZaNavigation.toDirection(args))
    }

    fun showSuccess(payload: Bundle) {
        binding.contentImage.clContent.isVisible = true
        binding.tvTitle.setText(R.string.carbox_meldetro_payment_success_title)
    }

    override fun openEmailForm(args: MeldetroEmailFormArgs) {
        // Works in the parent's manager and replaces its R.id.container with the email form.
        // Adding to the back stack lets Back return to this screen. The four animations are enter,
        // exit, pop-enter and pop-exit.
        parentFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_out_down,
                R.anim.slide_in_up,
                R.anim.slide_out_down
            )
            replace(R.id.container, EmailFormNavigation.toFragment(args))
            addToBackStack(null)
        }
    }

    /**
     * Hides both the progress and image panels and puts the scanner title back.
     */
    fun hideContent() {
        binding.contentProgress.clContent.isVisible = false
        binding.contentImage.clContent.isVisible = false
        binding.tvTitle.setText(R.string.carbox_meldetro_payment_scanner_qr_title)
    }

    fun showHtmlText(text: String) {
        binding.tvText.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The progress panel and the image panel are not shown together.
     */
    fun showProgress() {
        binding.contentProgress.clContent.isVisible = true
        binding.contentImage.clContent.isVisible = false
    }

    fun setTitle(title: String) {

        binding.tvTitle.text = title
    }

    companion object {
        fun newInstance(args: PaymentScreenArgs): PaymentTypesFragment {
            return PaymentTypesFragment().apply {
                putArgs(args)
            }
        }
    }
}
