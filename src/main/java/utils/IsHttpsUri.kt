/*
 * True when the parsed scheme is https in any letter case; text without a scheme gives false.
 */
package utils

import android.net.Uri

fun String.isHttpsUri(): Boolean = Uri.parse(this).scheme.equals("https", ignoreCase = true)
