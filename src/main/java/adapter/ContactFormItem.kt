/*
 * Item whose height is a dimension resource, R.dimen.space_8 by default.
 */
package adapter

import androidx.annotation.DimenRes
import ru.syredex.android.R

data class ContactFormItem(@DimenRes val height: Int = R.dimen.space_8)
