package ru.syredex.android.carbox.meldetro.payment.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Start page of the payment web view; orderId is set for PAYMENT, userId for the add-card types.
 */
@Parcelize
data class MeldetroPaymentCardArgs(
    val url: String,
    val screenType: MeldetroPaymentCardScreenType,
    val orderId: String?,
    val userId: Long?,
) : Parcelable
