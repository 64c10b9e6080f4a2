/*
 * A thin subclass of the Material alert dialog builder that adds nothing beyond its two
 * constructors.
 */
package dialog

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AlertDialogBuilder : MaterialAlertDialogBuilder {

    constructor(context: Context) : super(context)

    /**
     * themeResId overrides the dialog theme this builder uses.
     */
    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId)
}
