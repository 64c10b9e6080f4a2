package app.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.syredex.android.R
import ru.syredex.android.registration.RegistrationActivity

/** The verification step the registration router opens for a vehicle. */
class VerificationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(R.string.app_name) }

    companion object {
        fun newInstance(
            type: RegistrationActivity.FlowType,
            isReverification: Boolean,
            fineVehicleId: Long,
            cameFromFinesActivity: Boolean,
        ) = VerificationFragment().apply {
            arguments = bundleOf(
                "type" to type,
                "is_reverification" to isReverification,
                "fine_vehicle_id" to fineVehicleId,
                "came_from_fines_activity" to cameFromFinesActivity,
            )
        }
    }
}
