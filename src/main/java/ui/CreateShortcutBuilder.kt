/*
 * Starts a ShortcutInfo builder tied to this context and the given id.
 */
package ui

import android.content.Context
import android.content.pm.ShortcutInfo

fun Context.createShortcutBuilder(id: String): ShortcutInfo.Builder = ShortcutInfo.Builder(this, id)
