/*
 * Bottom sheet that lists payment methods and recurring cards for the user to pick from.
 * newInstance packs the inputs into the arguments Bundle, and the presenter reads that Bundle when
 * it is created. The presenter then drives this view through showLoading, showPayMethods,
 * showDeleteCardDialog and close. A chosen method goes back to the parent fragment through
 * SelectPayMethodListener. A confirmed card deletion goes back to the presenter.
 */
package app.paymethod.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PayMethodDialogBinding
import dialog.AlertDialogBuilder
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import prepay.methods.PrepayAdapter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import prepay.methods.PrepayItem
import ru.syredex.android.prepay.PrepayPresenter
import ru.syredex.android.prepay.paymethod.SelectPayMethodPresenter

class SelectPayMethodDialogFragment : MvpBottomSheetDialogFragment(), PaymentMethodsView {

    /**
     * Created lazily through moxyPresenter, and it reads arguments at that point, so the fragment
     * must come from newInstance.
     */
    private val presenter: SelectPayMethodPresenter by moxyPresenter {
        App.appComponent().selectPayMethodPresenter().apply {
            setArguments(this@SelectPayMethodDialogFragment.arguments)
        }
    }

    /**
     * Null when the parent fragment does not implement the listener, in which case a selection is
     * dropped.
     */
    private var listener: SelectPayMethodListener? = null
    private var binding: PayMethodDialogBinding? = null

    private lateinit var payMethodsAdapter: PrepayAdapter

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws a
     * NullPointerException.
     */
    private val requireBinding get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = parentFragment as? SelectPayMethodListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PayMethodDialogBinding.inflate(inflater, container, false)

        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no view references after its view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        requireBinding.ivClose.setOnClickListener { dismiss() }
    }

    override fun displayCards(payMethods: List<PrepayItem>) {
        payMethodsAdapter.replaceItems(payMethods)
        // The adapter gets no diff, so the whole list is redrawn.
        payMethodsAdapter.notifyDataSetChanged()
    }

    /**
     * The progress bar and the list are never shown together.
     */
    override fun setLoading(loading: Boolean) = with(requireBinding) {
        pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
        rvItems.visibility = if (loading) View.GONE else View.VISIBLE
    }

    override fun selectPaymentMethod(paymentMethod: PrepayPresenter.PaymentMethodKind, description: String?) {
        listener?.onPaymentMethodSelected(paymentMethod, description)
    }

    override fun showDeleteCardConfirmation(recurringTransactionId: String) {
        // No context means the fragment is detached, so the prompt is skipped.
        context?.let {
            val dialog = AlertDialogBuilder(it)
                .setTitle(R.string.dialog_title_delete_card)
                .setMessage(R.string.dialog_message_delete_card)
                .setPositiveButton(R.string.action_remove) { _, _ ->
                    presenter.deleteRecurringCard(recurringTransactionId)
                }
                .setNegativeButton(R.string.action_cancel, null)
                .create()

            // Only the buttons or back press close the prompt, so a stray tap cannot lose the
            // choice.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun finish() = dismiss()

    private fun setupRecyclerView() {
        // Created here, after the view exists, so showPayMethods must not run before
        // onViewCreated.
        payMethodsAdapter = PrepayAdapter(presenter::handleItemPayload)
        requireBinding.rvItems.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            adapter = payMethodsAdapter
        }
    }

    companion object Factory {
        fun newInstance(
            paymentSystem: String,
            paymentsType: List<Any>,
            recurringCards: List<Any>
        ): SelectPayMethodDialogFragment {
            return SelectPayMethodDialogFragment().apply {
                arguments = bundleOf(
                    "extra_payment_types" to paymentsType,
                    "extra_payment_system" to paymentSystem,
                    "extra_recurring_cards" to recurringCards
                )
            }
        }
    }

    /**
     * The parent fragment implements this to receive the chosen method and car id.
     */
    interface SelectPayMethodListener {

        fun onPaymentMethodSelected(
            method: PrepayPresenter.PaymentMethodKind,
            carId: String?
        )
    }

}
