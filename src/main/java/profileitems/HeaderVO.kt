/*
 * A section header, holding just the string resource of its title.
 */
package profileitems

import androidx.annotation.StringRes

data class HeaderVO(@StringRes val title: Int)
