package app.carnumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.syredex.android.R
import ru.syredex.android.registration.RegistrationActivity

/**
 * Asks for the right car number, prefilled with the one given; confirming opens the car
 * registration for that number.
 */
class CarNumberInputDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_car_number_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.carNumberInput)!!
        if (savedInstanceState == null) input.setText(requireArguments().getString(ARG_CAR_NUMBER).orEmpty())
        view.findViewById<View>(R.id.carNumberConfirm)!!.setOnClickListener {
            val number = input.text.toString().trim()
            if (number.isEmpty()) {
                input.error = getString(R.string.car_number_input_empty)
            } else {
                startActivity(RegistrationActivity.createIntent(requireContext(), vehicleNumber = number))
                dismiss()
            }
        }
        view.findViewById<View>(R.id.carNumberCancel)!!.setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_CAR_NUMBER = "argument_car_number"

        fun newInstance(carNumber: String) = CarNumberInputDialog().apply {
            arguments = bundleOf(ARG_CAR_NUMBER to carNumber)
        }
    }
}
