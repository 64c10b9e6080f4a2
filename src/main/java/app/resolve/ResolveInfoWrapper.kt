/*
 * Holds a display title and icon plus package, class and URL strings. Every field has a default,
 * so any of them may be omitted.
 */
package app.resolve

import android.graphics.drawable.Drawable

class ResolveInfoWrapper(val title: String = "",
                         val icon: Drawable? = null,
                         val packageName: String = "",
                         val className: String = "",
                         val url: String = "",
                         val alternativeUrl: String = "")
