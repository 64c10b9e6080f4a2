package docpopup

import androidx.fragment.app.DialogFragment
import dialog.ContentDialog
import popupcontent.PopupContent

/**
 * Builds the dialog for a server popup. The content kinds carry no fields yet, so every popup
 * opens an empty cancelable content dialog.
 */
object DocPopupFactory {

    @Suppress("UNUSED_PARAMETER")
    fun newInstance(id: String, content: PopupContent, style: String?): DialogFragment =
        ContentDialog.newInstance(title = null, text = null, imageUrl = null, isCancelable = true)
}
