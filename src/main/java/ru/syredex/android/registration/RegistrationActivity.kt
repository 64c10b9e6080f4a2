/*
 * Hosts the registration flow and serves as the Moxy view for RegistrationPresenter, which decides
 * where to go after launch. Callers build the launch intent through the Launcher companion, and
 * the presenter reads those extras back. Child screens report back through ResultListener and
 * RegistrationRouter callbacks, which this class passes on to the presenter. The presenter then
 * calls view methods here to open the main screen, open tax documents or show an error. The first
 * navigation runs only on a fresh start, not when the activity is recreated.
 */
package ru.syredex.android.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseActivity
import app.base2.BottomSheetNavigator
import moxy.ktx.moxyPresenter
import registrationview.RegistrationView
import mainscreenui.ResultListener
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import app.ui.getErrorMessage
import app.ui.showToastMessage

class RegistrationActivity : BaseActivity(R.layout.activity_registration),
    RegistrationView,
    RegistrationRouter,
    ResultListener {

    companion object Launcher {
        /**
         * The keys here must match the ones RegistrationPresenter.initFromArguments reads. A null
         * carId is stored as null and read back as 0, which the presenter turns into null again,
         * so an id of 0 cannot be passed through.
         */
        fun createExtras(
            additionalData: Bundle = bundleOf(),
            carId: Long? = null,
            vehicleNumber: String? = null,
            vehicleRegion: String? = null,
            needSelectDlTab: Boolean = false
        ) = bundleOf(
            "extra_additional_data" to additionalData,
            "extra_car_id" to carId,
            "extra_vehicle_number" to vehicleNumber,
            "extra_vehicle_region" to vehicleRegion,
            "extra_is_need_select_dl_tab" to needSelectDlTab,
        )

        fun createIntent(
            context: Context,
            additionalData: Bundle = bundleOf(),
            carId: Long? = null,
            vehicleNumber: String? = null,
            vehicleRegion: String? = null,
            needSelectDlTab: Boolean = false,
        ): Intent = Intent(context, RegistrationActivity::class.java).apply {
            putExtras(createExtras(additionalData, carId, vehicleNumber, vehicleRegion, needSelectDlTab))
        }
    }

    /**
     * arguments is a lateinit property, so it must be set inside this factory, before
     * initFromArguments or onFirstViewAttach reads it. An intent with no extras gets an empty
     * bundle, so every value then falls back to its default.
     */
    private val presenter by moxyPresenter {
        App.appComponent().registrationPresenter().also {
            it.arguments = intent.extras ?: Bundle.EMPTY
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.initFromArguments(savedInstanceState)
    }

    override fun onResult() = presenter.onRegisterClicked()

    /**
     * Opens the main screen with the is_from_registration flag set and then finishes, so back
     * navigation does not return to registration.
     */
    override fun openMainScreen() {
        startActivity(
            MainActivity.createIntent(
                context = this,
                arguments = bundleOf("is_from_registration" to true)
            )
        )
        finish()
    }

    override fun showError(payload: Bundle) = showToastMessage(payload.getErrorMessage(this))

    /**
     * Opens the tax-documents screen in registration mode with FLAG_ACTIVITY_CLEAR_TASK, then
     * finishes this activity.
     */
    override fun openAddTaxDocs() {
        startActivity(
            AddTaxDocsActivity.createIntent(
                context = this,
                isRegistration = true
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    override fun showBottomSheet() = BottomSheetNavigator.show(supportFragmentManager)

    override fun dismissBottomSheet() = BottomSheetNavigator.dismiss(supportFragmentManager)

    override fun onNextScreenRequested() = presenter.openNextScreen()

    override fun onAddDocsRequested() = presenter.onAddDocsClicked()

    enum class FlowType(val value: String) {
        ADD(value = "add"),
        REGISTRATION(value = "registration");

        companion object {
            /**
             * Any value that matches no entry, including null, falls back to REGISTRATION. For
             * example, "add" gives ADD, while "Add" or null gives REGISTRATION.
             */
            fun fromValue(value: String?): FlowType {
                return values().firstOrNull { it.value == value } ?: REGISTRATION
            }
        }
    }
}
