/*
 * Hosts the add-tax-documents flow and carries its launch options from an intent into fragment
 * arguments. createIntent packs the extra bundle, the registration flag and the document type
 * string into extras. fragmentArguments later reads them back, turns the type string into a
 * TaxDocType and wraps everything in one AddTaxDocsArgs parcelable under ARGS_KEY, for the screen
 * class named by presenterClass.
 */
package ru.syredex.android.taxes.add.combo

import base.BaseMvpActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import ru.syredex.android.taxes.add.TaxDocType

class AddTaxDocsActivity : BaseMvpActivity() {

    override val presenterClass: Class<*> = AddTaxDocsScreen::class.java

    private var isRegistration = false

    private val isRegistrationFlow: Boolean get() = isRegistration

    override val fragmentArguments: Bundle
        get() {
            val isRegistration = intent.getBooleanExtra(EXTRA_IS_REGISTRATION, false)
            // A missing or unrecognised type string gives null, which leaves the choice of
            // starting tab to the receiver.
            val addType = TaxDocType.fromValue(intent.getStringExtra(EXTRA_ADD_TYPE))
            // A missing bundle falls back to an empty one, so the args never carry null data.
            val additionalData = intent.getBundleExtra(EXTRA_ADDITIONAL_DATA) ?: bundleOf()
            return Bundle().apply {
                // The back arrow is requested exactly when the flow is a registration.
                putParcelable(
                    ARGS_KEY,
                    AddTaxDocsFragment.Companion.AddTaxDocsArgs(
                        additionalData = additionalData,
                        isRegistration = isRegistration,
                        isShowBackArrow = isRegistration,
                        addType = addType,
                    )
                )
            }
        }

    companion object {

        private const val EXTRA_ADDITIONAL_DATA = "extra_additional_data"
        private const val EXTRA_IS_REGISTRATION = "extra_is_registration"
        private const val EXTRA_ADD_TYPE = "extra_add_type"
        private const val ARGS_KEY = "args_key"

        fun createIntent(
            context: Context,
            additionalData: Bundle = bundleOf(),
            isRegistration: Boolean = false,
            type: TaxDocType? = null,
        ): Intent =
            Intent(context, AddTaxDocsActivity::class.java).apply {
                putExtras(createExtras(additionalData, isRegistration, type))
            }

        private fun createExtras(
            additionalData: Bundle,
            isRegistration: Boolean,
            type: TaxDocType?,
        ): Bundle {
            // The type is stored as its string value, or null when no type is given, so fromValue
            // can restore it on the other side.
            return bundleOf(
                EXTRA_ADDITIONAL_DATA to additionalData,
                EXTRA_IS_REGISTRATION to isRegistration,
                EXTRA_ADD_TYPE to type?.value,
            )
        }
    }
}
