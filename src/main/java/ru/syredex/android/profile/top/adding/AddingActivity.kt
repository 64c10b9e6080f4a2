/*
 * Hosts one add-document screen. onCreate reads the document type from the launch extras and
 * places the matching fragment into containerContent. AddingPresenter is built from the same
 * extras and decides how the screen is left. A back press at the root of the fragment stack goes
 * to the presenter, which either shows a web page in the same container or calls proceed. proceed
 * opens the preload screen or the main screen's fines tab, then finishes. Launcher writes the
 * extras under the keys that onCreate reads back.
 */
package ru.syredex.android.profile.top.adding

import addingview.AddingView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseActivity
import app.base2.BottomSheetNavigator
import app.card.DocumentType
import extensions.checkNotNullValue
import app.ui.getErrorMessage
import app.ui.showToastMessage
import registration.dl.AddDlFragment
import mainscreenui.ResultListener
import mainscreenui.WebPageFragment
import moxy.ktx.MoxyKtxDelegate
import registration.organization.ui.AddOrganizationFragment
import policy.add.car.PolicyAddCarFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.inner.preload.FinesPreloadActivity
import ui.registration.grz.AddGrzFragment

class AddingActivity : BaseActivity(R.layout.activity_adding), AddingView, ResultListener {

    /**
     * Copied from the extras in onCreate before any fragment is chosen, then read later by proceed
     * and handleBack.
     */
    private var isRegistration = false
    private var isOpenPreloadScreen = false
    private var transportId: Long? = null

    /**
     * Moxy keeps the presenter under this tag, so it outlives configuration changes. The factory
     * runs only when no presenter is stored. It hands the presenter all launch extras, or
     * Bundle.EMPTY if there are none, before onFirstViewAttach reads them.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        AddingPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent().addingPresenter().apply {
            arguments = getIntent()?.extras ?: Bundle.EMPTY
        }
    }

    private val presenter: AddingPresenter by presenterDelegate

    /**
     * The preload screen wins when both flags are set, and with neither flag the activity only
     * closes. finish runs in every case, so this screen never stays beneath the one it opens.
     */
    override fun proceed() {
        if (isOpenPreloadScreen) {
            startActivity(FinesPreloadActivity.createIntent(this))
        } else if (isRegistration) {
            startActivity(
                MainActivity.createIntent(
                    this,
                    "tag_fines",
                    bundleOf(
                        "is_from_registration" to true
                    )
                )
            )
        }
        finish()
    }

    /**
     * Fragments report completion through ResultListener, which leads to the same exit as the
     * presenter's proceed.
     */
    override fun onResult() {
        proceed()
    }

    override fun handlePayload(payload: Bundle) {
        showToastMessage(payload.getErrorMessage(this))
    }

    /**
     * Closes the bottom sheet that showDefaultDialog opens through the same navigator.
     */
    override fun showDialog() {
        BottomSheetNavigator.dismiss(supportFragmentManager)
    }

    /**
     * Fragments pushed on the back stack are popped first. Only at the root does back go to the
     * presenter, which may show a web page instead of leaving.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            handleBack()
        }
    }

    fun handleBack() {
        presenter.openWebOrProceed(isRegistration)
    }

    override fun showDefaultDialog() = BottomSheetNavigator.show(supportFragmentManager)

    /**
     * Replaces whatever fragment is in containerContent, and nothing is added to the back stack.
     */
    override fun showWebPage(url: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerContent, WebPageFragment.newInstance(url))
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key and missing extras both give false.
        isRegistration = intent.extras?.getBoolean("argument_is_registration") ?: false
        isOpenPreloadScreen = intent.extras?.getBoolean("argument_is_open_preload_screen") ?: false
        // a stored 0 means no transport was passed
        transportId = intent.extras?.getLong("argument_transport_id")
            ?.takeIf { it != 0L }

        // On recreation the fragment manager restores the shown fragment itself, so replacing it
        // here again would reset that fragment's state.
        if (savedInstanceState == null) {
            // toBundle stores the type as its value string, and DocumentType.fromValue maps it
            // back. A null result makes !! throw.
            val type = (intent.extras?.getString("argument_document_type").checkNotNullValue()!!)
                .let { DocumentType.fromValue(it) }

            // For example, a Launcher call with DocumentType.ORGANIZATION and transportId 5 opens
            // AddOrganizationFragment with vehicleId 5. Types without a branch throw
            // IllegalArgumentException.
            val fragment = when (type) {
                DocumentType.DL -> {
                    AddDlFragment.newInstance(
                        registrationFlowType = RegistrationActivity.FlowType.ADD,
                        fromScreenName = intent?.extras?.getString("argument_from") ?: getString(R.string.notification_source_add_card_fragment),
                    )
                }

                // getLong yields 0 when no organization id was stored. It yields null only when
                // the intent has no extras at all.
                DocumentType.TRANSPORT -> {
                    AddGrzFragment.newInstance(
                        type = RegistrationActivity.FlowType.ADD,
                        organizationId = intent.extras?.getLong("argument_organization_id"),
                        isRegistrationFlow = intent.extras?.getBoolean("argument_is_registration_flow") ?: false,
                    )
                }

                DocumentType.ORGANIZATION -> {
                    AddOrganizationFragment.newInstance(
                        attachTransportId = transportId,
                    )
                }

                DocumentType.TRANSPORT_POLICY -> PolicyAddCarFragment()

                else -> throw IllegalArgumentException()
            }

            supportFragmentManager.beginTransaction()
                .replace(R.id.containerContent, fragment)
                .commit()
        }
    }

    /**
     * Launcher builds the intent, and toBundle holds the key names that onCreate and the presenter
     * read.
     */
    companion object Launcher {

        fun createIntent(
            context: Context,
            type: DocumentType,
            additionalData: Bundle = bundleOf(),
            isRegistration: Boolean = false,
            isOpenPreloadScreen: Boolean = false,
            transportId: Long? = null,
            from: String? = null,
            organizationId: Long? = null,
            isRegistrationFlow: Boolean = false,
        ): Intent {
            // from falls back to the add-card source text, so argument_from is always a non-null
            // string.
            return Intent(context, AddingActivity::class.java).apply {
                putExtras(
                    Launcher.toBundle(
                        type = type,
                        additionalData = additionalData,
                        isRegistration = isRegistration,
                        isOpenPreloadScreen = isOpenPreloadScreen,
                        transportId = transportId,
                        from = from ?: context.getString(R.string.notification_source_add_card_fragment),
                        organizationId = organizationId,
                        isRegistrationFlow = isRegistrationFlow,
                    )
                )
            }
        }

        /**
         * Null ids are put as null entries, and reading them back with getLong gives 0.
         * additionalData travels as a nested Bundle and reaches the presenter inside arguments
         * along with the other extras.
         */
        fun toBundle(
            type: DocumentType,
            additionalData: Bundle,
            isRegistration: Boolean,
            isOpenPreloadScreen: Boolean,
            transportId: Long?,
            from: String,
            organizationId: Long?,
            isRegistrationFlow: Boolean,
        ): Bundle = bundleOf(
            "argument_document_type" to type.value,
            "extra_additional_data" to additionalData,
            "argument_is_registration" to isRegistration,
            "argument_is_open_preload_screen" to isOpenPreloadScreen,
            "argument_transport_id" to transportId,
            "argument_from" to from,
            "argument_organization_id" to organizationId,
            "argument_is_registration_flow" to isRegistrationFlow,
        )
    }
}
