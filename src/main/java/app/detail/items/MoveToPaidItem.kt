/*
 * Records whether the user deleted the entry and its OffenceType.
 */
package app.detail.items

import ru.syredex.android.fines.OffenceType

data class MoveToPaidItem(
    val deletedByUser: Boolean,
    val offenceType: OffenceType
) {
    override fun toString(): String = "MoveToPaidVO(deletedByUser=$deletedByUser, offenceType=$offenceType)"
}
