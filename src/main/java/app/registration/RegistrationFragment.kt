package app.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.syredex.android.registration.RegistrationActivity

/** The registration step the registration router opens for a plate number; it shows the plate. */
class RegistrationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString("grz") }

    companion object {
        fun newInstance(
            type: RegistrationActivity.FlowType,
            grz: String,
            applicationStatusNew: Boolean,
            fineId: Long?,
            fineVehicleId: Long?,
            skipName: Boolean,
            noRedirectOnSkip: Boolean,
            isFinesScanFlow: Boolean,
        ) = RegistrationFragment().apply {
            arguments = bundleOf(
                "type" to type,
                "grz" to grz,
                "application_status_new" to applicationStatusNew,
                "fine_id" to fineId,
                "fine_vehicle_id" to fineVehicleId,
                "skip_name" to skipName,
                "no_redirect_on_skip" to noRedirectOnSkip,
                "is_fines_scan_flow" to isFinesScanFlow,
            )
        }
    }
}
