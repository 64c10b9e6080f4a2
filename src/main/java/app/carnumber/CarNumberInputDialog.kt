/*
 * Collects a car number in a dialog. The fragment handles the confirm button itself and forwards
 * the restore and cancel buttons to a presenter, which answers through the view methods below.
 * Each of those answers (a restored car, an error or close) ends by dismissing the dialog.
 */
package app.carnumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import app.dialogs.RestoredCarDialog
import app.notificationsinfo.NotificationsInfoDialog
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import removedcar.RemovedCarView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.RegistrationActivity

/**
 * Asks for the right car number, prefilled with the one given; confirming opens the car
 * registration for that number; the removed car can be brought back to the policy card instead.
 */
class CarNumberInputDialog : MvpAppCompatDialogFragment(), RemovedCarView {

    /**
     * The presenter receives the fragment's arguments before first use. requireArguments throws
     * IllegalStateException unless the dialog was created with arguments, as newInstance does.
     */
    private val presenter by moxyPresenter { App.appComponent().removedCarPresenter().apply { readArguments(requireArguments()) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_car_number_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.carNumberInput)!!
        view.findViewById<View>(R.id.carNumberConfirm)!!.setOnClickListener {
            // Trimming makes blank input count as empty: "   " becomes "" and shows the error
            // while the dialog stays open, whereas "  AB12 " is sent as "AB12".
            val number = input.text.toString().trim()
            if (number.isEmpty()) {
                input.error = getString(R.string.car_number_input_empty)
            } else {
                startActivity(RegistrationActivity.createIntent(requireContext(), vehicleNumber = number))
                dismiss()
            }
        }
        view.findViewById<View>(R.id.carNumberRestore)!!.setOnClickListener { presenter.onRemoveClick() }
        view.findViewById<View>(R.id.carNumberCancel)!!.setOnClickListener { presenter.onCancelClick() }
    }

    /**
     * requireView throws IllegalStateException if the presenter calls this before the view is
     * created or after it is destroyed.
     */
    override fun showCarNumber(carNumber: String) = requireView().findViewById<EditText>(R.id.carNumberInput)!!.setText(carNumber)

    override fun showCarRestored(carNumber: String) {
        // Uses parentFragmentManager, the manager holding this dialog, so the new dialog is not
        // removed when this one is dismissed.
        RestoredCarDialog.newInstance(carNumber).show(parentFragmentManager, null)
        dismiss()
    }

    override fun showError() {
        NotificationsInfoDialog().show(parentFragmentManager, null)
        dismiss()
    }

    override fun close() {
        dismiss()
    }

    companion object {
        /**
         * Nothing in this class reads this key; the whole bundle goes to the presenter's
         * readArguments.
         */
        private const val ARG_CAR_NUMBER = "carNumber"

        fun newInstance(carNumber: String) = CarNumberInputDialog().apply {
            arguments = bundleOf(ARG_CAR_NUMBER to carNumber)
        }
    }
}
