package ru.syredex.android.carbox.meldetro.after_payment.success.email

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isStandalone: the form is its own screen (closes, opens the success screen) rather than a step
 * that goes back.
 */
@Parcelize
data class MeldetroEmailFormArgs(
    val isStandalone: Boolean,
) : Parcelable
