/*
 * Shows a UIN with a pay button. Either the button or back opens RenbeLixFindActivity for the
 * stored UinInfoNumberData and then pops this fragment. Both values come from the bundle built by
 * createArguments and are read in onCreate, which also logs an analytics event.
 */
package uin.find

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.ButtonCardBinding
import app.fragment.base.BaseMvpFragment2
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.find.RenbeLixFindActivity

class RenbeLixFragment : BaseMvpFragment2<ButtonCardBinding>() {
    private var uin: String? = null
    private var uinInfo: UinInfoNumberData? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonCardBinding {
        return ButtonCardBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.titleText.text = getString(R.string.uin_formatted, uin)
        binding.actionButton.setOnClickListener(::onPayClick)
    }

    override fun onCreate(savedVehicleRegistrationGroup: Bundle?) {
        super.onCreate(savedVehicleRegistrationGroup)
        readArguments()
        showWarning()
    }

    /**
     * Returning true marks back as intercepted here, so back behaves exactly like the pay button.
     */
    override fun shouldInterceptBack(): Boolean {
        openPaymentScreen()
        return true
    }

    private fun onPayClick(v: View) {
        openPaymentScreen()
    }

    private fun openPaymentScreen() {
        // With no uinInfo no activity starts, yet the fragment is still popped from the back
        // stack.
        uinInfo?.let { startActivity(RenbeLixFindActivity.createIntent(requireContext(), it)) }
        parentFragmentManager.popBackStack()
    }

    private fun readArguments() {
        // uin becomes an empty string when the key is absent, and null when the fragment has no
        // arguments at all.
        uin = arguments?.getString("extra_uin", "")
        // uinInfo stays null when the key is absent or, below API 33, when the stored parcelable
        // is of another type.
        uinInfo = arguments?.let {
            // The typed getParcelable overload exists only from API 33
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("extra_uin_info", UinInfoNumberData::class.java)
            } else {
                it.getParcelable<Parcelable>("extra_uin_info") as? UinInfoNumberData
            }
        }
    }

    private fun showWarning() {
        // The event is identified by a string resource id. It is logged in every onCreate, so a
        // recreated fragment logs it again.
        App.appComponent().analyticsManager().logEvent(R.string.transport_not_found_message)
    }

    companion object {

        fun newInstance(uin: String, uinInfo: UinInfoNumberData?) =
            RenbeLixFragment().apply { arguments = createArguments(uin, uinInfo) }

        fun createArguments(
            uin: String,
            uinInfo: UinInfoNumberData?,
        ): Bundle {
            return bundleOf(
                "extra_uin" to uin,
                "extra_uin_info" to uinInfo,
            )
        }
    }
}
