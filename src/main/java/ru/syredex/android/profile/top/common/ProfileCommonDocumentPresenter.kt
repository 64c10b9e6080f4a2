/*
 * Turns the screen's argument bundle into the Fragment for one document. loadDocument reads the
 * required document type, the optional ids and the card info. It then picks a fragment factory per
 * DocumentType, tracks the analytics screen for that type and hands the fragment to the view. On
 * first attach the arguments also go to the notification and source-tracking helpers. arguments
 * must be assigned before either path runs, as ProfileCommonDocumentActivity does in its presenter
 * factory.
 */
package ru.syredex.android.profile.top.common

import analytics.AnalyticsManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import ui.bankcard.BankCardFragment
import commondocumentview.ProfileCommonDocumentView
import app.card.DocumentType
import app.ui.requireArgument
import app.ui.handleNotificationArgs as setupNotifications
import app.ui.trackSource
import ui.profile.organization.OrganizationFragmentFactory
import app.passport.PassportFragmentFactory
import app.photos.PolicyFragmentFactory
import app.policystatus.GetAndSavePolicyStatusesUseCase
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.profile.dl.ProfileDlFragment
import ru.syredex.android.profile.inn.ProfileInnFragment
import ru.syredex.android.profile.transport.dc.DcFragment
import ru.syredex.android.profile.transport.pts.PtsFragment
import ru.syredex.android.profile.transport.sts.StsFragment
import calriza.CalriZaFragment
import profile.transport.view.TransportDocumentFragmentFactory
import app.series.presenter.WidgetSyncModel

class ProfileCommonDocumentPresenter(
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val widgetSyncModel: WidgetSyncModel,
    private val getAndSavePolicyStatusesUseCase: GetAndSavePolicyStatusesUseCase,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<ProfileCommonDocumentView>() {

    companion object {
        /**
         * The keys must match the ones ProfileCommonDocumentActivity.IntentFactory writes, or the
         * reads below fall back to their defaults.
         */
        private const val ARG_DOCUMENT_TYPE = "argument_document_type"
        private const val ARG_DOCUMENT_ID = "argument_document_id"
        private const val ARG_PARENT_DOCUMENT_ID = "argument_parent_document_id"
        private const val ARG_DEBT_TYPE = "argument_debt_type"
        private const val ARG_CARD_INFO = "bank_card"
        private const val ARG_FROM_SCREEN = "argument_from_screen"
        private const val ARG_SHOW_ADD_GALMELOR_DIALOG = "argument_show_add_galmelor_dialog"
    }

    /**
     * The bundle is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arguments: Bundle

    override fun onFirstViewAttach() {
        arguments.setupNotifications(notificationModel, notificationHelper)
        arguments.trackSource(analyticsManager)
    }

    fun loadDocument() {
        // Only the type goes through requireArgument; the other reads use defaults or null when
        // their key is absent.
        val documentType = DocumentType.fromValue(arguments.getString(ARG_DOCUMENT_TYPE).requireArgument())
        // -1 marks an absent id. For example, createParentDocumentIntent sets no document id, so
        // PTS, DC and STS get documentId -1 together with a real parentDocumentId.
        val documentId = arguments.getLong(ARG_DOCUMENT_ID, -1)
        val parentDocumentId = arguments.getLong(ARG_PARENT_DOCUMENT_ID, -1)
        // The typed getParcelable exists only from API 33 (TIRAMISU). Older versions use the
        // untyped call with a safe cast, which gives null for a value of another class.
        val cardInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments.getParcelable(ARG_CARD_INFO, PaymentRecurringInfoResponse.BankCard::class.java)
        else
            arguments.getParcelable<Parcelable>(ARG_CARD_INFO) as? PaymentRecurringInfoResponse.BankCard

        // The variable is declared without a value, and each branch of the exhaustive when assigns
        // it. A new DocumentType then fails to compile until it gets a branch.
        val analyticsScreenId: Int
        val fragment = when (documentType) {
            DocumentType.TRANSPORT, DocumentType.TRANSPORT_POLICY -> {
                val debtType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arguments.getParcelable(ARG_DEBT_TYPE, DebtType::class.java)
                else
                    arguments.getParcelable<Parcelable>(ARG_DEBT_TYPE) as? DebtType

                val fromScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arguments.getParcelable(ARG_FROM_SCREEN, ProfileCommonDocumentActivity.FromScreen::class.java)
                else
                    arguments.getParcelable<Parcelable>(ARG_FROM_SCREEN) as? ProfileCommonDocumentActivity.FromScreen

                // A missing source screen is treated as OTHER; of the intent builders shown, only
                // createDebtIntent sets UIN.
                val from = fromScreen ?: ProfileCommonDocumentActivity.FromScreen.OTHER

                // Only transport documents read the add-GALMELOR dialog flag, and it defaults to off.
                val showAddGalmelorDialog = arguments.getBoolean(ARG_SHOW_ADD_GALMELOR_DIALOG, false)

                analyticsScreenId = R.string.ca_transport_card_activity_screen

                TransportDocumentFragmentFactory
                    .create(documentId, debtType, from, showAddGalmelorDialog)

            }
            // PTS, DC and STS receive both the parent id and the document id, and either may be
            // -1.
            DocumentType.PTS -> {
                analyticsScreenId = R.string.ca_transport_card_activity_screen
                PtsFragment.newInstance(parentDocumentId, documentId)
            }
            DocumentType.DC -> {
                analyticsScreenId = R.string.ca_transport_card_activity_screen
                DcFragment.create(parentDocumentId, documentId)
            }
            DocumentType.STS -> {
                analyticsScreenId = R.string.ca_transport_card_activity_screen
                StsFragment.newInstance(parentDocumentId, documentId)
            }
            // POLICY tracks the same transport screen id, but unlike TRANSPORT_POLICY it gets its
            // own fragment with no debt or source data.
            DocumentType.POLICY -> {
                analyticsScreenId = R.string.ca_transport_card_activity_screen
                PolicyFragmentFactory.newInstance(documentId)
            }
            DocumentType.INN -> {
                analyticsScreenId = R.string.ca_inn_activity_screen
                ProfileInnFragment.newInstance(documentId)
            }
            DocumentType.DL -> {
                analyticsScreenId = R.string.ca_dl_activity_screen
                ProfileDlFragment.newInstance(documentId)
            }
            DocumentType.ORGANIZATION -> {
                analyticsScreenId = R.string.ca_organization_activity_screen
                OrganizationFragmentFactory.newInstance(documentId)
            }
            DocumentType.PASSPORT -> {
                analyticsScreenId = R.string.ca_passport_activity_screen
                PassportFragmentFactory.newInstance(documentId)
            }
            DocumentType.SNILS -> {
                analyticsScreenId = R.string.ca_snils_activity_screen
                CalriZaFragment.newInstance(documentId)
            }
            DocumentType.BANK_CARD -> {
                analyticsScreenId = R.string.ca_card_activity_screen
                // The card is read only in this branch. requireNotNull throws
                // IllegalArgumentException when the intent had no card, for example when opened
                // through createDocumentIntent.
                BankCardFragment.newInstance(requireNotNull(cardInfo))
            }
        }

        // The screen is tracked once per loadDocument call, before the fragment is shown. The
        // activity makes that call only when it has no saved state.
        analyticsManager.trackScreen(analyticsScreenId)
        // The view state replays this command, so a view that attaches later still receives the
        // fragment.
        viewState.showFragment(fragment)
    }
}
