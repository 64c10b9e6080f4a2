/*
 * A bottom sheet shows a payment breakdown pushed by a presenter: the total, the amount, one
 * detail row, and an optional discount. The presenter comes from the App object through Moxy's
 * delegate and restores its state from the arguments bundle, where newInstance stores the
 * NativePaymentInfo under "extra_data". The view binding exists only between onCreateView and
 * onDestroyView. Every show method dereferences it with !!, so presenter callbacks must arrive
 * while the view exists.
 */
package app.payment2

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.binding2.NativePaymentInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfoPresenter

class NativePaymentInfoDialog : MvpBottomSheetDialogFragment(), NativePaymentInfoView {

    private val presenter: NativePaymentInfoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        "${NativePaymentInfoPresenter::class.java.name}.presenter"
    ) {
        App.appComponent().nativePaymentInfoPresenter().apply {
            restoreState(arguments ?: Bundle.EMPTY)
        }
    }
    /**
     * Set to null in onDestroyView, so the fragment holds no view references once the view is
     * destroyed.
     */
    private var binding: NativePaymentInfoBinding? = null

    override fun showTotal(amount: String) {
        binding!!.tvTotalValue.text = amount
    }

    override fun showAmount(amount: String) {
        binding!!.tvAmountValue.text = amount
    }

    override fun showDetails(date: String, fullFineAmount: String?, info: String, amount: String) {
        with(binding!!) {
            tvDetailTitle.text = date

            // A null full amount hides the row. The strike-through flag is ORed into the existing
            // paint flags, so earlier flags are kept and the full price appears crossed out.
            tvDetailFullAmount.isVisible = fullFineAmount != null
            tvDetailFullAmount.text = fullFineAmount
            tvDetailFullAmount.paintFlags = tvDetailFullAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            tvDetailDescription.text = info

            tvDetailAmount.text = amount
        }
    }

    override fun showDiscount(discount: String?) {
        with(binding!!) {
            // A null discount hides the whole discount block instead of showing an empty value.
            clDiscount.isVisible = discount != null
            tvDiscountValue.text = discount
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The numeric argument is a theme resource id. Only tapping outside is turned off, so the
        // back action can still cancel the dialog.
        val dialog = BottomSheetDialog(requireContext(), 2132083011)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NativePaymentInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the close action is wired here; the content arrives later through the presenter's
        // show calls.
        with(binding!!) {
            tvClose.setOnClickListener { dismiss() }
        }
    }

    companion object {

        /**
         * NativePaymentInfo is put into the bundle directly, so bundleOf throws unless the object
         * is a type a Bundle accepts, such as Parcelable or Serializable.
         */
        fun newInstance(nativePaymentInfo: NativePaymentInfo) = NativePaymentInfoDialog().apply {
            val args = bundleOf(
                "extra_data" to nativePaymentInfo
            )
            arguments = args
        }
    }
}
