/*
 * Title and value pair for a contact row; by default it has no event and uses the COPY action.
 */
package app.detail.items

import androidx.annotation.StringRes

data class KeyValueVO(
    @StringRes val titleResId: Int,
    val description: String,
    val event: Int? = null,
    val type: ActionType = ActionType.COPY
) {

    enum class ActionType { COPY, CALL }
}
