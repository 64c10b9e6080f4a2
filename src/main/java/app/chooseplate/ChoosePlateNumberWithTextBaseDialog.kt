/*
 * Shows a list of plate numbers under a text chosen by string resource; both come from the
 * fragment arguments that newInstance sets.
 */
package app.chooseplate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.syredex.android.R

/** Lists plate numbers under an explaining text; its button closes it. */
class ChoosePlateNumberWithTextBaseDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_plates_with_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // getInt yields 0 when the key is absent, which is not a valid string resource, so the
        // dialog relies on being created through newInstance.
        view.findViewById<TextView>(R.id.platesText)!!.setText(args.getInt(ARG_TEXT_RES))
        view.findViewById<ListView>(R.id.platesList)!!.adapter =
            ArrayAdapter(view.context, android.R.layout.simple_list_item_1, args.getStringArrayList(ARG_PLATES).orEmpty())
        view.findViewById<View>(R.id.platesClose)!!.setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_PLATES = "argument_plates"
        private const val ARG_TEXT_RES = "argument_text_res"

        private fun newInstance(plates: List<String>, @StringRes textRes: Int) = ChoosePlateNumberWithTextBaseDialog().apply {
            // The plates are copied into an ArrayList, the type getStringArrayList reads back.
            arguments = bundleOf(ARG_PLATES to ArrayList(plates), ARG_TEXT_RES to textRes)
        }

        /** Names the cars whose OSAGO notifications have just been switched on. */
        fun newInstanceToAddNotifications(plates: List<String>) = newInstance(plates, R.string.plates_notifications_enabled)
    }
}
