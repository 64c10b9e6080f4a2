/*
 * An INN tax document, readable from JSON or built from a stored InnRecord.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import inn.InnRecord
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.serializers.NullToEmptyString

@Parcelize
data class Inn(
    @Json(name = "id") val id: Long,
    @Json(name = "inn") override val number: String,
    @NullToEmptyString @Json(name = "name") val name: String = "",
    @NullToEmptyString @Json(name = "surname") val surname: String = "",
    @NullToEmptyString @Json(name = "patronymic") val patronymic: String = "",
) : TaxDocument {

    /**
     * Copies the stored record field by field, with the record's number becoming the INN number.
     */
    constructor(record: InnRecord) : this(
        id = record.id,
        number = record.number,
        name = record.name,
        surname = record.surname,
        patronymic = record.patronymic,
    )

    /**
     * Always null, so an INN never supplies a display name.
     */
    override val displayName: String?
        get() = null
}
