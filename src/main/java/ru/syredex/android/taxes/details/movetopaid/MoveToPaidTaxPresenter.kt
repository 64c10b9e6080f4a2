/*
 * Reads a TaxInfo from a Bundle and shows the tax's amount and title, with a description chosen by
 * how the tax was found. On the button it posts a forced payment for the tax id. Success starts a
 * forced tax sync and then shows the success state. A failure shows the server's Error when there
 * is one, otherwise a common error.
 */
package ru.syredex.android.taxes.details.movetopaid

import analytics.AnalyticsManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import api.BackendApi
import api.InternalServerException
import app.format.StringProvider
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import jalvovan.TaxView
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ru.syredex.android.R
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import sync.TaxSyncModel
import util.result.Result2

/**
 * Marks one tax as paid on the server at the user's request and then re-syncs the taxes.
 * parseArguments must run before the first view attach.
 */
class MoveToPaidTaxPresenter(
    private val api: BackendApi,
    private val analyticsManager: AnalyticsManager,
    private val taxSyncModel: TaxSyncModel,
    private val stringProvider: StringProvider,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<TaxView>(coroutineDispatcherProvider) {

    /**
     * Set only by parseArguments. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var taxInfo: TaxInfo

    fun parseArguments(arguments: Bundle) {
        // requireNotNull throws IllegalArgumentException when the key is missing, or when on old
        // APIs the stored Parcelable is not a TaxInfo.
        taxInfo = requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(ARGUMENT_TAX, TaxInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(ARGUMENT_TAX) as? TaxInfo
            }
        )
    }

    override fun onFirstViewAttach() {
        // The branch order matters: a united tax found by UIN still gets the united text. Any tax
        // that is neither united nor found by UIN gets the INN text.
        val description = when {
            taxInfo.isUnited -> R.string.move_to_paid_tax_description_united
            taxInfo.foundByType == Tax.FoundByType.BY_UIN -> R.string.move_to_paid_tax_description_uin
            else -> R.string.move_to_paid_tax_description_inn
        }
        viewState.showTaxValue(
            taxInfo.amount,
            taxInfo.title,
            stringProvider.getString(description),
            stringProvider.getString(R.string.move_to_paid_tax_button)
        )
        analyticsManager.logEvent(R.string.event_move_to_paid_tax_show)
    }

    fun onMoveToPaidClick() {
        analyticsManager.logEvent(R.string.event_move_to_paid_tax_click)
        viewState.showLoading()
        presenterScope.launch {
            // The id goes to the API as a decimal string, for example 42L becomes "42".
            when (val result = api.forcePayTax(taxInfo.id.toString())) {
                is Result2.Success -> {
                    // Only a successful request starts the forced sync. A failure leaves the
                    // synced taxes as they were.
                    taxSyncModel.sync(force = true)
                    viewState.showMoveToPaidSuccess()
                }
                is Result2.Failure -> {
                    // Only an InternalServerException carries a server Error. Any other failure,
                    // or one whose error is null, falls back to Error.commonError().
                    val error = (result.failure as? InternalServerException)?.error ?: Error.commonError()
                    viewState.showMoveToPaidError(error)
                }
            }
        }
    }

    fun onCloseClick() {
        viewState.close()
    }

    /**
     * Travels in the Bundle under ARGUMENT_TAX. amount is passed to showTaxValue unchanged, and
     * title may be null.
     */
    @Parcelize
    data class TaxInfo(
        val id: Long,
        val amount: Long,
        val title: String?,
        val foundByType: Tax.FoundByType,
        val isUnited: Boolean,
    ) : Parcelable

    private companion object {
        const val ARGUMENT_TAX = "argument_tax"
    }
}
