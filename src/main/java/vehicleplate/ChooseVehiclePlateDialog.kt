package vehicleplate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.syredex.android.R

/**
 * Lists vehicle plates; the tapped one goes back as a fragment result under
 * "choose_vehicle_plate_request_key", with the plate stored under the caller's result key.
 */
class ChooseVehiclePlateDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_choose_vehicle_plate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val plates = args.getStringArrayList(ARG_PLATES).orEmpty()
        val resultKey = args.getString(ARG_RESULT_KEY).orEmpty()
        view.findViewById<TextView>(R.id.choosePlateTitle)!!.text = args.getString(ARG_TITLE)
        view.findViewById<ListView>(R.id.choosePlateList)!!.apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, plates)
            setOnItemClickListener { _, _, position, _ ->
                setFragmentResult(REQUEST_KEY, bundleOf(resultKey to plates[position]))
                dismiss()
            }
        }
    }

    companion object {
        private const val REQUEST_KEY = "choose_vehicle_plate_request_key"
        private const val ARG_PLATES = "argument_vehicle_plates"
        private const val ARG_RESULT_KEY = "argument_result_key"
        private const val ARG_TITLE = "argument_title"

        fun newInstance(vehiclePlates: List<String>, resultKey: String, title: String) = ChooseVehiclePlateDialog().apply {
            arguments = bundleOf(
                ARG_PLATES to ArrayList(vehiclePlates),
                ARG_RESULT_KEY to resultKey,
                ARG_TITLE to title,
            )
        }
    }
}
