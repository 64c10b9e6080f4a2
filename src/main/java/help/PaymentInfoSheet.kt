/*
 * Bottom sheet built from the payment_info_sheet layout, with no arguments or state of its own.
 */
package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.syredex.android.R

/** Explains which documents taxes are found by, and closes on its button. */
class PaymentInfoSheet : BottomSheetDialogFragment() {

    /**
     * Inflates without attaching, because the dialog fragment adds the returned view to its
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payment_info_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call lets a layout without btnClose still open, just with no button to close
        // it.
        view.findViewById<TextView>(R.id.btnClose)?.setOnClickListener { dismiss() }
    }
}
