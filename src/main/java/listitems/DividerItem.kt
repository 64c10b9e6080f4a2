/*
 * Row data for a divider, with an optional height dimension resource.
 */
package listitems

import androidx.annotation.DimenRes

class DividerItem(@DimenRes val heightRes: Int? = null)
