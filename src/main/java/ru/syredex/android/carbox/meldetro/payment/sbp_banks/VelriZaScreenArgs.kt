/*
 * Wraps the Bank list as one Parcelable, so it can travel in screen arguments.
 */
package ru.syredex.android.carbox.meldetro.payment.sbp_banks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.network.response.Bank

@Parcelize
data class VelriZaScreenArgs(
    val banks: List<Bank>,
) : Parcelable
