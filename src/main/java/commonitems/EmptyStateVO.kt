/*
 * Value for an empty-state row: the string resource of its title.
 */
package commonitems

import androidx.annotation.StringRes

data class EmptyStateVO(@StringRes val title: Int)
