/*
 * Shows a bottom sheet with six document-type rows under a title read from the arguments. Tapping
 * a row posts the matching AddingResult to the parent fragment manager under REQUEST_KEY and then
 * closes the sheet. The title must be put in the arguments by newInstance, because onViewCreated
 * reads it with requireArguments. The binding exists only between onCreateView and onDestroyView.
 */
package bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.binding2.DialogAddBottomBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.syredex.android.profile.top.ProfilePresenter.AddingResult

/**
 * Lets the user pick a document type to add; the choice goes to the parent fragment manager under
 * [REQUEST_KEY] as the [AddingResult] in [ARG_RESULT].
 */
class AddBottomDialog : BottomSheetDialogFragment() {

    /**
     * Null before the view is inflated and after onDestroyView, so the run block in onViewCreated
     * is skipped when no binding exists.
     */
    private var binding: DialogAddBottomBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogAddBottomBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // requireArguments throws if the sheet was not built through newInstance. getInt
            // yields 0 when the title key is absent, and 0 is not a valid string resource.
            tvAddTitle.setText(requireArguments().getInt(ARG_TITLE))
            addTransport.setOnClickListener { select(AddingResult.TRANSPORT) }
            addDl.setOnClickListener { select(AddingResult.DL) }
            addOrganization.setOnClickListener { select(AddingResult.ORGANIZATION) }
            addPassport.setOnClickListener { select(AddingResult.PASSPORT) }
            addInn.setOnClickListener { select(AddingResult.INN) }
            addSnils.setOnClickListener { select(AddingResult.SNILS) }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun select(result: AddingResult) {
        // The enum goes into the bundle as a Serializable value under ARG_RESULT, and the listener
        // for REQUEST_KEY reads it from there.
        setFragmentResult(REQUEST_KEY, bundleOf(ARG_RESULT to result))
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "request_key_bottom_adding"
        const val ARG_RESULT = "arg_bottom_adding_result"
        private const val ARG_TITLE = "title"

        /**
         * The title is stored as a string resource id in the arguments, so it is still there when
         * the system re-creates the fragment.
         */
        fun newInstance(@StringRes title: Int): AddBottomDialog =
            AddBottomDialog().apply { arguments = bundleOf(ARG_TITLE to title) }
    }
}
