/*
 * Declares a parcelable document exposing its number and optional display name.
 */
package ru.syredex.android.common.entities

import android.os.Parcelable

public interface TaxDocument : Parcelable {
    /**
     * Номер документа
     */
    public val number: String

    public val displayName: String?
}
