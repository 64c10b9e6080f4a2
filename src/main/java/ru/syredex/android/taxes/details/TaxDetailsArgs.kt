/*
 * Parcelable arguments for the tax details screen; by default there is no partial payment and the
 * bundle is empty.
 */
package ru.syredex.android.taxes.details

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxDetailsArgs(
    val taxId: Long,
    val openPartialPayment: Boolean = false,
    val bundle: Bundle = bundleOf()
) : Parcelable
