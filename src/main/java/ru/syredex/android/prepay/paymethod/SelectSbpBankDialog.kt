/*
 * A bottom-sheet dialog where the user picks a bank for an SBP payment, driven by
 * SelectSbpBankPresenter. The presenter is built with the fragment's arguments, and bank clicks
 * from BankAdapter go to presenter.clickItem. The presenter then calls back showBanks,
 * showSelectedBank, navigateToPayment or close. navigateToPayment opens the payment screen, then
 * launches the bank's app with the payment link. If no app handles the link, it falls back to a
 * custom tab.
 */
package ru.syredex.android.prepay.paymethod

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.binding2.FragmentSelectSbpBankBinding
import prepay.methods.BankAdapter
import prepay.methods.BankItem
import moxy.ktx.moxyPresenter
import app.mvp.BaseBindingDialogFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.prepay.entity.SbpPaymentData
import app.ui.SizeTransformation
import app.ui.openInCustomTab
import app.paymethod.ui.SelectSbpBankView

class SelectSbpBankDialog : BaseBindingDialogFragment<FragmentSelectSbpBankBinding>(), SelectSbpBankView {

    @Suppress("DEPRECATION")
    private val presenter by moxyPresenter {
        // Arguments must be set here because the presenter's onFirstViewAttach reads its lateinit
        // bundle. Bundle.EMPTY keeps that bundle initialized when the dialog has no arguments, and
        // the presenter then closes the dialog.
        App.appComponent().selectSbpBankPresenter().apply { setArguments(this@SelectSbpBankDialog.arguments ?: Bundle.EMPTY) }
    }

    /**
     * Assigned in onBindingCreated, so showBanks must not run before the binding exists.
     */
    private lateinit var adapter: BankAdapter

    override fun onBindingCreated() {
        setupRecycler()

        binding.closeButton.setOnClickListener { dismiss() }
    }

    private fun setupRecycler() {
        // The adapter calls clickItem with the clicked item and a payload bundle, which the
        // presenter ignores unless the item is a BankItem.
        adapter = BankAdapter(presenter::clickItem)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Replaces the bank list with a header titled by the installed app's label for the given
     * package.
     */
    private fun showBankHeader(packageName: String, logoUrl: String) {
        context?.run {
            val packageManager = packageManager
            binding.content.isGone = true
            binding.header.root.isVisible = true
            binding.header.title.text = try {
                packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        // The logo is loaded only for a non-empty URL, sized by the img_xxlg dimension.
        if (logoUrl.isNotEmpty()) {
            App.appComponent().imageLoader()
                .load(logoUrl)
                .transform(SizeTransformation(resources.getDimensionPixelSize(R.dimen.img_xxlg), 0))
                .into(binding.header.logo)
        }
    }

    private fun openBankApp(url: String, packageName: String, scheme: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Only the scheme is swapped for the bank's own scheme, while host, path and query are
        // kept.
        intent.data = Uri.parse(url).buildUpon()
            .scheme(scheme)
            .build()
        intent.setPackage(packageName)
        try {
            // Restricting the intent to the bank's package means a missing app throws
            // ActivityNotFoundException instead of showing a chooser.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles the bank link, open the original link instead
            openInCustomTab(requireContext(), url)
        }
    }

    override fun showSelectedBank(bank: Bank) {
        // The header is shown only for banks that have a package name.
        bank.packageName?.let {
            showBankHeader(it, bank.logoUrl)
        }
    }

    override fun showBanks(banks: List<BankItem>) {
        adapter.submitItems(banks)
    }

    override fun close() {
        dismiss()
    }

    override fun navigateToPayment(paymentData: SbpPaymentData, bank: Bank) {
        // Navigation to the payment screen comes first, so it is already shown when the user
        // returns from the bank app.
        findNavController().navigate(
            R.id.payment,
            PaymentFragment.createArguments(
                paymentData.paymentData,
                paymentData.number,
                PaymentFragment.PaymentType.PAYMENT_TYPE_SBP,
                paymentData.paymentId,
                paymentData.transactionId
            )
        )
        // The bank app is opened only when the payment response carried a link, and a missing
        // package name is passed as an empty string.
        paymentData.paymentLink?.let {
            openBankApp(it, bank.packageName ?: "", bank.scheme)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectSbpBankBinding {
        return FragmentSelectSbpBankBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.App_BottomSheetDialogTheme)
    }


    companion object Factory {

        /**
         * These keys must match what the presenter reads. "banks" holds the whole SbpPaymentData,
         * and selectedBank makes the presenter skip the list and request payment at once.
         */
        fun newArgs(paymentData: SbpPaymentData, isSaveSbpBank: Boolean, selectedBank: Bank? = null): Bundle {
            return bundleOf(
                "banks" to paymentData,
                "is_save_sbp_bank" to isSaveSbpBank,
                "selected_bank" to selectedBank
            )
        }
    }
}
