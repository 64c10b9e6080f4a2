package prepay

import ru.syredex.android.uin.entity.UinInfoNumberData

/**
 * What a UIN lookup found. isError is true when no debt was found for the UIN, so it can only be
 * paid by the UIN itself; otherwise uinInfo describes the debt that was found.
 */
data class PrepayInfoData(
    val isError: Boolean,
    val uinInfo: UinInfoNumberData?,
)
