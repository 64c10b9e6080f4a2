/*
 * The quantity only selects the plural form, so pass it in formatArgs too if the text shows it.
 */
package utils

import android.content.Context
import androidx.annotation.PluralsRes

fun Context.getQuantityStringFormatted(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    resources.getQuantityString(id, quantity, *formatArgs)
