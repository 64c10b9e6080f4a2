package ru.syredex.android.carbox.meldetro.profile.cards.adapter

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

/**
 * A saved card row; paymentType is the CARD_RECURRENT method it stands for.
 */
@Parcelize
data class MeldetroCardVO(
    @DrawableRes val cardIcon: Int,
    val paymentType: MeldetroPaymentType,
) : Parcelable
