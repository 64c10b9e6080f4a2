/*
 * A list item that holds only a height dimension resource, which defaults to space_8.
 */
package decorations

import androidx.annotation.DimenRes
import ru.syredex.android.R

data class PushItemsItem(@DimenRes val heightRes: Int = R.dimen.space_8)
