/*
 * Holds an optional string resource, and ButtonHolder uses its default label when it is null.
 */
package app.taxes.items

import androidx.annotation.StringRes

data class MoveToPaidVO(
    @StringRes val textResId: Int?
)
