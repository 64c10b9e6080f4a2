/*
 * Shows a tax's status in a dialog and serves as the AboutTaxStatusView that the presenter calls.
 * Through it the presenter fills in the title, explanation, date, partial-payment progress and
 * history, or navigates elsewhere. newInstance packs the tax and status into arguments, which go
 * to the presenter when it is created. User actions go back to the presenter or dismiss the
 * dialog: history item taps, the explanation link, the support button and close.
 */
package app.taxes.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TaxStatusBinding
import app.mvp.BindingDialogFragment
import app.ui.DateFormatter
import app.ui.deliverFragmentResult
import app.ui.linkifySubstring
import app.ui.showToastMessage
import dialog.AlertDialogBuilder
import payinfo.PayInfoItem
import taxstatus.AboutTaxStatusView
import moxy.ktx.moxyPresenter
import elvenor.ElveNorAdapter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.receipt.ReceiptActivity

class AboutTaxStatusDialog : BindingDialogFragment<TaxStatusBinding>(), AboutTaxStatusView {
  /**
   * Created lazily by moxy; arguments fall back to an empty bundle when none were set.
   */
  private val presenter by moxyPresenter {
    App.appComponent().aboutTaxStatusPresenter().apply {
      this.arguments = this@AboutTaxStatusDialog.arguments ?: Bundle.EMPTY
    }
  }

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TaxStatusBinding {
    return TaxStatusBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.layoutToolbar.toolbar.apply {
      setTitle(R.string.fragment_title_tax_status)
      setNavigationOnClickListener(::onCloseClicked)
      setNavigationIcon(R.drawable.ic_close)
    }

    binding.supportTextView.setText(R.string.tax_status_support_text)

    // Smooth scrolls take 1500 ms and decelerate with factor 2.5.
    val layoutManager = SnappyLinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
      .apply {
        setScrollDuration(1500)
        setScrollInterpolator(DecelerateInterpolator(2.5f))
      }

    binding.elveNorRecyclerView.apply {
      setLayoutManager(layoutManager)
      // The adapter is set here so that showPartialPayment can later cast it and replace its
      // items.
      adapter = ElveNorAdapter { item, args -> presenter.onItemClick(item, args) }
    }
  }

  override fun showCodeUnavailable() {
    // Skipped when the fragment has no context.
    context?.run { showToastMessage(getString(R.string.error_try_again)) }
  }

  private fun showExplanationWithLink(@StringRes text: Int, @StringRes link: Int) {
    // The link text is formatted into the message, then that same substring becomes clickable and
    // asks the presenter for the support URL.
    val content = getString(link)
    binding.tvExplanation.linkifySubstring(
      getString(text, content),
      content,
      underlined = false,
      onLinkClick = { presenter.loadSupportUrl() }
    )
  }

  override fun setIcon(@StringRes resId: Int) {
    binding.tvExplanation.setText(resId)
  }

  override fun setTitle(@StringRes resId: Int?) {
    if (resId != null) binding.titleTextView.setText(resId)
  }

  override fun showTaxWarning() {
    binding.rlPaymentFeatures.visibility = View.VISIBLE
    binding.rlPaymentFeatures.setOnClickListener { finishWithSuccess() }
  }

  override fun showStatusNote(date: String) {
    binding.dateTextView.apply {
      text = date
      visibility = View.VISIBLE
    }
  }

  override fun showPayInfo(
    paidAmountText: String,
    fullAmountText: String,
    progress: Int,
    historyItems: List<PayInfoItem>
  ) {
    with(binding) {
      currentSumTextView.text = paidAmountText
      targetTextView.text = fullAmountText
      progressBar.progress = progress
      clPartialProgress.visibility = View.VISIBLE
      llPartialPaymentHistory.visibility = View.VISIBLE

      // If the adapter is missing or of another type, the history items are not applied.
      val adapter = binding.elveNorRecyclerView.adapter
      (adapter as? ElveNorAdapter)?.apply {
        replaceItems(historyItems)
        notifyDataSetChanged()
      }
    }
  }

  override fun showCompleted() {
    with(binding.supportButton) {
      visibility = View.VISIBLE
      // Once shown, the support button routes clicks to presenter.onSupportClick.
      setOnClickListener(::onRetryClicked)
    }
  }

  private fun openReceipt(debtId: Long, fileUrl: String) {
    context?.let {
      it.startActivity(ReceiptActivity.createIntent(it, fileUrl, debtId, DebtType.TAX))
    }
  }

  private fun finishWithSuccess() {
    // An empty result tells the caller the flow finished, and then the dialog closes.
    deliverFragmentResult(this, Bundle.EMPTY)
    dismiss()
  }

  override fun showSupportUrl(url: String) {
    // requireContext throws if the fragment is no longer attached.
    startActivity(UserNotificationsActivity.createIntent(requireContext(), url))
  }

  override fun setDescription(@StringRes description: Int, icon: Int) {
    showExplanationWithLink(description, icon)
  }

  override fun showTaxCard(name: String, code: String) {
    AlertDialogBuilder(requireContext())
      .setTitle(name)
      .setMessage(code)
      .setPositiveButton(android.R.string.ok, null)
      .show()
  }

  override fun showSupportScreen() {
    presenter.loadSupportUrl()
  }

  private fun onCloseClicked(view: View) {
    dismiss()
  }

  private fun onRetryClicked(view: View) {
    presenter.onSupportClick()
  }

  companion object {
    fun newInstance(tax: Tax, status: Tax.Status): AboutTaxStatusDialog {
      return AboutTaxStatusDialog().apply {
        // Tax and status are stored under these keys and go to the presenter as one bundle.
        arguments = bundleOf(
          "argument_tax" to tax,
          "argument_tax_status" to status
        )
      }
    }
  }
}
