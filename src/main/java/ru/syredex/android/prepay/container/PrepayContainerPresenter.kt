/*
 * Picks the first prepay screen from the debt type in the fragment arguments and a feature flag
 * for that type.
 */
package ru.syredex.android.prepay.container

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import extensions.isDebtFlagSet
import features.FeatureManager
import prepaycontainer.PrepayContainerView
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter

internal class PrepayContainerPresenter(
    private val featureManager: FeatureManager,
) : BasePresenter<PrepayContainerView>() {

    /**
     * FINE is kept when the arguments are null, lack "extra_type" or hold something that is not a
     * DebtType.
     */
    private var debtType = DebtType.FINE

    fun loadDebtType(arguments: Bundle?) {
        // The typed getParcelable overload only exists from API 33 on
        val type: DebtType? = when {
            arguments == null -> null
            Build.VERSION.SDK_INT >= 33 -> arguments.getParcelable("extra_type", DebtType::class.java)
            else -> arguments.getParcelable<Parcelable>("extra_type") as? DebtType
        }
        debtType = type ?: DebtType.FINE
    }

    override fun onFirstViewAttach() {
        // Runs once for the presenter. With the flag set, the big-sum screen opens; otherwise the
        // simple screen opens.
        if (featureManager.isDebtFlagSet(debtType)) {
            viewState.navigateToSecondScreen()
        } else {
            viewState.navigateToFirstScreen()
        }
    }

}
