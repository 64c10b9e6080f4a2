/*
 * Hosts the screen for a single document. The companion builds Intents whose extras describe what
 * to show, and the Moxy presenter receives those extras as its arguments. On first creation the
 * activity asks the presenter to load, then puts the Fragment it returns into the container. The
 * extra keys here must match the ones the presenter reads; of these, only the document type is
 * required. Ids, card info, debt type, source screen, the add-GALMELOR flag and additional data
 * are all optional. FromScreen is a parcelable enum carried through those extras by its constant
 * name.
 */
package ru.syredex.android.profile.top.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import commondocumentview.ProfileCommonDocumentView
import app.card.DocumentType
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse

class ProfileCommonDocumentActivity : MvpAppCompatActivity(R.layout.activity_profile_common_document),
    ProfileCommonDocumentView {

    companion object IntentFactory {

        /**
         * These keys are repeated in ProfileCommonDocumentPresenter's companion. Changing one side
         * alone leaves the presenter reading defaults.
         */
        private const val ARG_DOCUMENT_TYPE = "argument_document_type"
        private const val ARG_DOCUMENT_ID = "argument_document_id"
        private const val ARG_PARENT_DOCUMENT_ID = "argument_parent_document_id"
        private const val ARG_DEBT_TYPE = "argument_debt_type"
        private const val ARG_CARD_INFO = "bank_card"
        private const val ARG_FROM_SCREEN = "argument_from_screen"
        private const val ARG_SHOW_ADD_GALMELOR_DIALOG = "argument_show_add_galmelor_dialog"
        private const val EXTRA_ADDITIONAL_DATA = "extra_additional_data"

        /**
         * Writes every extra even when its value is null. Bundle.getLong returns its default for a
         * null value, so a null documentId or parentDocumentId reaches the presenter as -1.
         */
        fun createIntent(
            context: Context,
            documentType: DocumentType,
            documentId: Long?,
            cardInfo: PaymentRecurringInfoResponse.BankCard?,
            parentDocumentId: Long?,
            additionalData: Bundle,
            showAddGalmelorDialog: Boolean?,
            debtType: DebtType?,
            fromScreen: FromScreen?
        ): Intent {
            val intent = Intent(context, ProfileCommonDocumentActivity::class.java)
            intent.putExtra(ARG_DOCUMENT_TYPE, documentType.value)
            intent.putExtra(ARG_DOCUMENT_ID, documentId)
            intent.putExtra(ARG_CARD_INFO, cardInfo)
            intent.putExtra(ARG_PARENT_DOCUMENT_ID, parentDocumentId)
            intent.putExtra(ARG_SHOW_ADD_GALMELOR_DIALOG, showAddGalmelorDialog)
            intent.putExtra(EXTRA_ADDITIONAL_DATA, additionalData)
            // The casts select the Parcelable overload of putExtra, so the presenter can read
            // these values back with getParcelable.
            intent.putExtra(ARG_DEBT_TYPE, debtType as Parcelable?)
            intent.putExtra(ARG_FROM_SCREEN, fromScreen as Parcelable?)
            return intent
        }

        /**
         * Sets only the type and id; the presenter then sees parentDocumentId -1, no card and no
         * debt type.
         */
        fun createDocumentIntent(context: Context, documentType: DocumentType, documentId: Long): Intent {
            val intent = Intent(context, ProfileCommonDocumentActivity::class.java)
            intent.putExtra(ARG_DOCUMENT_TYPE, documentType.value)
            intent.putExtra(ARG_DOCUMENT_ID, documentId)
            return intent
        }

        /**
         * Leaves out the document id, so the presenter passes documentId -1 with the real parent
         * id.
         */
        fun createParentDocumentIntent(
            context: Context,
            documentType: DocumentType,
            parentDocumentId: Long
        ): Intent {
            val intent = Intent(context, ProfileCommonDocumentActivity::class.java)
            intent.putExtra(ARG_DOCUMENT_TYPE, documentType.value)
            intent.putExtra(ARG_PARENT_DOCUMENT_ID, parentDocumentId)
            return intent
        }

        fun createParentDocumentIntentWithData(
            context: Context,
            documentType: DocumentType,
            parentDocumentId: Long,
            additionalData: Bundle
        ): Intent {
            val intent = createParentDocumentIntent(context, documentType, parentDocumentId)
            intent.putExtra(EXTRA_ADDITIONAL_DATA, additionalData)
            return intent
        }

        /**
         * Always turns the add-GALMELOR dialog flag on. The presenter reads that flag only for
         * TRANSPORT and TRANSPORT_POLICY.
         */
        fun createGalmelorDocumentIntent(context: Context, documentType: DocumentType, id: Long): Intent {
            val intent = createDocumentIntent(context, documentType, id)
            intent.putExtra(ARG_SHOW_ADD_GALMELOR_DIALOG, true)
            return intent
        }

        fun createGalmelorDocumentIntentWithData(
            context: Context,
            documentType: DocumentType,
            documentId: Long,
            additionalData: Bundle
        ): Intent {
            val intent = createGalmelorDocumentIntent(context, documentType, documentId)
            intent.putExtra(ARG_SHOW_ADD_GALMELOR_DIALOG, true)
            intent.putExtra(EXTRA_ADDITIONAL_DATA, additionalData)
            return intent
        }

        /**
         * Carries no ids, which is the only way to fill the card extra that the BANK_CARD branch
         * of the presenter requires.
         */
        fun createBankCardIntent(
            context: Context,
            documentType: DocumentType,
            cardInfo: PaymentRecurringInfoResponse.BankCard
        ): Intent {
            val intent = Intent(context, ProfileCommonDocumentActivity::class.java)
            intent.putExtra(ARG_DOCUMENT_TYPE, documentType.value)
            intent.putExtra(ARG_CARD_INFO, cardInfo)
            return intent
        }

        fun createDocumentIntentWithData(
            context: Context,
            documentType: DocumentType,
            documentId: Long,
            additionalData: Bundle
        ): Intent {
            val intent = createDocumentIntent(context, documentType, documentId)
            intent.putExtra(EXTRA_ADDITIONAL_DATA, additionalData)
            return intent
        }

        fun createDebtIntent(
            context: Context,
            documentType: DocumentType,
            documentId: Long,
            debtType: DebtType?
        ): Intent {
            // The source is always UIN, so a transport screen opened this way gets FromScreen.UIN
            // instead of the OTHER fallback. For other document types the presenter ignores both
            // extras.
            val intent = createDocumentIntent(context, documentType, documentId)
            intent.putExtra(ARG_DEBT_TYPE, debtType as Parcelable?)
            intent.putExtra(ARG_FROM_SCREEN, FromScreen.UIN as Parcelable)
            return intent
        }
    }

    /**
     * Arguments are assigned inside the presenter factory, before Moxy attaches the view, so they
     * are set when onFirstViewAttach and loadDocument read them. With no extras an empty bundle is
     * used, which then holds no document type.
     */
    private val presenter: ProfileCommonDocumentPresenter by moxyPresenter {
        App.appComponent().profileCommonDocumentPresenter().apply {
            arguments = intent?.extras ?: Bundle.EMPTY
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on recreation because the FragmentManager restores the fragment already in the
        // container; loading again would replace it with a new instance.
        if (savedInstanceState == null) presenter.loadDocument()
    }

    override fun showFragment(fragment: Fragment) {
        // replace removes whatever fragment the container holds before adding the new one.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    enum class FromScreen : Parcelable {
        UIN,
        FINE_DETAILS,
        OTHER;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the constant name is written, and createFromParcel reads it back with valueOf.
            // Renaming a constant therefore breaks reading saved values, and an unknown name
            // throws IllegalArgumentException.
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<FromScreen> {
            override fun createFromParcel(parcel: Parcel): FromScreen {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FromScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
