package app.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.syredex.android.R

/** The promo screen the registration router opens after adding a document. */
class PromoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(R.string.app_name) }

    companion object {
        fun newInstance(
            needToShowIdentityVk: Boolean,
            fineId: Long?,
            uinNumber: String?,
            policyNumber: String?,
            fromAddingFlow: Boolean,
        ) = PromoFragment().apply {
            arguments = bundleOf(
                "need_to_show_identity_vk" to needToShowIdentityVk,
                "fine_id" to fineId,
                "uin_number" to uinNumber,
                "policy_number" to policyNumber,
                "from_adding_flow" to fromAddingFlow,
            )
        }
    }
}
