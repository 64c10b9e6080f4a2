package extensions

import features.FeatureManager
import ru.syredex.android.common.entities.DebtType

private const val FEATURE_FINE_BIG_SUM_FLOW = 443
private const val FEATURE_TAX_BIG_SUM_FLOW = 462

/** Whether the server switched on the SBP-first (big sum) payment flow for this debt type. */
fun FeatureManager.isDebtFlagSet(debtType: DebtType): Boolean = when (debtType) {
    DebtType.FINE -> isEnabled(FEATURE_FINE_BIG_SUM_FLOW)
    DebtType.TAX -> isEnabled(FEATURE_TAX_BIG_SUM_FLOW)
}
