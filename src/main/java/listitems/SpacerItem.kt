/*
 * Spacer row data; SpacerViewHolder turns both dimension resources into pixel sizes.
 */
package listitems

import androidx.annotation.DimenRes

data class SpacerItem(@DimenRes val heightRes: Int, @DimenRes val marginRes: Int)
