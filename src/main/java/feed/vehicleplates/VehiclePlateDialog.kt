/*
 * Shows a bottom-sheet list of vehicle plates and returns the one the user taps as a fragment
 * result. Callers build it with newInstance, passing the plates, the key under which the chosen
 * plate is stored, and a title; these travel in the fragment arguments. Once the binding exists,
 * the title, list and close button are set up in that order. Row clicks reach onItemClick through
 * ItemClickHandler, and a plate click publishes the result and dismisses the dialog.
 */
package feed.vehicleplates

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.DialogChooseCarBinding
import app.mvp.BaseBindingDialogFragment
import app.ui.ext.createBottomSheetDialog

class VehiclePlateDialog : BaseBindingDialogFragment<DialogChooseCarBinding>() {
    /**
     * The handler keeps a reference to this dialog, so list clicks route back here.
     */
    private val adapter = PlatesAdapter(
        ItemClickHandler(this)
    )

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChooseCarBinding {
        return DialogChooseCarBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun onBindingCreated() {
        setupTitle()
        setupList()
        bindListeners()
    }

    private fun setupTitle() {
        binding.title.text = arguments?.getString(ARGUMENT_TITLE).orEmpty()
    }

    private fun setupList() {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        submitPlates(
            arguments?.getStringArrayList(ARGUMENT_VEHICLE_PLATES).orEmpty().map {
                VehiclePlateItem(it)
            }
        )
    }

    private fun bindListeners() {
        binding.closeButton.setOnClickListener {
            close()
        }
    }

    private fun close() {
        dismiss()
    }

    private fun onItemClick(item: Any, args: Bundle?) {
        // Only plate rows produce a result; taps on any other item type are ignored.
        when (item) {
            is VehiclePlateItem -> returnSelectedPlate(item.plate)
        }
    }

    private fun returnSelectedPlate(vehiclePlate: String) {
        // The caller chooses this key. For example, newInstance(plates, "plate", title) followed
        // by a tap on X1 publishes bundleOf("plate" to "X1") under REQUEST_KEY.
        val resultListener = arguments?.getString(ARGUMENT_REQUEST_RESULT).orEmpty()
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(resultListener to vehiclePlate)
        )
        close()
    }

    private fun submitPlates(items: List<VehiclePlateItem>) {
        // Posting defers the submission until the list's message queue runs it, after the current
        // setup has returned.
        binding.list.post {
            adapter.submitItems(items)
        }
    }

    internal fun dispatchItemClick(item: Any, args: Bundle) {
        onItemClick(item, args)
    }

    companion object Factory {
        const val REQUEST_KEY = "choose_vehicle_plate_request_key"

        private const val ARGUMENT_VEHICLE_PLATES = "argument_vehicle_plates"
        private const val ARGUMENT_REQUEST_RESULT = "argument_request_result"
        private const val ARGUMENT_TITLE = "argument_title"

        fun newInstance(
            vehiclePlates: List<String>,
            requestResult: String,
            title: String
        ): VehiclePlateDialog {
            val fragment = VehiclePlateDialog()
            val args = createArguments(vehiclePlates, requestResult, title)
            fragment.arguments = args
            return fragment
        }

        /**
         * Also callable on its own to produce the same arguments Bundle that newInstance attaches.
         */
        fun createArguments(
            vehiclePlates: List<String>,
            requestResult: String,
            title: String
        ): Bundle {
            return bundleOf(
                ARGUMENT_VEHICLE_PLATES to vehiclePlates,
                ARGUMENT_REQUEST_RESULT to requestResult,
                ARGUMENT_TITLE to title
            )
        }
    }
}
